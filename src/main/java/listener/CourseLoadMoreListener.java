/*
 * When the adapter asks for more rows, advances the fragment's page counter and loads that page,
 * so page numbers grow 2, 3, 4 with each load-more.
 */
package listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.fragment.MyCouserListFragment;

public class CourseLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public MyCouserListFragment fragment;

    public CourseLoadMoreListener(MyCouserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.pageNum++;
        MyCouserListFragment.invokeLoadPage(fragment, fragment.pageNum);
    }
}
