package com.lorvotra.easychat.adapter;

import options.ImageOptions;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.model.MyQuestionBean;

import java.util.List;

/**
 * Shows each question's text and its like count. requestOptions is not used in this class.
 */
public class QuestionClassifyListAdapter extends BaseQuickAdapter<MyQuestionBean, BaseViewHolder> {

    public ImageOptions requestOptions;

    public QuestionClassifyListAdapter(@Nullable List<MyQuestionBean> data) {
        super(2131427369, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MyQuestionBean item) {
        helper.setText(2131231214, item.problem);
        helper.setText(2131231192, item.likeCount);
    }
}
