package listener;

import toast.ToastUtils;

import http.IError;

import com.lorvotra.easychat.fragment.MyCollectionFragment;

import okhttp3.Request;

public class MyCollectionErrorCallback implements IError {

    public MyCollectionFragment fragment;

    public MyCollectionErrorCallback(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtils.show(fragment.activity, "服务器连接超时");
    }
}
