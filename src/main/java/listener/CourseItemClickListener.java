/*
 * Handles a tap on a course row by reading the tapped item from the adapter's data and branching
 * on its buy status.
 */
package listener;

import config.AppConstants;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.activity.WebANewActivity;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.fragment.PayFragment;
import com.lorvotra.easychat.model.CousersListBean;

public class CourseItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public RainBowDelagate fragment;

    public CourseItemClickListener(RainBowDelagate fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CousersListBean item = (CousersListBean) adapter.getData().get(position);
        // A buyStatus of 0 opens the payment screen with the item's id, discounted price and
        // title. Any other value opens a detail page in a web activity, built from BASE_URL plus
        // the item id.
        if (item.buyStatus == 0) {
            fragment.activity.start(PayFragment.newInstance(item.id, item.discountPrice, item.title, 2));
        } else {
            WebANewActivity.start(fragment.activity, AppConstants.BASE_URL + "api/curriculum/detailPage?id=" + item.id, item.title);
        }
    }
}
