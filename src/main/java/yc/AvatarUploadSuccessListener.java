/*
 * Success callback for the avatar upload. It reads the reply's success flag and either draws the
 * new avatar or shows the server's message, and it dismisses the loader in both cases.
 */
package yc;

import toast.ToastUtils;

import http.ISuccess;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

import org.json.JSONObject;

public class AvatarUploadSuccessListener implements ISuccess {

    public PersonInfoNewActivity activity;

    public AvatarUploadSuccessListener(PersonInfoNewActivity activity) {
        this.activity = activity;
        // The loader is shown as soon as this callback is built, so building it starts the spinner
        // before any reply arrives.
        PersonInfoNewActivity.getCircleLoader(activity).show(activity);
    }

    @Override
    public void onSuccess(String result) {
        PersonInfoNewActivity.getCircleLoader(activity).dismiss();
        try {
            JSONObject resultObject = new JSONObject(result);
            // A success reply carries the new avatar URL in data, drawn through
            // UserInfoCallback.showAvatar, and the result is marked changed. Otherwise msg is
            // toasted, and a malformed reply lands in the catch.
            if (resultObject.getBoolean("success")) {
                UserInfoCallback.showAvatar(activity, resultObject.getString("data"));
                PersonInfoNewActivity.setResultChanged(activity, true);
            } else {
                ToastUtils.show(activity, resultObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(activity, "解析异常" + e.toString());
        }
    }
}
