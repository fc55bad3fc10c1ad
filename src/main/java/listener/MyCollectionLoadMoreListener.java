/*
 * When the adapter asks for more rows, increments the fragment's page counter and loads that page,
 * so successive load-mores request pages 2, 3, 4.
 */
package listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.fragment.MyCollectionFragment;

public class MyCollectionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public MyCollectionFragment fragment;

    public MyCollectionLoadMoreListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.pageNum++;
        MyCollectionFragment.invokeLoadPage(fragment, fragment.pageNum);
    }
}
