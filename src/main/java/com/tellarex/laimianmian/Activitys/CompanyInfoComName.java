/*
 * Collects the company's full name and posts it to the companyByComName endpoint only after the
 * user confirms it in a bottom pop-up. The save button clears focus, hides the keyboard, rejects
 * an empty name with a toast and otherwise shows the pop-up. The pop-up's confirm and cancel
 * buttons get listeners built with this activity. The request JSON holds the token, the name and
 * the version code but no company id, and it is sent under the data field.
 */
package com.tellarex.laimianmian.Activitys;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class CompanyInfoComName extends SignalBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView confirmButton;
    private EditText nameInput;

    private void initViews() {
        backButton = (ImageView) this.findViewById(R.id.img_company_name_left);
        backButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.tv_company_name_save);
        confirmButton.setOnClickListener(this);
        nameInput = (EditText) this.findViewById(R.id.edit_company_name);
    }

    /**
     * Reads the input when it runs, so the name sent is whatever the field holds at that moment,
     * not a value captured when the pop-up was shown.
     */
    final void submitName() {
        Map codeMap = new HashMap();
        codeMap.put("token", AppPrefs.getToken(this));
        codeMap.put("comName", nameInput.getText().toString());
        codeMap.put("version", AppPrefs.getVersionCode(this) + "");
        OkHttpUtils.post().url(ApiUrls.companyByComName).addParams("data", new Gson().toJson(codeMap)).build().execute(new CompanyInfoComNameSaveCallback(this));
    }

    /**
     * Reassigned on every showConfirmDialog call, so it always refers to the most recently created
     * pop-up.
     */
    PopupWindow confirmDialog;

    public void showConfirmDialog() {
        final View confirmDialogView = LayoutInflater.from(this).inflate(R.layout.layout_custom_dialog2, null);
        // The final true makes the pop-up focusable, so it receives touch and key input while it
        // is showing.
        confirmDialog = new PopupWindow(confirmDialogView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        confirmDialog.setContentView(confirmDialogView);
        TextView title = (TextView) confirmDialogView.findViewById(R.id.dialog_title);
        title.setText("提示");
        TextView cancel = (TextView) confirmDialogView.findViewById(R.id.dialog_cancel);
        cancel.setText("写错了");
        TextView ok = (TextView) confirmDialogView.findViewById(R.id.dialog_ok);
        ok.setText("确定");
        TextView text_content = (TextView) confirmDialogView.findViewById(R.id.text_content);
        // The message repeats the current input text after the fixed prefix, so the user sees
        // exactly what will be submitted.
        text_content.setText("确定所属公司名称为：" + nameInput.getText().toString());
        TextView text_hint = (TextView) confirmDialogView.findViewById(R.id.text_hint);
        text_hint.setText("保存成功后不可更改");
        ok.setOnClickListener(new CompanyInfoComNameConfirmListener(this));
        cancel.setOnClickListener(new CompanyInfoComNameCancelListener(this));
        // Dismissing the pop-up on an outside touch depends on a background drawable being set,
        // which the next line supplies.
        confirmDialog.setOutsideTouchable(true);
        confirmDialog.setBackgroundDrawable(new BitmapDrawable());
        View parent = getWindow().getDecorView();
        // Attached to the window's decor view and placed at the bottom with zero offsets;
        // MATCH_PARENT makes it span the full width.
        confirmDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles both header views, back and save, by switching on the clicked view's id; any other
     * id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_company_name_left:
                finish();
                break;
            case R.id.tv_company_name_save:
                nameInput.clearFocus();
                // The keyboard is hidden only if some view still holds focus after clearFocus,
                // using that view's window token.
                if (this.getCurrentFocus() != null)
                    ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Only empty text is refused; a name made only of spaces passes and reaches the
                // pop-up.
                if (nameInput.getText().toString() == null || nameInput.getText().toString().equals(""))
                    Toast.makeText(CompanyInfoComName.this, "公司全称不能为空", Toast.LENGTH_SHORT).show();
                else
                    showConfirmDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        this.initViews();
    }
}
