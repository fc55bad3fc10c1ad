/*
 * Paged success handler for the collection list that uses the fragment's adapter and refresh
 * layout and reads each item as HomeListItemBean.
 */
package listener;

import com.lorvotra.easychat.fragment.MyCollectionFragment;
import com.lorvotra.easychat.model.HomeListItemBean;

public class MyCollectionSuccessCallback extends PageSuccessCallback {

    public MyCollectionSuccessCallback(MyCollectionFragment fragment, int page) {
        super(fragment, fragment.adapter, fragment.refreshLayout, page, HomeListItemBean.class);
    }
}
