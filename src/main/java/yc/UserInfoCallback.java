/*
 * Fills the profile screen from the user-detail reply. The data object supplies the nickname,
 * signature, two binding states and avatar URL. The static showAvatar is shared with
 * AvatarUploadSuccessListener to draw an avatar URL into the avatar view.
 */
package yc;

import toast.ToastUtils;

import http.ISuccess;

import loader.ImageLoader;

import options.ImageOptions;

import widget.BackgroundStyle;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.activity.PersonInfoNewActivity;

import org.json.JSONObject;

public class UserInfoCallback implements ISuccess {

    public PersonInfoNewActivity activity;

    public UserInfoCallback(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.getBoolean("success")) {
                // getJSONObject throws when data is missing, which becomes the parse-error toast,
                // while the optString fields below fall back to empty strings.
                JSONObject data = resultObject.getJSONObject("data");
                PersonInfoNewActivity.getNicknameText(activity).setText(data.optString("name"));
                PersonInfoNewActivity.getSignatureText(activity).setText(data.optString("signature"));
                // Only the value 1 counts as bound. A missing key gives 0 from optInt, and that or
                // any other number shows the unbound text.
                PersonInfoNewActivity.getQqStatusText(activity).setText(data.optInt("isQqBinding") == 1 ? "已绑定" : "未绑定");
                PersonInfoNewActivity.getWeixinStatusText(activity).setText(data.optInt("isWeiXinBinding") == 1 ? "已绑定" : "未绑定");
                showAvatar(activity, data.optString("portraitUrl"));
            } else {
                ToastUtils.show(activity, resultObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(activity, "解析异常" + e.toString());
        }
    }

    /**
     * Loads url through ImageLoader with a BackgroundStyle transform built from 2 and the header
     * background colour, into the activity's avatar view.
     */
    public static void showAvatar(PersonInfoNewActivity activity, String url) {
        ImageLoader.with(activity).load(url)
                .apply(ImageOptions.withTransform(new BackgroundStyle(2, activity.getResources().getColor(R.color.header_bg))))
                .into(PersonInfoNewActivity.getAvatarView(activity));
    }
}
