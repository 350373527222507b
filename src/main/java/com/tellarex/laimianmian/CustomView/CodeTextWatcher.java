/*
 * Keeps SecurityCodeView's digit boxes in step with its hidden edit field after every change.
 */
package com.tellarex.laimianmian.CustomView;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies each typed digit of a SecurityCodeView into its box.
 */
class CodeTextWatcher implements TextWatcher {
    final SecurityCodeView view;

    CodeTextWatcher(SecurityCodeView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All boxes are rewritten each time: box i shows character i or is cleared. Deleting from
        // "123" to "12" empties the third box.
        for (int i = 0; i < SecurityCodeView.CODE_LENGTH; i++) {
            view.boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
    }
}
