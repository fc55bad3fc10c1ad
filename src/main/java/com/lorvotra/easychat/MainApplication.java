/*
 * Sets up process-wide state when the app starts. It records the lowercased device manufacturer,
 * resolves the app data directory and, if the first-launch preference is already false, starts the
 * SDK initializer. It also registers itself for activity lifecycle callbacks and counts started
 * activities. On each resume and stop it uses that count to hide the floating icon while any
 * activity is started, and to show it once none are, if the overlay preference is on. Other
 * screens read the static fields, so they rely on onCreate having filled them.
 */
package com.lorvotra.easychat;

import config.AppConstants;

import Oc.SdkInitializer;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import util.PreferenceUtils;

import Wc.AppDirUtils;

import gd.FloatWindowManager;

public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Lowercased in onCreate so callers can compare it with lowercase literals such as "zte".
     */
    public static String manufacturer;
    /**
     * Base directory for app files, which other screens use to build paths such as the avatar
     * photo under /image/.
     */
    public static String appDataPath;
    public static boolean debugFlag=false;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts the
     * activities currently started; above zero means the app is in the foreground.
     */
    public int startedActivityCount = 0;

    @Override
    public void onCreate(){
        super.onCreate();

        manufacturer = Build.MANUFACTURER;
        manufacturer=manufacturer.toLowerCase();

        // On a first launch initSdk does nothing; SplashNewActivity.enterMain holds the same start
        // call for that case.
        initSdk();
        appDataPath= AppDirUtils.getDataPath(this,"EasyChatAPP");
        // From here on, every activity start and stop updates startedActivityCount.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Builds the floating window around the given image with autoplay, a repeat count of 3 and a
     * 500 ms duration with an accelerating interpolator.
     */
    private void showFloatIcon(ImageView view){
        FloatWindowManager.with(SdkInitializer.getAppContext())
                .setAutoPlay(true)
                .setImage(view)
                .setRepeatCount(3)
                .setDuration(500L, new AccelerateInterpolator())
                .build();
    }

    private void initSdk(){
        // The preference defaults to true, so an install that never stored the flag counts as a
        // first launch; APPIntroNewActivity.btnEnter writes false.
        boolean firstLaunch=(boolean) PreferenceUtils.get(this, AppConstants.FIRST_LAUNCH,true);
        Log.e("initSDK",firstLaunch+" Application未获取");
        if(!firstLaunch){
            Log.e("initSDK",firstLaunch+" Application获取， 非首次打开");
            // Runs only once the flag has been cleared; the base URL is AppConstants.BASE_URL with
            // api/ appended.
            SdkInitializer.withContext(getApplicationContext())
                    .setMainActivity(new MainNewActivity())
                    .setBaseUrl(AppConstants.BASE_URL + "api/")
                    .setAppId("YOUR_WECHAT_APP_ID")
                    .setAppSecret("YOUR_WECHAT_APP_SECRET")
                    .start();

        }


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount ++;
    }



    @Override
    public void onActivityResumed(Activity activity) {
        // A resume follows a start, so the count is already positive here and the icon gets
        // hidden.
        updateFloatViewVisibility();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount --;
        // Runs after the decrement. Example: going from activity A to B, B starts (count 2) and
        // then A stops (count 1), so the icon stays hidden; only when the last one stops does the
        // count reach 0 and the icon may be shown.
        updateFloatViewVisibility();
    }


    // Hide the float icon while the app is in the foreground, show it again in the background
    private void updateFloatViewVisibility() {
        // Nothing happens until a float view exists.
        if (FloatWindowManager.getFloatView() != null) {

            if (startedActivityCount > 0) {
                // Changes the icon only while it is VISIBLE; INVISIBLE keeps its layout space.
                if (FloatWindowManager.getFloatView().getIconView() != null &&
                        (FloatWindowManager.getFloatView().getIconView().getVisibility() == View.VISIBLE))
                    FloatWindowManager.getFloatView().getIconView().setVisibility(View.INVISIBLE);
            } else {
                // Showing also needs OVERLAY_ENABLED, which defaults to false, so the icon stays
                // hidden unless the overlay was turned on.
                if((boolean) PreferenceUtils.get(this,AppConstants.OVERLAY_ENABLED,false)){
                    if (FloatWindowManager.getFloatView().getIconView() != null)
                        FloatWindowManager.getFloatView().getIconView().setVisibility(View.VISIBLE);

                }

            }
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Static hook that lets any caller release the floating window without a reference to the
     * Application.
     */
    public static void releaseFloatView(){
        FloatWindowManager.release();
    }
}
