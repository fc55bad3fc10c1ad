/*
 * On pull-to-refresh, resets the shared page counter to 1 before reloading page 1, so the next
 * load-more continues from page 2.
 */
package listener;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvotra.easychat.fragment.MyCouserListFragment;

public class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public MyCouserListFragment fragment;

    public CourseRefreshListener(MyCouserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNum = 1;
        MyCouserListFragment.invokeLoadPage(fragment, 1);
    }
}
