/*
 * Process-wide setup held in static fields. withContext stores the application context and returns
 * the single instance, whose chained setters fill the main activity, base URL and app ID before
 * start. start saves a channel value from the app's manifest meta-data into preferences and
 * registers the app ID with the WeChat API. TencentLoginHelper and QqLoginHelper read the context
 * and activity back through the static getters.
 */
package Oc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConstants;
import util.PreferenceUtils;

public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private static Context appContext;
    private static Activity mainActivity;
    private static String baseUrl;
    private static String appId;

    public static SdkInitializer withContext(Context context) {
        // Keeps the application context rather than the caller's, which may be a short-lived
        // activity.
        appContext = context.getApplicationContext();
        return INSTANCE;
    }

    public SdkInitializer setMainActivity(Activity activity) {
        mainActivity = activity;
        return this;
    }

    public SdkInitializer setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public SdkInitializer setAppId(String id) {
        appId = id;
        return this;
    }

    public SdkInitializer setAppSecret(String secret) {
        return this;
    }

    public void start() {
        try {
            PreferenceUtils.put(appContext, AppConstants.SOURCE_NAME, appContext.getPackageManager().getApplicationInfo(
                    appContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            // Not finding its own package is treated as unrecoverable.
            throw new IllegalStateException(e);
        }
        WXAPIFactory.createWXAPI(appContext, appId, true).registerApp(appId);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
