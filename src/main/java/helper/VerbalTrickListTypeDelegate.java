package helper;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lorvotra.easychat.adapter.VerbalTrickListAdapter;
import com.lorvotra.easychat.model.VerbalTrickListItemBean;

/**
 * A search row's view type is the ViewType its item carries.
 */
public class VerbalTrickListTypeDelegate extends MultiTypeDelegate<VerbalTrickListItemBean> {

    public VerbalTrickListAdapter adapter;

    public VerbalTrickListTypeDelegate(VerbalTrickListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemType(VerbalTrickListItemBean item) {
        return item.ViewType;
    }
}
