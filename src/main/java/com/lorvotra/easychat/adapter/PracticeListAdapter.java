package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.model.PracticeListItemBean;

import loader.ImageLoader;

import java.util.List;

import transform.CornerTransform;

/**
 * Binds a practice row: title, type, like count and rounded cover picture.
 */
public class PracticeListAdapter extends BaseQuickAdapter<PracticeListItemBean, BaseViewHolder> {

    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(2131034259);


    public PracticeListAdapter(@Nullable List<PracticeListItemBean> data) {
        super(2131427467, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PracticeListItemBean item) {
        helper.setText(2131231215, item.title);
        helper.setText(2131231169, item.type);
        // Appending "" passes text, so the int is not taken as a string resource id.
        helper.setText(2131231174, item.like + "");
        ImageLoader.with(mContext).load(item.picUrl)
                .apply(requestOptions)
                .into((ImageView) helper.getView(2131230902));
        // Stores the item id as that view's tag for later lookup.
        helper.setTag(2131231054, item.id);
    }
}
