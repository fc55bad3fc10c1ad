package com.lorvotra.easychat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotra.easychat.fragment.MainFragment;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import me.yokeyword.fragmentation.SupportFragment;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.EasyChatServer;
import util.PreferenceUtils;

/** Base of the app's tests: the server stand-in runs in-process on a free port and BASE_URL points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        if (System.getProperty("easychat.baseUrl") == null) {
            try {
                System.setProperty("java.awt.headless", "true");
                System.setProperty("easychat.baseUrl", "http://127.0.0.1:" + EasyChatServer.start(0).getPort() + "/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answer of a form POST to the server stand-in, made the way the app's server calls are. */
    protected static JSONObject call(String path, String... keyValues) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) body.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(System.getProperty("easychat.baseUrl") + "api/" + path)
                .post(body.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** Logs 小明 in on the server and stores the session the way LoginFragment does; returns the token. */
    protected String login() throws Exception {
        String token = call("user/login", "mobile", "13800000001", "password", "123456")
                .getJSONObject("data").getString("token");
        PreferenceUtils.put(context(), config.AppConstants.TOKEN, token);
        return token;
    }

    /** The main screen as the app opens it after the first launch. */
    protected MainFragment startMain() {
        PreferenceUtils.put(context(), config.AppConstants.FIRST_LAUNCH, false);
        MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    }

    /** Pushes a page over the main screen as the app does and waits until its view exists. */
    protected <T extends SupportFragment> T open(MainFragment main, final T page) {
        main._mActivity.start(page);
        waitFor(() -> page.getView() != null);
        return page;
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static String texts(Fragment fragment) {
        return texts(fragment.getView());
    }
}
