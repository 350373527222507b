/*
 * Watches the description input on JobManageRealeaseJobDescribe and keeps its character counter
 * current against a 5000-character limit. A toast appears once the limit is passed.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class DescribeTextWatcher implements TextWatcher {
    DescribeTextWatcher(JobManageRealeaseJobDescribe host) {
        this.host = host;
    }

    final JobManageRealeaseJobDescribe host;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Keeps the sequence handed over before the edit; afterTextChanged later measures this
        // same reference.
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = host.descriptionInput.getSelectionStart();
        selectionEnd = host.descriptionInput.getSelectionEnd();
        // The counter reads as length over a fixed total; for example, 120 characters shows
        // "120/5000".
        host.countText.setText(lastText.length() + "/" + "5000");
        // Only warns: the text is not cut, so input longer than 5000 stays in the field and the
        // counter can exceed the total.
        if (lastText.length() > 5000) {
            Toast.makeText(host, "最长为5000个字哦", Toast.LENGTH_SHORT).show();
        }
    }
}
