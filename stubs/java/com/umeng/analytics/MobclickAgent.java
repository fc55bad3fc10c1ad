// Stand-in for Umeng analytics' MobclickAgent: logs each page session instead of reporting it.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {

    private static long sessionStart;

    public static void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
        Log.i("MobclickAgent", "session start: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "session end: " + context.getClass().getName() + " "
                + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
    }
}
