/*
 * Checks two shared helpers. RequestBuilder must deliver success and error callbacks on the main
 * thread, dismiss its loading dialog and toast a failure when no error callback is given.
 * PreferenceUtils must return stored values as the type of the default passed in.
 */
package com.lorvotra.easychat;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import http.RequestBuilder;
import util.PreferenceUtils;

public class RulesTest extends AppTest {

    @Test
    public void requestAnswersReachCallbacksOnMainThread() {
        List<String> seen = new ArrayList<>();
        Activity a = Robolectric.setupActivity(Activity.class);
        RequestBuilder.create().url("user/login").params("mobile", "1").loader(a)
                .success(r -> seen.add((Looper.myLooper() == Looper.getMainLooper()) + r))
                .error((q, e) -> seen.add("error")).build().post();
        waitFor(() -> seen.size() == 1);
        // The wrong-login answer reaches the success callback on the main thread, and the loader
        // dialog is no longer showing.
        assertTrue(seen.get(0).startsWith("true") && seen.get(0).contains("账号或密码错误"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RequestBuilder.create().url("no/such").success(r -> seen.add("success"))
                .error((q, e) -> seen.add((Looper.myLooper() == Looper.getMainLooper()) + e.getMessage())).build().get();
        waitFor(() -> seen.size() == 2);
        // An unknown path reaches the error callback on the main thread with message "HTTP 404".
        assertEquals("trueHTTP 404", seen.get(1));
        // With a loader but no error callback, a failure is shown as a toast.
        RequestBuilder.create().url("no/such").loader(a).build().post();
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void preferencesKeepTheTypeOfTheDefault() {
        Context c = context();
        PreferenceUtils.put(c, "b", true);
        PreferenceUtils.put(c, "i", 7);
        PreferenceUtils.put(c, "s", "x");
        assertEquals(true, PreferenceUtils.get(c, "b", false));
        assertEquals(7, PreferenceUtils.get(c, "i", 0));
        assertEquals("x", PreferenceUtils.get(c, "s", ""));
        // A missing key returns the given default.
        assertEquals(3, PreferenceUtils.get(c, "none", 3));
        PreferenceUtils.remove(c, "s");
        assertEquals("", PreferenceUtils.get(c, "s", ""));
    }
}
