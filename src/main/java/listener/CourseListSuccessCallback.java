package listener;

import toast.ToastUtils;

import http.ISuccess;

import com.alibaba.fastjson.JSON;
import com.lorvotra.easychat.fragment.MyCouserListFragment;
import com.lorvotra.easychat.model.CousersListBean;

import org.json.JSONObject;

import java.util.List;

public class CourseListSuccessCallback implements ISuccess {

    public MyCouserListFragment fragment;
    public int page;

    public CourseListSuccessCallback(MyCouserListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.getBoolean("success")) {
                List<CousersListBean> data = JSON.parseArray(resultObject.getString("data"), CousersListBean.class);
                if (page == 1) {
                    fragment.adapter.setNewData(data);
                    fragment.refreshLayout.setRefreshing(false);
                } else {
                    fragment.adapter.addData(data);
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
