/*
 * Handles the bind request's reply. Success sets the status label to the bound text, a failure
 * reply toasts msg, and any parse error toasts the exception.
 */
package yc;

import toast.ToastUtils;

import http.ISuccess;

import android.widget.TextView;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

import org.json.JSONObject;

public class QqBindCallback implements ISuccess {

    public PersonInfoNewActivity activity;

    public QqBindCallback(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Chooses the label the success branch updates. WeixinBindCallback overrides it so the same
     * reply handling serves its label.
     */
    public TextView statusText() {
        return PersonInfoNewActivity.getQqStatusText(activity);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.getBoolean("success")) {
                statusText().setText("已绑定");
            } else {
                ToastUtils.show(activity, resultObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(activity, "解析异常" + e.toString());
        }
    }
}
