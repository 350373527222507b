/*
 * Builds a row of six equal boxes and lays a transparent EditText over the whole area. Taps and
 * typing go to the hidden field, and CodeTextWatcher copies each character into the box with the
 * same index. getEditContent returns the raw field text.
 */
package com.tellarex.laimianmian.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

/**
 * Input for an SMS code: one box per digit over a hidden edit field.
 */
public class SecurityCodeView extends RelativeLayout {
    /**
     * Sets the box count, the length filter and the watcher loop together.
     */
    static final int CODE_LENGTH = 6;
    EditText editText;
    TextView[] boxes = new TextView[CODE_LENGTH];

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels on each side of every box.
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundResource(R.drawable.security_code_box);
            // Zero width with weight 1 splits the row evenly among the boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(boxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at CODE_LENGTH, so the watcher never sees more characters than there are
        // boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        // Transparent text, a transparent background and no cursor hide the field while it still
        // takes focus and input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.addTextChangedListener(new CodeTextWatcher(this));
        // Added after the row, so it lies on top and receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns whatever has been typed, which may be empty or shorter than six digits.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }
}
