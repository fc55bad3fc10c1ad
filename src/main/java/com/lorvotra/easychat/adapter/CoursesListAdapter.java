/*
 * Binds course rows to the title, the discount price, the study count and a rounded cover image
 * loaded through the app's ImageLoader.
 */
package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.model.CousersListBean;

import loader.ImageLoader;

import java.util.List;

import transform.CornerTransform;

public class CoursesListAdapter extends BaseQuickAdapter<CousersListBean, BaseViewHolder> {

    /**
     * One options object, with corner radius 10 and a placeholder color, is shared by every row of
     * this adapter.
     */
    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(R.color.image_placeholder);

    public CoursesListAdapter(@Nullable List<CousersListBean> data) {
        super(R.layout.item_course, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CousersListBean item) {
        helper.setText(R.id.tv_course_title, item.title);
        // A discount price of 99 shows as ￥99, and a study count of 120 shows as 120人学习.
        helper.setText(R.id.tv_course_price, "￥" + item.discountPrice);
        helper.setText(R.id.tv_course_study, item.studyNum + "人学习");
        ImageLoader.with(mContext).load(item.bannerUrl)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_course_cover));
    }
}
