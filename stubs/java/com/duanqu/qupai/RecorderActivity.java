// Stand-in for the outside video recorder (action com.duanqu.qupai.action.recorder): no camera here, so it writes a plain short file as the video and hands its path to ZhiweiWeishipin as "video_path".
package com.duanqu.qupai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tellarex.laimianmian.Activitys.ZhiweiWeishipin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecorderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write("recorded video".getBytes());
            out.close();
            startActivity(new Intent(this, ZhiweiWeishipin.class).putExtra("video_path", file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
