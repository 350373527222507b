package com.tellarex.laimianmian.Activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the keyboard once the typed picture code matches the expected one.
 */
class ImageCodeWatcher implements TextWatcher {
    final PhoneNum_Dialog dialog;
    final String imgCode;

    ImageCodeWatcher(PhoneNum_Dialog dialog, String imgCode) {
        this.dialog = dialog;
        this.imgCode = imgCode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals(imgCode)) {
            dialog.hideKeyboard();
        }
    }
}
