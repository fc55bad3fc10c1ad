/*
 * Handles a tap on a row by taking the item at that position from the adapter's data and passing
 * its wechat value to the fragment's coupon dialog helper.
 */
package listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.fragment.LoveValuableFragment;
import com.lorvotra.easychat.model.LoveValuableBean;

public class LoveValuableItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public LoveValuableFragment fragment;

    public LoveValuableItemClickListener(LoveValuableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires every row in this adapter to hold a LoveValuableItem.
        LoveValuableBean.LoveValuableItem item = (LoveValuableBean.LoveValuableItem) adapter.getData().get(position);
        LoveValuableFragment.invokeShowCouponDialog(fragment, item.wechat);
    }
}
