/*
 * Keeps QqAuthListener's error and cancel toasts but sends the openid and access_token of a
 * completed authorization to PersonInfoNewActivity.invokeWeixinBind instead.
 */
package yc;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

import org.json.JSONObject;

public class TencentAuthListener extends QqAuthListener {

    public TencentAuthListener(PersonInfoNewActivity activity) {
        super(activity);
    }

    @Override
    public void onComplete(Object response) {
        JSONObject object = (JSONObject) response;
        PersonInfoNewActivity.invokeWeixinBind(activity, object.optString("openid"), object.optString("access_token"));
    }
}
