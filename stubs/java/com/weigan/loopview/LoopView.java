// Stand-in for LoopView (com.weigan.loopview), a wheel picker not served by any registry: rows drawn plainly, picked by vertical drag or tap.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_COUNT = 7;

    private List<String> items = new ArrayList<String>();
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isLoop = true;
    private int selectedItem;
    private int downItem;
    private float downY;
    private boolean dragged;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().density * 15);
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public final void setItems(List<String> items) {
        this.items = items;
        if (selectedItem >= items.size()) {
            selectedItem = 0;
        }
        invalidate();
    }

    public final void setInitPosition(int initPosition) {
        if (initPosition < 0) {
            selectedItem = 0;
        } else if (initPosition < items.size()) {
            selectedItem = initPosition;
        }
        invalidate();
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedItem = position;
            invalidate();
        }
    }

    public final void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final int getSelectedItem() {
        return selectedItem;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    private int indexAt(int index) {
        int size = items.size();
        if (isLoop) {
            return ((index % size) + size) % size;
        }
        return index < 0 || index >= size ? -1 : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        int half = (int) (centerY / h) + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(selectedItem + i);
            if (index < 0) {
                continue;
            }
            paint.setColor(i == 0 ? 0xff313131 : 0xffafafaf);
            float baseline = centerY + i * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), getWidth() / 2f, baseline, paint);
        }
        paint.setColor(0xffc5c5c5);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
    }

    /**
     * Rows follow the finger and land only on whole rows, with no fling or settling scroll, unlike
     * the library's wheel, which keeps turning after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        int steps = Math.round((downY - event.getY()) / itemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = selectedItem;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (steps != 0) {
                    dragged = true;
                }
                moveTo(downItem + steps);
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                moveTo(downItem + steps);
                if (listener != null) {
                    listener.onItemSelected(selectedItem);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(int index) {
        if (!isLoop) {
            index = Math.max(0, Math.min(items.size() - 1, index));
        }
        selectedItem = indexAt(index);
        invalidate();
    }
}
