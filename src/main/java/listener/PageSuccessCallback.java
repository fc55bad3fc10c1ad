package listener;

import toast.ToastUtils;

import http.ISuccess;

import com.alibaba.fastjson.JSON;
import com.lorvotra.easychat.fragment.LoveValuableFragment;
import com.lorvotra.easychat.model.LoveValuableBean;

import org.json.JSONObject;

public class PageSuccessCallback implements ISuccess {

    public LoveValuableFragment fragment;
    public int page;

    public PageSuccessCallback(LoveValuableFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.getBoolean("success")) {
                LoveValuableBean bean = JSON.parseObject(result, LoveValuableBean.class);
                if (page == 1) {
                    fragment.adapter.setNewData(bean.data);
                    fragment.refreshLayout.setRefreshing(false);
                } else {
                    fragment.adapter.addData(bean.data);
                    fragment.adapter.loadMoreComplete();
                }
            } else {
                ToastUtils.show(fragment.activity, resultObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(fragment.activity, "解析异常" + e.toString());
        }
    }
}
