/*
 * Binds video cards: title, like count, a VIP badge, a like icon and a cover loaded from picUrl
 * with the shared ImageOptions. The badge and the icon are set in both branches on every bind, so
 * recycled rows show no stale state. Taps on the whole card reach the item-child click listener
 * set on this adapter.
 */
package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.model.VideoItemBean;

import loader.ImageLoader;

import java.util.List;

import transform.CornerTransform;

public class VideoListAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(R.color.image_placeholder);

    public VideoListAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.layout_item_video, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoItemBean item) {
        helper.setText(R.id.tv_video_title, item.title);
        // Concatenating with "" turns like into a string, so the CharSequence overload of setText
        // is used.
        helper.setText(R.id.tv_like_count, item.like + "");
        // In setGone the second argument true means visible, so the badge shows only when showVip
        // is 1.
        if (item.showVip == 1) { // vip专享
            helper.setGone(R.id.tv_vip_badge, true);
        } else { // 非vip专享
            helper.setGone(R.id.tv_vip_badge, false);
        }
        // The like icon is on only when likeStatus is 1; any other value shows it off.
        if (item.likeStatus == 1) { // 已点赞
            helper.setImageResource(R.id.iv_like, R.drawable.ic_like_on);
        } else { // 非点赞
            helper.setImageResource(R.id.iv_like, R.drawable.ic_like_off);
        }
        ImageLoader.with(mContext).load(item.picUrl)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_video_cover));
        helper.addOnClickListener(R.id.video_item_layout);
    }
}
