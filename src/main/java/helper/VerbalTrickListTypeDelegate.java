/*
 * Returns each row's own ViewType field as its adapter view type, so the SEARCH_ITEM, EMPTY_ITEM
 * or LIST_ITEM set when rows are built decides the layout.
 */
package helper;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lorvotra.easychat.adapter.VerbalTrickListAdapter;
import com.lorvotra.easychat.model.VerbalTrickListItemBean;

public class VerbalTrickListTypeDelegate extends MultiTypeDelegate<VerbalTrickListItemBean> {

    public VerbalTrickListTypeDelegate(VerbalTrickListAdapter adapter) {
    }

    @Override
    public int getItemType(VerbalTrickListItemBean item) {
        return item.ViewType;
    }
}
