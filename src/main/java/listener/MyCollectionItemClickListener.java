package listener;

import config.AppConstants;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.activity.WebANewActivity;
import com.lorvotra.easychat.fragment.MyCollectionFragment;
import com.lorvotra.easychat.model.HomeListItemBean;

public class MyCollectionItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public MyCollectionFragment fragment;

    public MyCollectionItemClickListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeListItemBean item = (HomeListItemBean) adapter.getData().get(position);
        WebANewActivity.start(fragment.activity, AppConstants.BASE_URL + "api/case/detailPage?id=" + item.id, item.title);
    }
}
