/*
 * Tests for the screens that show web pages. Each screen must load a URL built from ApiUrls and
 * the signed-in token, and the tests read that URL back from the WebView shadow. The class also
 * covers the resume page's file chooser, the title bar and back button on the plain web screens,
 * the home banner link and the boss's job-publishing page. Where a screen has no public handle, a
 * fragment field is reached through Screens.field.
 */
package com.tellarex.laimianmian.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.home.HomeFragment;
import com.tellarex.laimianmian.home.SearchTabsFragment;
import com.tellarex.laimianmian.home.TalentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    private static String loaded(Activity screen, int webViewId) {
        // This returns the last URL the WebView was asked to load, as the shadow records it;
        // nothing is actually fetched.
        return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void pagesLoadTheirUrlWithTheToken() {
        JsonObject user = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        String token = user.get("token").getAsString();
        // The resume URL appends the token straight onto writeResumeBk, so that constant must
        // already end with its token parameter; the other pages add token= themselves.
        assertEquals(ApiUrls.writeResumeBk + token + "&resumeId=" + user.get("resumeId").getAsInt(),
                loaded(Robolectric.buildActivity(WeijianliActivity.class).setup().get(), R.id.weijianli_webview));
        assertEquals(ApiUrls.userPrivacy + "token=" + token, loaded(Robolectric.buildActivity(PersonPrivicy.class).setup().get(), R.id.project_wv));
        assertEquals(ApiUrls.walletIndex + "token=" + token, loaded(Robolectric.buildActivity(MyWallet.class).setup().get(), R.id.project_wv));
        assertEquals(ApiUrls.opinion + "token=" + token, loaded(Robolectric.buildActivity(SuggestBack.class).setup().get(), R.id.project_wv));
    }

    @Test
    public void aCancelledImageChooserAnswersTheResumePageWithNoFile() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 1);
        WeijianliActivity resume = Robolectric.buildActivity(WeijianliActivity.class).setup().get();
        WebView web = resume.findViewById(R.id.weijianli_webview);
        // The answer slot starts as a non-null empty array, so the null check below proves the
        // callback was really called with null.
        Uri[][] answer = {new Uri[0]};
        // Returning true tells the WebView the page's file request is being handled, which obliges
        // the activity to answer the callback later.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> answer[0] = files, null));
        Intent chooser = shadowOf(resume).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Cancelling the chooser must still answer the callback, with no files, or the page would
        // never hear back.
        shadowOf(resume).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    private static void titledAndGoesBack(Activity screen, String title) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.project_title)).getText().toString());
        screen.findViewById(R.id.project_back_iv).performClick();
        // The back icon finishes the activity directly instead of going back in the web history.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyAndWalletShowTheirTitleAndGoBack() {
        Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        titledAndGoesBack(Robolectric.buildActivity(PersonPrivicy.class).setup().get(), "隐私设置");
        titledAndGoesBack(Robolectric.buildActivity(MyWallet.class).setup().get(), "我的钱包");
    }

    @Test
    public void aBannerWithALinkOpensItInTheWebPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // bannerPager is a private field of HomeFragment; its adapter is only set once the banner
        // list arrives.
        ViewPager banners = ((RollPagerView) Screens.field(Screens.fragment(main.getSupportFragmentManager(), HomeFragment.class), "bannerPager")).getViewPager();
        Screens.waitFor(() -> banners.getAdapter() != null);
        ((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The intent is passed to the WebViewActivity being built, so the URL it loads comes from
        // the banner's link in the intent.
        assertEquals("http://web.example/static/banner/1.html", loaded(Robolectric.buildActivity(WebViewActivity.class, next).setup().get(), R.id.webView));
    }

    @Test
    public void aBossWithNoHiringJobOpensThePublishPage() throws Exception {
        JsonObject boss = Screens.signIn(RuntimeEnvironment.getApplication(), "13800000001", 2);
        // The company and a single job are added to the store by hand, and the job's status makes
        // the boss count as having no job open for hiring.
        JsonObject company = new JsonObject();
        company.addProperty("comId", AppUnderTest.backend.store.nextId());
        company.add("userId", boss.get("userId"));
        AppUnderTest.backend.store.table("companies").add(company);
        boss.add("comId", company.get("comId"));
        JsonObject job = new JsonObject();
        job.addProperty("jobId", String.valueOf(AppUnderTest.backend.store.nextId()));
        job.add("comId", company.get("comId"));
        job.addProperty("jobName", "Java");
        job.addProperty("status", "0");
        job.addProperty("statusName", "未完善");
        AppUnderTest.backend.store.table("jobs").add(job);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) Screens.field(Screens.fragment(main.getSupportFragmentManager(), SearchTabsFragment.class), "viewPager")).setCurrentItem(2);
        Screens.waitFor(() -> true);
        View label = Screens.fragment(main.getSupportFragmentManager(), TalentFragment.class).getView().findViewById(R.id.tv_to_search);
        // The label gets its click listener only after the boss's job list has come back, so
        // tapping earlier would do nothing.
        Screens.waitFor(label::hasOnClickListeners);
        label.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseJobActivity.class.getName(), next.getComponent().getClassName());
        // With no hiring job, the publish page is opened with the literal query
        // status=null&jobId=0 after the token.
        assertEquals(ApiUrls.jobRelease + "token=" + boss.get("token").getAsString() + "&status=null&jobId=0",
                loaded(Robolectric.buildActivity(ReleaseJobActivity.class, next).setup().get(), R.id.project_wv));
    }
}
