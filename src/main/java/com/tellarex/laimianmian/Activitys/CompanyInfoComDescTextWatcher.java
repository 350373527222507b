/*
 * Keeps the description length counter current. It shows the character count out of 5000 and shows
 * a toast whenever the text is longer than 5000 characters.
 */
package com.tellarex.laimianmian.Activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CompanyInfoComDescTextWatcher implements TextWatcher
{
    final CompanyInfoComDesc activity;
    private int selectionStart;
    private int selectionEnd;
    private CharSequence text;

    CompanyInfoComDescTextWatcher(CompanyInfoComDesc activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        selectionStart = activity.descInput.getSelectionStart();
        selectionEnd = activity.descInput.getSelectionEnd();

        // The length comes from the sequence stored in beforeTextChanged, so that callback must
        // run first. Until it does, text is null and this line throws.
        activity.descCounter.setText(text.length()+"/5000");

        if (text.length() > 5000){
            // The toast only warns. Nothing here trims or blocks text past 5000 characters.
            Toast.makeText(activity, "最长为5000个字哦", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {//s 输入框中原内容
        // Stores the reference that afterTextChanged reads to build the counter.
        text = s;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
