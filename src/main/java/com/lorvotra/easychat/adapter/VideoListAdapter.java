package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.model.VideoItemBean;

import loader.ImageLoader;

import java.util.List;

import transform.CornerTransform;

/**
 * Video row: title, like count, VIP badge, like icon and rounded cover.
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(2131034259);

    public VideoListAdapter(@Nullable List<VideoItemBean> data) {
        super(2131427474, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoItemBean item) {
        helper.setText(2131231222, item.title);
        // Appending "" passes text, so the int is not taken as a string resource id.
        helper.setText(2131231160, item.like + "");
        // The flag means visible, so the badge shows only when showVip is 1.
        if (item.showVip == 1) { // vip专享
            helper.setGone(2131231168, true);
        } else { // 非vip专享
            helper.setGone(2131231168, false);
        }
        // Any likeStatus other than 1 shows the not-liked icon.
        if (item.likeStatus == 1) { // 已点赞
            helper.setImageResource(2131230884, 2131165390);
        } else { // 非点赞
            helper.setImageResource(2131230884, 2131165391);
        }
        ImageLoader.with(mContext).load(item.picUrl)
                .apply(requestOptions)
                .into((ImageView) helper.getView(2131230923));
        helper.addOnClickListener(2131230967);
    }
}
