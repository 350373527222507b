// Stand-in for SuperSwipeRefreshLayout (com.github.nuptboyzhb.lib), not served by any registry: pull down at the top to refresh, push up at the bottom to load more.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SuperSwipeRefreshLayout extends ViewGroup {
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private View headerView;
    private View footerView;
    private boolean refreshing;
    private boolean loadMore;
    private final int touchSlop;
    private final int threshold;
    private float downY;
    private int mode;
    private int pullDistance;
    private int pushDistance;
    private boolean enable;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        addView(view);
    }

    public void setFooterView(View view) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = view;
        addView(view);
    }

    /**
     * The header jumps straight to its new offset and the layout is redone with no animation,
     * unlike the library, which animates the header into place or back to the top.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        pullDistance = refreshing ? threshold : 0;
        requestLayout();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        pushDistance = loadMore ? threshold : 0;
        requestLayout();
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeightSpec = child == headerView || child == footerView
                    ? MeasureSpec.makeMeasureSpec(threshold, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View target = getTarget();
        if (target != null) {
            int offset = pullDistance - pushDistance;
            target.layout(0, offset, width, offset + height);
        }
        if (headerView != null) {
            headerView.layout(0, pullDistance - headerView.getMeasuredHeight(), width, pullDistance);
        }
        if (footerView != null) {
            footerView.layout(0, height - pushDistance, width, height - pushDistance + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || refreshing || loadMore || target == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            mode = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && pullListener != null && !target.canScrollVertically(-1)) {
                mode = 1;
            } else if (dy < -touchSlop && pushListener != null && !target.canScrollVertically(1)) {
                mode = 2;
            }
        }
        return mode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadMore) {
            return false;
        }
        int distance = (int) (ev.getY() - downY) / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 0 && distance > 0 && pullListener != null) {
                    mode = 1;
                } else if (mode == 0 && distance < 0 && pushListener != null) {
                    mode = 2;
                }
                if (mode == 1) {
                    pullDistance = Math.max(0, distance);
                    pullListener.onPullDistance(pullDistance);
                    if (enable != pullDistance > threshold) {
                        enable = !enable;
                        pullListener.onPullEnable(enable);
                    }
                } else if (mode == 2) {
                    pushDistance = Math.max(0, -distance);
                    pushListener.onPushDistance(pushDistance);
                    if (enable != pushDistance > threshold) {
                        enable = !enable;
                        pushListener.onPushEnable(enable);
                    }
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean fire = enable && ev.getAction() == MotionEvent.ACTION_UP;
                enable = false;
                if (mode == 1) {
                    setRefreshing(fire);
                    if (fire) {
                        pullListener.onRefresh();
                    }
                } else if (mode == 2) {
                    setLoadMore(fire);
                    if (fire) {
                        pushListener.onLoadMore();
                    }
                }
                mode = 0;
                return true;
            default:
                return true;
        }
    }
}
