/*
 * Shows each MyQuestionBean as its problem text and its likeCount in an item_question_classify
 * row. No image is loaded.
 */
package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.model.MyQuestionBean;

import java.util.List;

public class QuestionClassifyListAdapter extends BaseQuickAdapter<MyQuestionBean, BaseViewHolder> {

    public ImageOptions requestOptions;

    public QuestionClassifyListAdapter(@Nullable List<MyQuestionBean> data) {
        super(R.layout.item_question_classify, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MyQuestionBean item) {
        // tv_title shows the problem field, not a separate title.
        helper.setText(R.id.tv_title, item.problem);
        helper.setText(R.id.tv_question_like, item.likeCount);
    }
}
