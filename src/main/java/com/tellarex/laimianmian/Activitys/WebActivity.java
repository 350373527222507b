/*
 * Routes an incoming link to MainActivity. It reads shareType from the launching URI, copies the
 * matching ids into extras, starts MainActivity, and finishes so that it does not stay on the back
 * stack.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断至调起app这里的响应页面，第一次的时候使用数据路由获取到匹配的数据
        Uri data = getIntent().getData();
        // getData() must return a URI: the activity expects a data link, and a null one throws
        // here.
        String shareType = data.getQueryParameter("shareType");
        // shareType "1" forwards resumeId and resumeUserId, and "2" forwards jobId. Any other
        // value, or none, starts MainActivity with no extras; a missing query parameter is
        // forwarded as null.
        Intent intent = new Intent(this,MainActivity.class);
        //设置启动模式
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        //接下来应该是根据内容判断，区分类型了
        if (null != shareType){
            //接下来应该是分类操作
            if (shareType.equals("1")){//求职者分享过来的
                String resumeId = data.getQueryParameter("resumeId");
                String resumeUserId = data.getQueryParameter("resumeUserId");
                //添加进去传过去
                intent.putExtra("shareType",shareType);
                intent.putExtra("resumeId",resumeId);
                intent.putExtra("resumeUserId",resumeUserId);

            }else if(shareType.equals("2")){//公司者分享过来的
                String jobId = data.getQueryParameter("jobId");
                intent.putExtra("shareType",shareType);
                intent.putExtra("jobId",jobId);
            }
        }

        //数据处理完了，跳转到响应页面
        startActivity(intent);
        finish();
    }
}
