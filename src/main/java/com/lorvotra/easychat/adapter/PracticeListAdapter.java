/*
 * Binds practice items to rows showing the title, the type, the like count and a cover loaded from
 * picUrl. Each row's layout also carries the item's id as a tag, so a click handler can read the
 * id from the view alone.
 */
package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.model.PracticeListItemBean;

import loader.ImageLoader;

import java.util.List;

import transform.CornerTransform;

public class PracticeListAdapter extends BaseQuickAdapter<PracticeListItemBean, BaseViewHolder> {

    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(R.color.image_placeholder);


    public PracticeListAdapter(@Nullable List<PracticeListItemBean> data) {
        super(R.layout.layout_item_practice, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PracticeListItemBean item) {
        helper.setText(R.id.tv_item_title, item.title);
        helper.setText(R.id.tv_type, item.type);
        // Concatenating with "" turns like into a string, so the CharSequence overload of setText
        // is used.
        helper.setText(R.id.tv_practice_like, item.like + "");
        ImageLoader.with(mContext).load(item.picUrl)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_cover));
        // Plain setTag on practice_item_layout; a click handler reads the id back with getTag on
        // that view.
        helper.setTag(R.id.practice_item_layout, item.id);
    }
}
