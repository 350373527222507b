package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    private static String loaded(Activity screen, int webViewId) {
        return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void pagesLoadTheirUrlWithTheToken() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        String token = user.get("token").getAsString();
        assertEquals(ApiUrls.writeResumeBk + token + "&resumeId=" + user.get("resumeId").getAsInt(),
                loaded(Robolectric.buildActivity(WeijianliActivity.class).setup().get(), R.id.weijianli_webview));
        assertEquals(ApiUrls.userPrivacy + "token=" + token, loaded(Robolectric.buildActivity(PersonPrivicy.class).setup().get(), R.id.project_wv));
        assertEquals(ApiUrls.walletIndex + "token=" + token, loaded(Robolectric.buildActivity(MyWallet.class).setup().get(), R.id.project_wv));
        assertEquals(ApiUrls.opinion + "token=" + token, loaded(Robolectric.buildActivity(SuggestBack.class).setup().get(), R.id.project_wv));
    }
}
