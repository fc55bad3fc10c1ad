/*
 * Renders search results as a multi-type list with four registered types: 1 search box, 2 result
 * group, 4 empty-result tip and 5 bottom. Type 5 has no case in convert, so its layout is shown as
 * inflated. A result group binds its contents into a nested vertical list, whose copy and row taps
 * go to VerbalTrickListChildClickListener together with the group item. The search box links views
 * through tags, so a click handler can reach the edit field and the opposite toggle from the
 * clicked view. Static accessors expose the base context and the OnKeywordListener.
 */
package com.lorvotra.easychat.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.model.VerbalTrickListItemBean;
import com.lorvotra.easychat.model.VerbalTrickListPageBean;

import java.util.List;

import helper.VerbalTrickListChildClickListener;
import helper.VerbalTrickListTypeDelegate;

public class VerbalTrickListAdapter extends BaseQuickAdapter<VerbalTrickListItemBean, BaseViewHolder> {

    public OnKeywordListener listener;

    public interface OnKeywordListener {

        void onPositionSelected(int position);

    }

    public void setListener(OnKeywordListener listener) {
        this.listener = listener;
    }

    public static Context getContext(VerbalTrickListAdapter adapter) {
        // Returns the base adapter's context, which this class does not hide.
        return adapter.mContext;
    }

    public static OnKeywordListener getListener(VerbalTrickListAdapter adapter) {
        return adapter.listener;
    }

    public VerbalTrickListAdapter(@Nullable List<VerbalTrickListItemBean> data) {
        super(data);
        // 设置多项目类型
        setMultiTypeDelegate(new VerbalTrickListTypeDelegate(this));

        getMultiTypeDelegate()
                .registerItemType(2, R.layout.item_trick_group)
                .registerItemType(1, R.layout.item_search_box)
                .registerItemType(4, R.layout.layout_search_empty)
                .registerItemType(5, R.layout.layout_search_bottom);
    }

    @Override
    public void convert(BaseViewHolder helper, VerbalTrickListItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.tv_search);
                EditText editText = helper.getView(R.id.et_search);
                editText.setHint("请输入妹子说的话搜索聊天话术");
                // The search button's tag carries the EditText, so its handler can read the typed
                // query.
                helper.setTag(R.id.tv_search, editText);
                // Every bind resets the field to the item's keyWord, replacing any text typed
                // since.
                editText.setText(item.keyWord);

                helper.addOnClickListener(R.id.tv_girl);
                // tv_girl holds two tags: the default tag is the tv_boy view, and the
                // tag_search_edit key holds the EditText. The keyed setTag does not overwrite the
                // default tag; tv_boy mirrors this setup.
                helper.setTag(R.id.tv_girl, helper.getView(R.id.tv_boy));
                helper.setTag(R.id.tv_girl, R.id.tag_search_edit, editText);

                helper.addOnClickListener(R.id.tv_boy);
                helper.setTag(R.id.tv_boy, helper.getView(R.id.tv_girl));
                helper.setTag(R.id.tv_boy, R.id.tag_search_edit, editText);
                break;
            case 2:
                helper.setText(R.id.tv_title, item.verbalTrickListPageBean.title);
                RecyclerView recyclerView = helper.getView(R.id.inner_recycler_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // A new inner adapter and layout manager are built on every bind of a group row.
                BaseQuickAdapter adapter = new VerbalTrickChildItemAdapter(item.verbalTrickListPageBean.contents);
                recyclerView.setAdapter(adapter);
                // The listener gets the whole group item, so it can tell which group's contents a
                // tap came from.
                adapter.setOnItemChildClickListener(new VerbalTrickListChildClickListener(this, item));
                break;
            case 4:
                TextView textView = helper.getView(R.id.tv_empty_tip);
                textView.setGravity(Gravity.CENTER);
                String content = "目前这句话暂时没有录入进去<br>话术每天都会更新，请明天再来搜索!";
                // Html.fromHtml turns the <br> into a line break, splitting the tip over two
                // centred lines.
                textView.setText(Html.fromHtml(content));
                break;
        }

    }

    /**
     * Lists one group's contents, each row with its text, a sex avatar and two click targets.
     */
    public class VerbalTrickChildItemAdapter extends BaseQuickAdapter<VerbalTrickListPageBean.VerbalTrickContent, BaseViewHolder> {

        public VerbalTrickChildItemAdapter(@Nullable List<VerbalTrickListPageBean.VerbalTrickContent> data) {
            super(R.layout.item_trick_content, data);
        }


        @Override
        public void convert(BaseViewHolder helper, VerbalTrickListPageBean.VerbalTrickContent item) {
            helper.setText(R.id.tv_content, item.content);
            // sex 1 shows the boy avatar and 0 the girl avatar; any other value leaves iv_sex
            // unchanged, so a recycled row keeps its previous image.
            if (item.sex == 1) {
                helper.setImageResource(R.id.iv_sex, R.drawable.ic_avatar_boy);
            } else if (item.sex == 0) {
                helper.setImageResource(R.id.iv_sex, R.drawable.ic_avatar_girl);
            }
            // Both the copy button and the row layout route taps to the child-click listener set
            // on this inner adapter.
            helper.addOnClickListener(R.id.btn_copy);
            helper.addOnClickListener(R.id.trick_content_layout);
        }
    }

}
