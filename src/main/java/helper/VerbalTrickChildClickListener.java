/*
 * Forwards a child click in a nested category list to the listener held by VerbalTrickAdapter,
 * passing the view, the position and that child's name and id. The childs list must be the same
 * list the child adapter displays, because the click position indexes it directly.
 */
package helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.adapter.VerbalTrickAdapter;
import com.lorvotra.easychat.model.VerbalTrickPageBean;

import java.util.List;

public class VerbalTrickChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public VerbalTrickAdapter adapter;
    public List<VerbalTrickPageBean.CategoryChild> childs;

    public VerbalTrickChildClickListener(VerbalTrickAdapter adapter, List<VerbalTrickPageBean.CategoryChild> childs) {
        this.adapter = adapter;
        this.childs = childs;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter childAdapter, View view, int position) {
        // The position comes from the child adapter and indexes this list, which belongs to the
        // category the child adapter shows.
        VerbalTrickPageBean.CategoryChild child = childs.get(position);
        VerbalTrickAdapter.getListener(adapter).onChildClick(view, position, child.name, child.id);
    }
}
