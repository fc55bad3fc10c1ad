package Oc;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private static Context appContext;
    private static Activity mainActivity;
    private static String baseUrl;
    private static String appId;

    public static SdkInitializer withContext(Context context) {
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
