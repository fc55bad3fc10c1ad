/*
 * Fills the profile views from a user-info reply. On success it sets the name and signature, shows
 * the badge only when vip is 1, and loads the portrait through ImageLoader with the fragment's
 * backgroundBuilder options. On failure it shows msg, and a code of 401 also logs the user out
 * through the parent MainFragment.
 */
package listener;

import toast.ToastUtils;

import http.ISuccess;

import loader.ImageLoader;

import android.view.View;

import com.lorvotra.easychat.fragment.MainFragment;
import com.lorvotra.easychat.fragment.MyFragment;

import org.json.JSONObject;

public class UserInfoCallback implements ISuccess {

    public MyFragment fragment;

    public UserInfoCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.getBoolean("success")) {
                JSONObject data = resultObject.getJSONObject("data");
                // optString returns an empty string for a missing field, so an absent value blanks
                // the view instead of throwing.
                fragment.nicknameText.setText(data.optString("name"));
                fragment.descriptionText.setText(data.optString("signature"));
                fragment.badgeIcon.setVisibility(data.optInt("vip") == 1 ? View.VISIBLE : View.GONE);
                ImageLoader.with(fragment.activity).load(data.optString("portraitUrl"))
                        .apply(fragment.backgroundBuilder)
                        .into(fragment.avatarView);
            } else {
                ToastUtils.show(fragment.activity, resultObject.getString("msg"));
                if (resultObject.optInt("code") == 401) {
                    ((MainFragment) fragment.getParentFragment()).logoutAndShowLogin();
                }
            }
        } catch (Exception e) {
            ToastUtils.show(fragment.activity, "解析异常" + e.toString());
        }
    }
}
