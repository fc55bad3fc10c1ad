package listener;

import toast.ToastUtils;

import http.ISuccess;

import com.lorvotra.easychat.fragment.MainFragment;
import com.lorvotra.easychat.fragment.MyFragment;

import org.json.JSONObject;

public class LogoutCallback implements ISuccess {

    public MyFragment fragment;

    public LogoutCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.getBoolean("success")) {
                ((MainFragment) fragment.getParentFragment()).logoutAndShowLogin();
            } else {
                ToastUtils.show(fragment.activity, resultObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(fragment.activity, "解析异常" + e.toString());
        }
    }
}
