package listener;

import com.alibaba.fastjson.JSON;
import com.lorvotra.easychat.fragment.MyCouserListFragment;
import com.lorvotra.easychat.model.CousersListBean;

import org.json.JSONObject;

import java.util.List;

public class CourseListSuccessCallback extends PageSuccessCallback {

    public CourseListSuccessCallback(MyCouserListFragment fragment, int page) {
        super(fragment, fragment.adapter, fragment.refreshLayout, page);
    }

    @Override
    public List parse(String result) throws Exception {
        return JSON.parseArray(new JSONObject(result).getString("data"), CousersListBean.class);
    }
}
