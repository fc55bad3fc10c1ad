package yc;

import toast.ToastUtils;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class TencentAuthListener implements IUiListener {

    public PersonInfoNewActivity activity;

    public TencentAuthListener(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject object = (JSONObject) response;
        PersonInfoNewActivity.invokeWeixinBind(activity, object.optString("openid"), object.optString("access_token"));
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.show(activity, "授权失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.show(activity, "授权取消");
    }
}
