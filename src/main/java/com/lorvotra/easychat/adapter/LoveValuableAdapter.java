/*
 * Binds rows of LoveValuableBean items to title, author, number and date text, plus a thumbnail
 * with rounded corners loaded through the app's ImageLoader.
 */
package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.model.LoveValuableBean;

import loader.ImageLoader;

import java.util.List;

import transform.CornerTransform;

public class LoveValuableAdapter extends BaseQuickAdapter<LoveValuableBean.LoveValuableItem, BaseViewHolder> {

    /**
     * Created once per adapter and reused for each thumbnail, with corner radius 10 and a
     * placeholder color while loading.
     */
    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(R.color.image_placeholder);

    public LoveValuableAdapter(@Nullable List<LoveValuableBean.LoveValuableItem> data) {
        super(R.layout.item_love_valuable, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LoveValuableBean.LoveValuableItem item) {
        helper.setText(R.id.tv_love_title, item.title);
        helper.setText(R.id.tv_love_author, item.author);
        helper.setText(R.id.tv_love_number, item.number);
        helper.setText(R.id.tv_love_date, item.date);
        // Views are recycled, so each bind issues a fresh load into the reused image view.
        ImageLoader.with(mContext).load(item.thumbnail)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_love_thumbnail));
    }
}
