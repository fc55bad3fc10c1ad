// Stand-in for the QQ sign-in SDK's Tencent: no real sign-in; login completes at once with an openid and token made from the app id and a counter.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static int counter;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        counter++;
        String openId = "openid_" + appId + "_" + counter;
        String accessToken = "token_" + appId + "_" + counter;
        try {
            listener.onComplete(new JSONObject().put("openid", openId).put("access_token", accessToken));
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, Tencent tencent) {
        return false;
    }
}
