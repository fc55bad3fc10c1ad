package yc;

import toast.ToastUtils;

import http.ISuccess;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

import org.json.JSONObject;

public class WeixinBindCallback implements ISuccess {

    public PersonInfoNewActivity activity;

    public WeixinBindCallback(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.getBoolean("success")) {
                PersonInfoNewActivity.getWeixinStatusText(activity).setText("已绑定");
            } else {
                ToastUtils.show(activity, resultObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(activity, "解析异常" + e.toString());
        }
    }
}
