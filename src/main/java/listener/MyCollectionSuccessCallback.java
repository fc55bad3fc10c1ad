package listener;

import com.alibaba.fastjson.JSON;
import com.lorvotra.easychat.fragment.MyCollectionFragment;
import com.lorvotra.easychat.model.HomeListItemBean;

import org.json.JSONObject;

import java.util.List;

public class MyCollectionSuccessCallback extends PageSuccessCallback {

    public MyCollectionSuccessCallback(MyCollectionFragment fragment, int page) {
        super(fragment, fragment.adapter, fragment.refreshLayout, page);
    }

    @Override
    public List parse(String result) throws Exception {
        return JSON.parseArray(new JSONObject(result).getString("data"), HomeListItemBean.class);
    }
}
