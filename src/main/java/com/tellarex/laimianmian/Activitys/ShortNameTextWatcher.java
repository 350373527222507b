/*
 * Watches the short-name input. After each change it writes the text length into the counter view,
 * and it warns with a toast when the text is longer than four characters.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class ShortNameTextWatcher implements TextWatcher {
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;
    final CompanyInfoShortName activity;

    ShortNameTextWatcher(CompanyInfoShortName activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The counter in afterTextChanged reads its length through this reference, so this must
        // run before afterTextChanged, as TextWatcher guarantees.
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.shortNameInput.getSelectionStart();
        selectionEnd = activity.shortNameInput.getSelectionEnd();

        // For example, a length of 5 writes "5/" and shows the toast, while a length of 4 writes
        // "4/" with no toast, since only lengths above 4 warn.
        activity.lengthCounter.setText(previousText.length() + "/");
        if (previousText.length() > 4) {
            Toast.makeText(activity, "最长为4个字哦", Toast.LENGTH_SHORT).show();
        }
    }
}
