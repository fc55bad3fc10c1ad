/*
 * Handles the nickname edit dialog's confirm. It posts the typed name with the stored token to
 * user/detail/edit and updates the profile screen from the reply.
 */
package yc;

import Kc.EditDialog;

import config.AppConstants;

import http.ISuccess;
import http.RequestBuilder;

import toast.ToastUtils;

import util.PreferenceUtils;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

import org.json.JSONObject;

public class NicknameConfirmListener implements EditDialog.OnConfirmListener {

    public PersonInfoNewActivity activity;

    public NicknameConfirmListener(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String text) {
        // With no stored session the token is an empty string, and the request is still sent.
        String token = (String) PreferenceUtils.get(activity, AppConstants.TOKEN, "");
        // The relative path is resolved by RequestBuilder against its configured base URL.
        // loader(activity) attaches a progress loader to the request.
        RequestBuilder.create().url("user/detail/edit").params("token", token).params("name", text)
                .loader(activity).success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            if (resultObject.getBoolean("success")) {
                                // The label shows data from the reply, not the typed text, so the
                                // server's stored name is what appears. The profile result is then
                                // flagged as changed.
                                PersonInfoNewActivity.getNicknameText(activity).setText(resultObject.getString("data"));
                                PersonInfoNewActivity.setResultChanged(activity, true);
                            } else {
                                // A failure reply shows its msg, and a reply that is not valid
                                // JSON or lacks success falls to the catch's parse-error toast.
                                ToastUtils.show(activity, resultObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(activity, "解析异常" + e.toString());
                        }
                    }
                }).build().post();
    }
}
