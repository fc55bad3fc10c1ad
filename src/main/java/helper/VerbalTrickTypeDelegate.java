/*
 * Uses each VerbalTrickItemBean's ViewType field directly as its adapter view type, so whoever
 * builds the rows decides their layout.
 */
package helper;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lorvotra.easychat.adapter.VerbalTrickAdapter;
import com.lorvotra.easychat.model.VerbalTrickItemBean;

public class VerbalTrickTypeDelegate extends MultiTypeDelegate<VerbalTrickItemBean> {

    public VerbalTrickTypeDelegate(VerbalTrickAdapter adapter) {
    }

    @Override
    public int getItemType(VerbalTrickItemBean item) {
        return item.ViewType;
    }
}
