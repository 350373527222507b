/*
 * Base for the home fragments: it builds the content view once and reuses it whenever the
 * fragment's view is recreated, sending first creation to onViewReady and later ones to
 * onViewRestored. On each resume it also keeps the signalling login alive for role 1 users with a
 * stored mobile. It either logs in directly from stored credentials or first requests a token, and
 * LoginHandler then finishes the login.
 */
package com.tellarex.laimianmian.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

import io.agora.AgoraAPIOnlySignal;

public abstract class BaseFragment extends Fragment {
    /**
     * Read once in onCreate, so a role change made later is not seen by onResume until the
     * fragment is created again.
     */
    private int role;
    private View rootView;
    private boolean viewCreated = false;


    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onViewReady(View view, Bundle savedInstanceState) {

    }

    public void onViewRestored(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        role = AppPrefs.getCurrRole(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Subclasses inflate only on the first call; after that the same view is returned, which
        // is why onDestroyView must detach it from its old parent.
        if (rootView == null) {
            rootView = createContentView(inflater, container, savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //need to remove view from it's parent before adding to parent next time
        ViewParent vp = rootView.getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup)vp).removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (role != 1 || !AppPrefs.hasMobile(getActivity())) {
            return;
        }


        FragmentActivity activity = getActivity();
        String agoraAppId = AppPrefs.getAgoraAppId(activity);
        // No app id is stored yet, so a token is requested first and LoginHandler logs in from the
        // bundle that comes back.
        if (TextUtils.isEmpty(agoraAppId)) {
            SignalManager.requestToken(getActivity(), AppPrefs.getToken(getActivity()), "", new LoginHandler(this));
        } else {
            AgoraAPIOnlySignal agoraAPI = SignalManager.getSignal(activity, agoraAppId);
            String account = AppPrefs.getAgoraAccount(activity);

            // LoginHandler applies the same condition after a token request, so both paths log in
            // only while the client reports offline and an account is known.
            if (agoraAPI != null && agoraAPI.isOnline() == 0 && !TextUtils.isEmpty(account)) {
                String signalToken = AppPrefs.getSignalToken(activity);
                agoraAPI.login2(agoraAppId, account, signalToken, 0, "", 10, 5);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // viewCreated outlives view destruction, so a page that comes back gets onViewRestored on
        // the cached view instead of repeating its setup.
        if (viewCreated) {
            onViewRestored(view, savedInstanceState);
        } else {
            onViewReady(view, savedInstanceState);
            viewCreated = true;
        }
    }
}
