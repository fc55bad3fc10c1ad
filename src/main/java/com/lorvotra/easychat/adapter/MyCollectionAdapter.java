/*
 * Shows collected HomeListItemBean entries as a title plus a cover image loaded from picUrl
 * through ImageLoader. Every cover load uses the adapter's shared ImageOptions, and each bind
 * starts a fresh load into the recycled ImageView.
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

public class MyCollectionAdapter extends BaseQuickAdapter<HomeListItemBean, BaseViewHolder> {

    /**
     * Built once per adapter and reused for every cover: a CornerTransform plus a placeholder
     * color shown until the image arrives.
     */
    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(R.color.image_placeholder);

    public MyCollectionAdapter(@Nullable List<HomeListItemBean> data) {
        super(R.layout.layout_item_collection, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeListItemBean item) {
        helper.setText(R.id.tv_item_title, item.title);
        // mContext is the base adapter's context; the load targets the row's iv_cover view.
        ImageLoader.with(mContext).load(item.picUrl)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_cover));
    }
}
