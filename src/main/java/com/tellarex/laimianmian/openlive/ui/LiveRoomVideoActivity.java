/*
 * Runs a video-call screen over an RTC engine and a signaling channel. The caller (role 1) joins
 * the channel, invites the other user and reports a status, while the callee joins and waits.
 * applyStatus switches between the call, interview and video layouts, and CallStatusReceiver is
 * registered for those status names and others. Engine callbacks move to the UI thread as task
 * objects. Remote SurfaceViews in remoteViews are shown either all together in
 * GridVideoViewContainer (videoMode 0) or as one video plus a three-column grid (videoMode 1).
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.Activitys.VideoFinishActivity;
import com.tellarex.laimianmian.CustomView.CircularImageView;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.BroadcastCountdownTimer;
import com.tellarex.laimianmian.signal.SignalManager;
import com.json.core.JsonConverter;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.AgoraAPIOnlySignal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveRoomVideoActivity extends BaseRoomActivity implements com.tellarex.laimianmian.openlive.model.EngineEventHandler {
    static final Logger log = LoggerFactory.getLogger(LiveRoomVideoActivity.class);
    /**
     * Signaling channel name from the 'ecHANEL' extra; it is joined and invited on in initSession
     * and sent in the join and leave reports.
     */
    String channelName;
    private CallStatusReceiver statusReceiver;
    /**
     * Comes from the 'interview_id' extra; when it is null or empty, reportStatus and reportLeave
     * send nothing, but requestCallInvite still posts.
     */
    String interviewId;
    /**
     * Looping ringtone created in onCreate; releaseRingtone sets it to null, after which
     * playRingtone only prints the caught exception.
     */
    MediaPlayer ringPlayer;
    TextView callerStatusText;
    TextView countdownText;
    CountDownTimer countdownTimer;

    /**
     * Status layouts found in initSession; for each status, applyStatus shows some of them and
     * hides the rest.
     */
    View inviteView;
    View waitingView;
    View callView;
    View videoView;
    /**
     * Root layout; it anchors the exit popup at the bottom and handles back clicks.
     */
    View popupAnchor;

    /**
     * 0 after refreshRemoteViews shows every video in the container, 1 after addRemoteView shows
     * one video plus the grid.
     */
    public int videoMode = 0;


    /**
     * Configures the engine with client role 2 and the given video profile. RemoteUserLeftTask then
     * runs one second later on this thread's looper.
     */
    private void startCallDelayed(int role, int openId, int videoProfile) {
        sendSwitchRequest(2, videoProfile);
        new Handler().postDelayed(new RemoteUserLeftTask(this, openId), 1000);
    }

    /**
     * id is a role: role 1 (the caller) gets the waiting-for-answer text, any other role gets the
     * caller's name followed by the calling-you text.
     */
    private void showCallerInfo(int id, String name, String headImg) {
        findViewById(R.id.call_info_layout).setVisibility(View.VISIBLE);
        CircularImageView headImgV = (CircularImageView) findViewById(R.id.call_caller_icon);
        // Glide shows the default header image while the URL loads.
        Glide.with(LiveRoomVideoActivity.this).load(headImg).placeholder(R.drawable.ic_default_header).into(headImgV);
        TextView nameTextView = ((TextView) findViewById(R.id.call_caller_name));
        nameTextView.setText(name);
        callerStatusText = (TextView) findViewById(R.id.call_caller_status);
        if (isBroadcasterRole(id)) {
            callerStatusText.setText("正在等待对方接受...");
        } else {
            callerStatusText.setText(name+"正在呼叫您...");
        }

    }

    /**
     * The grid layout inflated from the ViewStub; null until showRemoteGrid first runs.
     */
    private RelativeLayout gv;
    public void onShowHideClicked(View view) {
        // Flips a Boolean kept in the view's tag, with no tag counting as false: the first click
        // stores true, the next stores false.
        boolean show = (view.getTag() == null) ? true : !((Boolean) view.getTag());
        view.setTag(show);
    }

    void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    void switchToBroadcaster(boolean succ, int videoProfile) {
        int uid = remoteViews.size();
        int openID = getLocalUidOfSelf().uid;
        // Uids are logged as unsigned 32-bit values, so -1 prints as 4294967295.
        log.debug("doSwitchToBroadcaster " + uid + " " + (openID & 0xFFFFFFFFL) + " " + succ);

        // On success, client role 1 is sent and FirstRenderTask runs after one second. Otherwise
        // this falls back to startCallDelayed, which sends role 2.
        if (succ) {
            sendSwitchRequest(1, videoProfile);
            new Handler().postDelayed(new FirstRenderTask(this, openID), 1000);
        } else {
            startCallDelayed(uid, openID, videoProfile);
        }
    }

    final void sendSwitchRequest(int clientRole, int videoProfile) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to index 3 when nothing is stored.
        int videoProfileIndex = pref.getInt("pref_profile_index", 3);
        // A stored index past the end of VIDEO_PROFILES is also reset to 3.
        if (videoProfileIndex > com.tellarex.laimianmian.openlive.model.ProfileConstants.VIDEO_PROFILES.length - 1) { // for first time init
            videoProfileIndex = 3;
        }

        int profileIndex = com.tellarex.laimianmian.openlive.model.ProfileConstants.VIDEO_PROFILES[videoProfileIndex];
        worker().configEngine(clientRole, videoProfile);
    }

    void reportStatus(String cameraState) {
        if (TextUtils.isEmpty(interviewId))
            return;
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(LiveRoomVideoActivity.this));
        param.put("id", interviewId);//会话id
        param.put("status", cameraState);

        param.put("version", AppPrefs.getVersionCode(LiveRoomVideoActivity.this) + "");
        JsonConverter gson = new JsonConverter();
        String vars = gson.toJson(param);
        // The map goes out as one JSON string in the form field 'data', and RefreshWaitCallback is
        // given cameraState along with the response.
        OkHttpUtils.post().url(ApiUrls.updateInterviewStatus).addParams("data", vars)
                .build()
                .execute(new RefreshWaitCallback(LiveRoomVideoActivity.this,cameraState));

    }

    void openFinishScreen(int duration) {
        // The call length and interview id go to VideoFinishActivity as extras.
        Intent intent = new Intent(LiveRoomVideoActivity.this, VideoFinishActivity.class);
        intent.putExtra("totalDuration", duration);
        intent.putExtra("interviewId", interviewId);
        startActivity(intent);
    }

    VideoGridAdapter videoAdapter;
    private void showRemoteGrid(int uid) {
        // A ViewStub can be inflated only once, so the inflated layout is kept in gv and reused.
        if (gv == null) {
            ViewStub vs_grid = (ViewStub) findViewById(R.id.vs_interview_grid);
            gv = (RelativeLayout) vs_grid.inflate();
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.grid_recycle_view);
        boolean newAdapter = false;
        // The adapter is built once from uid and remoteViews, with stable ids set before it is
        // attached, as RecyclerView requires.
        if (videoAdapter == null) {
            videoAdapter = new VideoGridAdapter(LiveRoomVideoActivity.this, uid, remoteViews, new ClickRefreshListener(LiveRoomVideoActivity.this));
            videoAdapter.setHasStableIds(true);
            newAdapter = true;
        }
        grid.setHasFixedSize(true);
        // The grid lays tiles out three to a row.
        grid.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        grid.setAdapter(videoAdapter);
        grid.setDrawingCacheEnabled(true);
        grid.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        // A newly built adapter already has its data; an existing one is refreshed with the
        // current remoteViews and uid.
        if (!newAdapter) {
            videoAdapter.notifyUiChanged(remoteViews, uid, null, null);
        }
        grid.setVisibility(View.VISIBLE);
        gv.setVisibility(View.VISIBLE);
    }


    /**
     * Only the three status names below change anything; any other string leaves the layouts as
     * they are.
     */
    void applyStatus(String cameraState) {
        if ("status_call".equals(cameraState)) {
            inviteView.setVisibility(View.GONE);
            waitingView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            callView.setVisibility(View.VISIBLE);
            // Both the call and the interview states play the ringtone.
            playRingtone();
        } else if ("status_interview".equals(cameraState)) {
            waitingView.setVisibility(View.VISIBLE);
            inviteView.setVisibility(View.VISIBLE);
            callView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            playRingtone();
        } else if ("status_video".equals(cameraState)) {
            waitingView.setVisibility(View.GONE);
            inviteView.setVisibility(View.GONE);
            callView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // Entering the video state hides the caller banner, reports the join to the server and
            // frees the ringtone player.
            hideCallerInfo();
            requestCallInvite();
            releaseRingtone();
        }
    }

    final boolean isBroadcasterRole(int role) {
        return role == 1;

    }

    final void startCountdown(int seconds) {
        // seconds is turned into milliseconds with a one-second tick, so 30 gives a 30000 ms
        // timer.
        countdownTimer = new BroadcastCountdownTimer(this, countdownText, (seconds * 1000), 1000).start();
    }

    final void onRemoteUserJoined(int uid) {

        // runOnUiThread runs the task on the main thread whichever thread reports the join, so the
        // view work stays there.
        runOnUiThread(new RenderRemoteVideoTask(this, uid));
    }

    private void requestRemoteStreamType(final int currentHostCount) {
        log.debug("requestRemoteStreamType " + currentHostCount);

        // The stream-type request waits 500 ms on the calling thread's looper.
        new Handler().postDelayed(new RequestRemoteStreamTypeTask(this, currentHostCount), 500);
    }

    final void onRemoteUserLeft(int uid) {

        runOnUiThread(new RemoveRemoteUiTask(this, uid));
    }

    final void addRemoteView(int uid) {
        // A one-entry map with only this uid makes the container show a single video, which
        // showVideos stacks in one column.
        HashMap uids = new HashMap<>(1);
        uids.put(uid, remoteViews.get(uid));
        videoContainer.showVideos(this, uid, uids, names, headers);
        showRemoteGrid(uid);
        videoMode = 1;
        requestRemoteStreamType(remoteViews.size());
    }

    final void refreshRemoteViews() {
        if (gv != null) {
            gv.setVisibility(View.GONE);
        }
        videoContainer.showVideos(this, getLocalUidOfSelf().uid, remoteViews, names, headers);
        videoMode = 0;
        int count = remoteViews.size();
        // At most four items get a stream type; with six videos, positions 0 to 3 are handled.
        if (count > 4)
            count = 4;
        for (int i = 0; i < count; i++) {
            int uid = videoContainer.getVideoItem(i).uid;
            // The local user's own view is skipped; only remote uids get a stream type.
            if (getLocalUidOfSelf().uid != uid) {
                // Stream type 0 is what the log calls VIDEO_STREAM_HIGH.
                rtcEngine().setRemoteVideoStreamType(uid, 0);
                log.debug("setRemoteVideoStreamType VIDEO_STREAM_HIGH " + remoteViews.size() + " " + (uid & 0xFFFFFFFFL));
            }
        }
    }

    final boolean isCallerSelf() {
        // The caller is whoever holds role 1 in getLocalUidOfSelf.
        return isBroadcasterRole(getLocalUidOfSelf().role);
    }

    private void hideCallerInfo() {
        findViewById(R.id.call_info_layout).setVisibility(View.GONE);
    }

    final void showExitDialog() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.cancel_wait_call_layout, null);
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setContentView(rootView);
        TextView btn_cancel = (TextView) rootView.findViewById(R.id.btn_cancel);
        TextView btn_waitCancel = (TextView) rootView.findViewById(R.id.btn_waitCancel);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        btn_cancel.setOnClickListener(new LeaveChannelClickListener(LiveRoomVideoActivity.this,popupWindow));
        btn_waitCancel.setOnClickListener(new DismissPopupClickListener(LiveRoomVideoActivity.this,popupWindow));
        popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
    }


    final void reportLeave() {
        if (TextUtils.isEmpty(interviewId)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(LiveRoomVideoActivity.this));
        param.put("channelName", channelName);
        param.put("interviewId", interviewId);
        // Role is sent as a string: '0' when the stored current role is 2, '1' for any other
        // value.
        param.put("role", AppPrefs.getCurrRole(LiveRoomVideoActivity.this) == 2 ? "0" : "1");
        param.put("version", AppPrefs.getVersionCode(LiveRoomVideoActivity.this) + "");
        JsonConverter gson = new JsonConverter();
        String vars = gson.toJson(param);
        OkHttpUtils.post().url(ApiUrls.roleLeaveChannel).addParams("data", vars)
                .build()
                .execute(new HttpStringCallback(this));


    }

    /**
     * Takes the same parameters as reportLeave but posts to roleJoinChannel, and has no empty-id
     * check. RoomInfoCallback handles the reply.
     */
    private void requestCallInvite() {
        Map<String, String> param = new HashMap<>();
        param.put("token", AppPrefs.getToken(LiveRoomVideoActivity.this));
        param.put("channelName", channelName);
        param.put("interviewId", interviewId);
        param.put("role", AppPrefs.getCurrRole(LiveRoomVideoActivity.this) == 2 ? "0" : "1");
        param.put("version", AppPrefs.getVersionCode(LiveRoomVideoActivity.this) + "");
        JsonConverter gson = new JsonConverter();
        String vars = gson.toJson(param);
        OkHttpUtils.post().url(ApiUrls.roleJoinChannel).addParams("data", vars)
                .build()
                .execute(new RoomInfoCallback(this));
    }

    private void leaveChannel() {
        // The channel to leave comes from getLocalUidOfSelf, not from channelName; both the engine
        // channel and the signaling channel are left.
        worker().leaveChannel(getLocalUidOfSelf().channel);
        SignalManager.getSignal(this,AppPrefs.getAgoraAppId(this)).channelLeave(getLocalUidOfSelf().channel);
        // Only the caller stops the local preview.
        if (isCallerSelf())
            worker().preview(false, null, 0);
    }

    /**
     * Asset path of the ringtone, joined with the platform file separator.
     */
    private static final String VIDEO_MUSIC = "video_music" + File.separator + "videoCall.wav";

    private void initRingtone() {
        try {
            ringPlayer = new MediaPlayer();
            ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ringPlayer.setLooping(true);
            AssetFileDescriptor afd = getAssets().openFd(VIDEO_MUSIC);
            // The AssetFileDescriptor overload exists only from Android N; earlier versions need
            // the descriptor, offset and length because the asset sits inside the packaged file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ringPlayer.setDataSource(afd);
            else
                ringPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            ringPlayer.setOnPreparedListener(new PlaybackStartListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playRingtone() {
        try {
            // Prepares only while not playing; a null player throws inside the try and is printed.
            if (!ringPlayer.isPlaying())
                ringPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseRingtone() {
        // The null check and the reset to null let both applyStatus and onDestroy call this
        // without a double release.
        if (ringPlayer != null) {
            if (ringPlayer.isPlaying())
                ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }
    }

    /**
     * 用户掉线
     *
     * @param uid
     * @param reason
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        log.debug("onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);
        onRemoteUserLeft(uid);
    }

    /**
     * 用户加入频道
     *
     * @param uid
     * @param width
     * @param height
     * @param elapsed
     */
    @Override
    public void onUserJoined(int uid, int width, int height, int elapsed) {
        onRemoteUserJoined(uid);
    }

    /**
     * @param channel
     * @param uid
     * @param elapsed
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // The join is handled on the UI thread by JoinChannelSuccessTask.
        runOnUiThread(new JoinChannelSuccessTask(this,uid,channel,elapsed));
    }

    @Override
    protected void initSession() {
        // Engine events reach this activity from here until releaseSession removes the handler.
        events().addHandler(this);
        Intent i = getIntent();
        // A missing 'C_Role' extra gives 0, which throws below, though only after showCallerInfo
        // has run.
        int role = i.getIntExtra("C_Role", 0);
        this.role=role;
        String name = i.getStringExtra("name");
        // names and headers hold the other party first and this user second, as two parallel
        // lists.
        names.add(name);
        String  head= i.getStringExtra("header");
        headers.add(head);
        names.add(AppPrefs.getUserName(LiveRoomVideoActivity.this));
        headers.add(AppPrefs.getImgUrl(LiveRoomVideoActivity.this));


        showCallerInfo(role, name, head);
        interviewId = i.getStringExtra("interview_id");
        if (role == 0) throw new RuntimeException("Should not reach here");
        channelName = i.getStringExtra("ecHANEL");
        String userNameFrom = i.getStringExtra("uSERnAme");
        videoContainer = (GridVideoViewContainer) findViewById(R.id.video_grid_container);
        videoContainer.setItemEventHandler(new ItemDoubleClickListener(LiveRoomVideoActivity.this));
        inviteView = findViewById(R.id.call_inviation_layout);
        waitingView = findViewById(R.id.call_waiting_layout);
        callView = findViewById(R.id.call_video_layout);
        popupAnchor = findViewById(R.id.root_video_layout);
        countdownText = (TextView) findViewById(R.id.broadcast_call_text);
        videoView = findViewById(R.id.call_video_content);
        // The invitation, waiting and call layouts each get a click listener bound to the other
        // user's name from 'uSERnAme'.
        inviteView.setOnClickListener(new SignalClickListener(LiveRoomVideoActivity.this, userNameFrom));

        waitingView.setOnClickListener(new RefuseCallClickListener(LiveRoomVideoActivity.this, userNameFrom));

        callView.setOnClickListener(new EndCallClickListener(LiveRoomVideoActivity.this, userNameFrom));

        popupAnchor.setOnClickListener(new BackClickListener(LiveRoomVideoActivity.this));
        // The caller joins the signaling channel, sends the invite with its name, head image URL
        // and interview id as JSON, reports status '30' and shows the call layout.
        if (isBroadcasterRole(role)) {
            Map<String, String> jsData = new HashMap<>();
            jsData.put("name", AppPrefs.getUserName(LiveRoomVideoActivity.this));
            jsData.put("headUrl", AppPrefs.getImgUrl(LiveRoomVideoActivity.this));
            jsData.put("interviewId", interviewId);

            JsonConverter gson = new JsonConverter();
            String vars = gson.toJson(jsData);
            AgoraAPIOnlySignal agoraAPI = SignalManager.getSignal(LiveRoomVideoActivity.this, AppPrefs.getAgoraAppId(LiveRoomVideoActivity.this));
            agoraAPI.channelJoin(channelName);
            agoraAPI.channelInviteUser2(channelName, userNameFrom, vars);
            reportStatus("30");
            applyStatus("status_call");
        } else {
            applyStatus("status_interview");
            // The callee shows the interview layout and only joins the channel; it sends no
            // invite.
            SignalManager.getSignal(LiveRoomVideoActivity.this, AppPrefs.getAgoraAppId(LiveRoomVideoActivity.this)).channelJoin(channelName);
        }
    }

    @Override
    protected void releaseSession() {
        // The channels are left before the engine handler is removed and the views are cleared.
        leaveChannel();
        events().removeHandler(this);
        remoteViews.clear();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit popup instead of finishing the activity.
        showExitDialog();
    }


    /**
     * SurfaceViews keyed by uid, passed to both the container and the grid adapter.
     */
    final HashMap<Integer, SurfaceView> remoteViews = new HashMap<>();

    boolean joined = false;
    // The call's length from the leave broadcast, handed to the finish screen.
    int callDuration;

    GridVideoViewContainer videoContainer;
    int role;
    int passenger;
    /**
     * Raw lists of display names and head image URLs, filled in initSession.
     */
    List names;
    List headers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agora_call_video_layout);
        names = new ArrayList();
        headers = new ArrayList();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver listens for ten status actions, including the three that applyStatus
        // handles.
        intentFilter.addAction("status_call");
        intentFilter.addAction("status_interview");
        intentFilter.addAction("status_video");
        intentFilter.addAction("status_leave_video_channel");
        intentFilter.addAction("status_refuse");
        intentFilter.addAction("status_time_over");
        intentFilter.addAction("status_call_fail");
        intentFilter.addAction("status_user_close");
        intentFilter.addAction("status_user_cancel_call");
        intentFilter.addAction("status_user_on_video");
        statusReceiver = new CallStatusReceiver(LiveRoomVideoActivity.this);
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilter);

        initRingtone();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        if (countdownTimer != null)
            countdownTimer.cancel();
        releaseRingtone();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // False leaves menu handling to the default processing.
        return false;
    }

}
