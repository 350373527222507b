/*
 * Splash screen that starts three things when created. It sends message 100 to WelcomeHandler
 * after 2000 ms. It asks for a signalling token, with the reply going to AgoraParamsHandler. It
 * also checks the app version against ApiUrls.currentPackage. loginIm signs in to Agora signalling
 * with an id, token and uid it is given.
 */
package com.tellarex.laimianmian.Activitys;

import com.google.gson.Gson;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.AgoraAPIOnlySignal;

import java.util.HashMap;
import java.util.Map;

public class Welcome_Activity extends SignalBaseActivity {

    private String token;
    SharedPreferences prefs;

    private AgoraAPIOnlySignal agoraSignal;
    private Handler splashHandler = new WelcomeHandler(this);
    private Handler loginHandler = new AgoraParamsHandler(this);


    /**
     * Keeps one signalling instance for this activity. When isOnline reports 1, it logs out before
     * calling login2, so the new login does not run on top of a live session.
     */
    void loginIm(String imId, String agoraToken, String agoraUid){
        if (agoraSignal==null){
            agoraSignal = SignalManager.getSignal(this,imId);
        }
        if (agoraSignal.isOnline()==1){
            agoraSignal.logout();
        }
        agoraSignal.login2(imId, agoraUid,agoraToken,0,"",10,5);

    }

    private void initImLogin(){
        // When the token field is empty, it is filled from the stored mobile number. The request
        // runs only if that leaves a value that is not empty.
        if (TextUtils.isEmpty(token)){
            token = AppPrefs.getMobile(this);
        }
        if (!TextUtils.isEmpty(token)){
            // The user id for the token request is read from AppPrefs.getToken, not taken from the
            // token field.
            String chatUserId = AppPrefs.getToken(this);
            SignalManager.requestToken(this, chatUserId, "", loginHandler);
        }
    }

    private void checkVersion(){

        // Sends type "1" and the installed version code as one JSON string in the "data" form
        // field. VersionCheckCallback handles the reply.
        Map<String,String> params = new HashMap<>();
        params.put("type","1");
        params.put("version",""+ AppPrefs.getVersionCode(this));
        Gson gson  = new Gson();
        String data = gson.toJson(params);

        OkHttpUtils.post().addParams("data",data).url(ApiUrls.currentPackage)
                .build().execute(new VersionCheckCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        // The 2000 ms delay keeps the splash on screen while the login and version requests below
        // start.
        splashHandler.sendEmptyMessageDelayed(100,2000);
        initImLogin();
        checkVersion();
    }



}
