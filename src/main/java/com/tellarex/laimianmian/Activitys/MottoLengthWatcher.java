/*
 * Watches the motto input and, after each edit, writes a count in the form n/30 to the activity's
 * counter, with a toast once that count passes 30.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class MottoLengthWatcher implements TextWatcher {
    final PersonMotto activity;
    private int selectionStart;
    private int selectionEnd;
    private CharSequence previousText;

    MottoLengthWatcher(PersonMotto activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.mottoInput.getSelectionStart();
        selectionEnd = activity.mottoInput.getSelectionEnd();
        // previousText is the sequence captured in beforeTextChanged, which TextWatcher calls
        // before afterTextChanged; without that call the field would still be null here.
        activity.counter.setText(previousText.length() + "/30");
        if (previousText.length() > 30) {
            Toast.makeText(activity, "最长为30个字哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
