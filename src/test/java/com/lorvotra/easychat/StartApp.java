/*
 * Walks the first-launch path and prints the visible text of each screen. It gives the splash four
 * seconds of looper time so the policy dialog appears, then accepts it. Each next activity is
 * built from the intent the previous one started. The main screen is then given time for
 * background answers before printing. Other tests reuse click.
 */
package com.lorvotra.easychat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotra.easychat.activity.APPIntroNewActivity;
import com.lorvotra.easychat.activity.SplashNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app from its launcher under Robolectric against the running server stand-in
 * (easychat.baseUrl, default http://127.0.0.1:8080/) and prints what each screen shows.
 * Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void firstLaunch() throws Exception {
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        print("Splash", splash.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog policy = ShadowDialog.getLatestDialog();
        print("Policy dialog", policy.getWindow().getDecorView());
        click(policy.getWindow().getDecorView(), "同意");
        Activity intro = Robolectric.buildActivity(APPIntroNewActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        print("Intro", intro.getWindow().getDecorView());
        ((APPIntroNewActivity) intro).btnEnter(null);
        Activity main = Robolectric.buildActivity(MainNewActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        // About two seconds in all: idle runs posted main-thread work, and the real sleep lets
        // answers from background threads arrive.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        print("Main screen", main.getWindow().getDecorView());
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the given text exactly,
     * then idles. It returns false when none matches, so callers can assert on the result.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void print(String screen, View root) {
        StringBuilder out = new StringBuilder("== " + screen + "\n");
        collect(root, out);
        System.out.println(out);
    }

    static void collect(View view, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree, so text in hidden children is
        // skipped; empty TextViews are skipped too.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
