/*
 * Text watcher for a phone number field in PhoneNum_Dialog. It calls the dialog's hideKeyboard
 * after each change.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the keyboard once eleven digits are typed.
 */
class PhoneTextWatcher implements TextWatcher {
    final PhoneNum_Dialog dialog;

    PhoneTextWatcher(PhoneNum_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The match is exact: 10 or 12 characters do nothing, and each edit that lands on 11 calls
        // hideKeyboard again.
        if (s.length() == 11) {
            dialog.hideKeyboard();
        }
    }
}
