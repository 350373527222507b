// Stand-in for the maker's share module (com.tellarex.share) over social platforms: a platform chooser, then Android's share sheet.
package com.tellarex.share.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.tellarex.share.listener.IDoShareCallback;
import com.tellarex.share.model.ShareInfo;

public class ShareSDKUtil {
    static Context context;

    public static void initSDK(Context context) {
        ShareSDKUtil.context = context.getApplicationContext();
    }

    public static void showDialog(FragmentManager manager, IDoShareCallback callback) {
        PlatformDialog dialog = new PlatformDialog();
        dialog.callback = callback;
        dialog.show(manager, "share_platform");
    }

    public static void doShareH5(ShareInfo.SharePlatform platform, String text, String title, String url, Bitmap thumb) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        Intent chooser = Intent.createChooser(send, "分享到" + platform.label);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static class PlatformDialog extends DialogFragment {
        IDoShareCallback callback;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final ShareInfo.SharePlatform[] platforms = ShareInfo.SharePlatform.values();
            String[] labels = new String[platforms.length];
            for (int i = 0; i < platforms.length; i++) {
                labels[i] = platforms[i].label;
            }
            return new AlertDialog.Builder(getActivity())
                    .setTitle("分享到")
                    .setItems(labels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (callback != null) {
                                callback.doShare(platforms[which]);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
    }
}
