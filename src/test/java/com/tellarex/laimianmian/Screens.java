/*
 * Helpers shared by the Robolectric tests. The app's HTTP answers arrive on OkHttp's threads and
 * are posted to the main looper, so waitFor, awaitCalls and settle decide when a test may read
 * results. signIn, interview, message, bossCompany and uploaded put records straight into the
 * replacement back end's store and the app's preferences. onlineAs, recordingClient and
 * resetSignalling manage Agora signalling clients, while field, fragment, holder and mainOnTab
 * reach into screens.
 */
package com.tellarex.laimianmian;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.Activitys.MainActivity;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.tellarex.laimianmian.signal.SignalManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BossApi;
import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting for the app's HTTP answers, a signed-in user, stored records, signalling and screen lookups. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads), failing after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s from the call; a condition that already holds returns after a
        // single looper run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs whatever OkHttp's threads posted since the last pass, so the
            // condition sees the effects of their answers.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that becomes true
            // right at the end still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives the network threads time to post their answers between
                // looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits, without running the main looper, until no request of the app is under way: their answers wait there. */
    public static void awaitCalls() throws InterruptedException {
        // Counts running calls only, not queued ones; the main looper is not run, so answers
        // already posted stay pending for the test to look at.
        while (com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until no request of the app is waiting or under way, and once more for the last answers. */
    public static void settle() {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        // Both running and queued calls must be zero, so a call still waiting for a dispatcher
        // slot is not missed.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // An always-true condition runs the looper one more time, which delivers answers posted
        // just as the last call finished.
        waitFor(() -> true);
    }

    /** Signs the mobile in at the back end and stores what LoginCallback stores; role 1 job seeker, 2 boss. */
    public static JsonObject signIn(Context context, String mobile, int role) {
        // The back end's login returns its stored user record; the role is written onto that
        // record as well as into the preferences below.
        JsonObject user = AppUnderTest.backend.store.login(mobile);
        user.addProperty("currRole", role);
        AppPrefs.setMobile(context, mobile);
        // Token, resumeId and userId are copied from the back end's record, so the app's later
        // requests carry identifiers the back end knows.
        AppPrefs.setToken(context, user.get("token").getAsString());
        AppPrefs.setResumeId(context, user.get("resumeId").getAsInt());
        AppPrefs.setUserId(context, user.get("userId").getAsInt());
        AppPrefs.setCurrRole(context, role);
        return user;
    }

    /** An interview of the seeker with the boss as InterviewApi stores it, sent by the sender, on 2099-03-07 14:00-15:00. */
    public static JsonObject interview(JsonObject seeker, JsonObject boss, String status, JsonObject sender) {
        JsonObject interview = new JsonObject();
        // The id comes from the store's own counter, so it cannot clash with records the back end
        // creates.
        interview.addProperty("id", AppUnderTest.backend.store.nextId());
        interview.addProperty("jobId", "");
        // userId and senderId are copied as JSON elements of whatever type the user record holds,
        // while bossUserId is always turned into a string.
        interview.add("userId", seeker.get("userId"));
        interview.addProperty("bossUserId", boss.get("userId").getAsString());
        interview.add("senderId", sender.get("userId"));
        interview.addProperty("flow", "20");
        interview.addProperty("status", status);
        interview.addProperty("interviewDate", "2099-03-07");
        interview.addProperty("interviewTime", "14:00-15:00");
        interview.addProperty("startTime", "14:00");
        interview.addProperty("endTime", "15:00");
        AppUnderTest.backend.store.table("interviews").add(interview);
        return interview;
    }

    /** An unread message to the user as MessageApi stores it (its text is the title). */
    public static JsonObject message(JsonObject user, String type, String extra, String title) {
        JsonObject message = new JsonObject();
        // Unlike the interview's id, logId is stored as a string through String.valueOf.
        message.addProperty("logId", String.valueOf(AppUnderTest.backend.store.nextId()));
        message.add("userId", user.get("userId"));
        message.addProperty("title", title);
        message.addProperty("text", title);
        message.addProperty("desc", "请查看详情");
        message.addProperty("type", type);
        message.addProperty("extra", extra);
        message.addProperty("isRead", "0");
        message.addProperty("createTime", "2026-12-15 10:00");
        AppUnderTest.backend.store.table("messages").add(message);
        return message;
    }

    /** The company of a boss signed in as 13800000001, as BossApi creates it, its id stored in AppPrefs. */
    public static JsonObject bossCompany() {
        Context context = RuntimeEnvironment.getApplication();
        // Signs in as a boss with role 2 and asks BossApi for that user's company in the store.
        JsonObject company = BossApi.companyOf(AppUnderTest.backend.store, signIn(context, "13800000001", 2));
        // The company id goes into the preferences as an int, where the app's screens read the
        // boss's company from.
        AppPrefs.setComId(context, company.get("comId").getAsInt());
        return company;
    }

    /** A one-pixel PNG stored under that name with the back end's uploads; its URL. */
    public static String uploaded(String name) {
        // The decoded bytes go into the store's files map under the given name, and the URL built
        // below points at them.
        AppUnderTest.backend.store.files.put(name, Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        return AppUnderTest.backend.url() + "uploads/" + name;
    }

    /** Signs in, fetches the Agora credentials from the back end and logs the app's own signalling client in. */
    public static AgoraAPIOnlySignal onlineAs(Context context, String mobile, int role) {
        signIn(context, mobile, role);
        // The app's own code fetches the signalling credentials; the answer reaches AppPrefs from
        // a network thread, so the next line waits until the signal token is non-empty.
        SignalManager.requestToken(context, AppPrefs.getToken(context), "", null);
        waitFor(() -> !TextUtils.isEmpty(AppPrefs.getSignalToken(context)));
        // This is SignalManager's own client, the one the screens use, not a separate instance.
        AgoraAPIOnlySignal signal = SignalManager.getSignal(context, AppPrefs.getAgoraAppId(context));
        signal.login2(AppPrefs.getAgoraAppId(context), AppPrefs.getAgoraAccount(context), AppPrefs.getSignalToken(context), 0, "", 10, 5);
        // Login finishes asynchronously; isOnline() returning 1 marks it done.
        waitFor(() -> signal.isOnline() == 1);
        return signal;
    }

    /** A second signalling client logged in as that account (playing the other user), recording each callback as "name arg …". */
    public static AgoraAPIOnlySignal recordingClient(Context context, int account, List<String> calls) {
        AgoraAPIOnlySignal client = AgoraAPIOnlySignal.getInstance(context, "");
        // A dynamic proxy implements every callback of the interface at once; a call m(5, "x") is
        // recorded as "m 5 x".
        client.callbackSet((IAgoraAPI.ICallBack) Proxy.newProxyInstance(Screens.class.getClassLoader(), new Class[]{IAgoraAPI.ICallBack.class},
                (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    // args is null for callbacks without parameters, hence the empty array.
                    for (Object arg : args == null ? new Object[0] : args) {
                        call.append(' ').append(arg);
                    }
                    calls.add(call.toString());
                    return null;
                }));
        // The account number is passed on as the login name in string form.
        client.login2("stand-in-app-id", String.valueOf(account), "t", 0, "", 10, 5);
        return client;
    }

    /** Logs SignalManager's static client out (an earlier test's screen may have logged it in) and forgets it, its context and callback, which outlive a test. */
    public static void resetSignalling() {
        // Each of the three static fields is read and set to null by reflection; only a field
        // holding a signalling client is logged out first.
        for (String name : new String[]{"signal", "context", "callback"}) {
            try {
                Field field = SignalManager.class.getDeclaredField(name);
                field.setAccessible(true);
                if (field.get(null) instanceof AgoraAPIOnlySignal) {
                    ((AgoraAPIOnlySignal) field.get(null)).logout();
                }
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The value of a (private) field declared by the owner's class or one of its superclasses. */
    public static Object field(Object owner, String name) {
        // Walks up from the runtime class, so private fields of superclasses are found too; the
        // lowest class declaring the name wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // Not declared at this level, so the search moves to the superclass.
                continue;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached when the walk passes Object without finding a match.
        throw new IllegalStateException("no field " + name);
    }

    /** The first fragment of that class anywhere below the manager (searching added fragments' children), or null. */
    public static <T> T fragment(FragmentManager manager, Class<T> type) {
        return fragment(manager, type, f -> true);
    }

    /** The first fragment of that class passing the test anywhere below the manager, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T fragment(FragmentManager manager, Class<T> type, Predicate<T> test) {
        // Depth-first: each fragment is tested before its children, so a match in an earlier
        // fragment's subtree beats later siblings.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && test.test((T) f)) {
                return (T) f;
            }
            // Children are searched only below fragments that are currently added.
            T below = f.isAdded() ? fragment(f.getChildFragmentManager(), type, test) : null;
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** A fresh view holder of the list's adapter, bound to the row at that position. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new FrameLayout serves as parent instead of the list itself, so the holder's view is
        // never attached to the list; the view type for that position picks the matching layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(position));
        // Binding through the adapter fills the holder with that row's data, just as when the list
        // binds it.
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Starts the main screen and clicks one of its bottom tabs (R.id.tab_rb_2 … tab_rb_4). */
    public static MainActivity mainOnTab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click runs the tab's handling at once; anything the tab loads over HTTP still needs
        // waitFor.
        main.findViewById(tabId).performClick();
        return main;
    }
}
