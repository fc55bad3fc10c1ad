/*
 * Copies the text of a tapped entry in one verbal-trick group to the system clipboard and confirms
 * with a toast. Each instance is bound to a single list row, and the click position selects an
 * entry within that row's contents.
 */
package helper;

import toast.ToastUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.adapter.VerbalTrickListAdapter;
import com.lorvotra.easychat.model.VerbalTrickListItemBean;

public class VerbalTrickListChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public VerbalTrickListAdapter adapter;
    public VerbalTrickListItemBean item;

    public VerbalTrickListChildClickListener(VerbalTrickListAdapter adapter, VerbalTrickListItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter childAdapter, View view, int position) {
        // The context comes from the outer adapter through its static accessor, because this
        // listener holds no context of its own.
        Context context = VerbalTrickListAdapter.getContext(adapter);
        // The position indexes the contents of the group attached at construction, not the outer
        // list.
        String content = item.verbalTrickListPageBean.contents.get(position).content;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces the current primary clip with plain text labelled "content".
        cm.setPrimaryClip(ClipData.newPlainText("content", content));
        ToastUtils.show(context, "话术已复制");
    }
}
