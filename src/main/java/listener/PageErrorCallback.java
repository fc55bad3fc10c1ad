package listener;

import toast.ToastUtils;

import http.IError;

import com.lorvotra.easychat.base.RainBowDelagate;

import okhttp3.Request;

public class PageErrorCallback implements IError {

    public RainBowDelagate fragment;

    public PageErrorCallback(RainBowDelagate fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtils.show(fragment.activity, "服务器连接超时");
    }
}
