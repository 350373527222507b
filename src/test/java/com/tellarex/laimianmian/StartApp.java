/*
 * Runs the app from its launcher screen as one Robolectric test and prints each screen's visible
 * texts to standard output. After Welcome_Activity and three seconds of main-looper time, it keeps
 * building the activity the last screen started. It idles one second for each and prints it, and
 * stops when a screen starts nothing more. Nothing is asserted, so only an exception makes it
 * fail.
 */
package com.tellarex.laimianmian;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellarex.laimianmian.Activitys.Welcome_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The start command (README): the app from its launcher against the replacement back end, printing each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("back end at " + AppUnderTest.backend.url());
        Activity screen = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        print(screen);
        // Three seconds of looper time let the welcome screen's delayed start of the next screen
        // happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            // Each screen gets one second of looper time for its posted or delayed work before it
            // is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen = controller.get();
            print(screen);
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty TextViews print; buttons and edit texts count too, since they are
        // TextView subclasses.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children print at the same indent as their parent, so the output is a flat list
                // in view order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
