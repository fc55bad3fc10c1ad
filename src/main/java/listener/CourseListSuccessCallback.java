/*
 * Paged success handler for the course list that passes the fragment's adapter and refresh layout
 * to the shared parser and reads each item as CousersListBean.
 */
package listener;

import com.lorvotra.easychat.fragment.MyCouserListFragment;
import com.lorvotra.easychat.model.CousersListBean;

public class CourseListSuccessCallback extends PageSuccessCallback {

    public CourseListSuccessCallback(MyCouserListFragment fragment, int page) {
        super(fragment, fragment.adapter, fragment.refreshLayout, page, CousersListBean.class);
    }
}
