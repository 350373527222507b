/*
 * Full-screen dialog fragment that announces a new version: it shows the text from the "contents"
 * argument and a download button bound to the "download_url" argument. A download click goes
 * through startDownload. If write access to storage is already granted, it starts UpdateService
 * with the url. Otherwise it asks for the permission and keeps the intent so that
 * onRequestPermissionsResult can start the service later. The close button only dismisses the
 * dialog.
 */
package com.tellarex.laimianmian.CustomView;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.service.UpdateService;

/**
 * 新版本提示的Dialog
 */

public class UpdateDialog extends DialogFragment {
    private TextView contentText;
    private TextView downloadButton;
    private ImageView closeButton;
    private Intent serviceIntent;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Color 0 is fully transparent, so only the inflated layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_update, null);

        // Arguments must be set before the dialog is shown. A missing key gives null text, and a
        // null url, which startDownload treats as nothing to download.
        Bundle bundle= getArguments();
        String content = bundle.getString("contents");
        final String downloadUrl = bundle.getString("download_url");
        closeButton = (ImageView)view.findViewById(R.id.dialog_update_closeButton);
        closeButton.setOnClickListener(new DismissClickListener(this));

        contentText = (TextView)view.findViewById(R.id.dialog_update_contentText);
        contentText.setText(content);

        downloadButton = (TextView)view.findViewById(R.id.dialog_update_downloadButton);
        downloadButton.setOnClickListener(new DownloadClickListener(this,downloadUrl));

        // Plays the zoom_out animation on the whole content view, stretched to one second.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        animation.setDuration(1000);
        view.startAnimation(animation);
        return view;
    }

    /**
     * A null or empty url only closes the dialog. The intent is kept so the permission callback can
     * start the service once storage access is granted; the dialog stays open until it answers.
     */
    public void startDownload(String url){

        if(!TextUtils.isEmpty(url)){
            serviceIntent = new Intent(getContext(), UpdateService.class);
            serviceIntent.putExtra("download_url",url);

            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        storagePermissionRequestCode);
                Toast.makeText(getContext(),"请允许权限进行下载安装",Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Permission is already held, so the service starts at once and the dialog closes
                // below.
                getActivity().startService(serviceIntent);
            }
        }
        dismiss();
    }

    /**
     * Ties the permission answer in onRequestPermissionsResult to the request made in
     * startDownload.
     */
    private static int storagePermissionRequestCode = 110;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        //申请权限时的回调
        if (requestCode == storagePermissionRequestCode) {
            // Only the first entry is checked, because startDownload asks for exactly one
            // permission.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(serviceIntent!=null){
                        getContext().startService(serviceIntent);
                    }

                } else {
                    Toast.makeText(getContext(), "安装失败", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog on grant or denial, ending the wait that startDownload began
                // by returning early.
                dismiss();
            }
        }
    }


    @Override
    public void onStart() {
        // -1 is MATCH_PARENT for width and height, so the dialog fills the screen; this is set
        // before super.onStart shows the dialog.
        getDialog().getWindow().setLayout(-1, -1);
        super.onStart();
    }
}
