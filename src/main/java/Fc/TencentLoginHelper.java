/*
 * Holds one shared Tencent SDK client and starts a login on it with the listener set beforehand.
 * The client is created lazily with the application context from SdkInitializer, so
 * SdkInitializer.withContext must have run first or the context is null. login calls init itself,
 * while getTencent returns null until init or login has run.
 */
package Fc;

import Oc.SdkInitializer;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class TencentLoginHelper {

    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static TencentLoginHelper instance;

    private Tencent tencent;
    private IUiListener listener;

    public static synchronized TencentLoginHelper getInstance() {
        if (instance == null) instance = new TencentLoginHelper();
        return instance;
    }

    public void init() {
        if (tencent == null) tencent = Tencent.createInstance(APP_ID, SdkInitializer.getAppContext());
    }

    public Tencent getTencent() {
        return tencent;
    }

    public TencentLoginHelper setListener(IUiListener listener) {
        this.listener = listener;
        return this;
    }

    public void login(Activity activity) {
        init();
        tencent.login(activity, "all", listener);
    }
}
