package listener;

import toast.ToastUtils;

import http.IError;

import com.lorvotra.easychat.fragment.LoveValuableFragment;

import okhttp3.Request;

public class PageErrorCallback implements IError {

    public LoveValuableFragment fragment;

    public PageErrorCallback(LoveValuableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtils.show(fragment.activity, "服务器连接超时");
    }
}
