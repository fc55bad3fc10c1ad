/*
 * When the adapter asks for more rows, increments the fragment's page counter and loads that page,
 * so successive load-mores request pages 2, 3, 4.
 */
package listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.fragment.LoveValuableFragment;

public class LoveValuableLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public LoveValuableFragment fragment;

    public LoveValuableLoadMoreListener(LoveValuableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.pageNum++;
        LoveValuableFragment.invokeLoadPage(fragment, fragment.pageNum);
    }
}
