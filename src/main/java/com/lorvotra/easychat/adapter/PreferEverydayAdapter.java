/*
 * Binds HomeListItemBean entries into layout_item_everyday rows: title, type and a cover loaded
 * from picUrl. Every cover load uses the adapter's shared ImageOptions, with a CornerTransform and
 * a placeholder color.
 */
package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.model.HomeListItemBean;

import loader.ImageLoader;

import java.util.List;

import transform.CornerTransform;

public class PreferEverydayAdapter extends BaseQuickAdapter<HomeListItemBean, BaseViewHolder> {

    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(R.color.image_placeholder);

    public PreferEverydayAdapter(@Nullable List<HomeListItemBean> data) {
        super(R.layout.layout_item_everyday, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeListItemBean item) {
        helper.setText(R.id.tv_item_title, item.title);
        helper.setText(R.id.tv_type, item.type);
        // Each bind starts a new load into the row's recycled iv_cover view.
        ImageLoader.with(mContext).load(item.picUrl)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_cover));
    }
}
