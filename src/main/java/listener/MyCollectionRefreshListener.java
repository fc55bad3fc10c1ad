/*
 * On pull-to-refresh, sets the shared page counter back to 1 and reloads page 1, so the next
 * load-more asks for page 2.
 */
package listener;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvotra.easychat.fragment.MyCollectionFragment;

public class MyCollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public MyCollectionFragment fragment;

    public MyCollectionRefreshListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNum = 1;
        MyCollectionFragment.invokeLoadPage(fragment, 1);
    }
}
