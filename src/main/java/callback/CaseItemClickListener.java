/*
 * Opens the tapped case in WebANewActivity, using the row's title as the page title.
 */
package callback;

import config.AppConstants;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.activity.WebANewActivity;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.HomeListItemBean;

public class CaseItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public RainBowDelagate fragment;

    public CaseItemClickListener(RainBowDelagate fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeListItemBean item = (HomeListItemBean) adapter.getData().get(position);
        // For an item with id 42 the URL is BASE_URL followed by api/case/detailPage?id=42.
        WebANewActivity.start(fragment.activity, AppConstants.BASE_URL + "api/case/detailPage?id=" + item.id, item.title);
    }
}
