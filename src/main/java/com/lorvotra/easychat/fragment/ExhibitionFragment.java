/*
 * List of exhibition entries, each with text and an optional rounded image, fetched once from the
 * exhibition endpoint. newInstance stores a type in the arguments, and onBindView reads it back
 * and sends it as the request's type parameter. The anonymous adapter is backed by the items field
 * and handed to PageSuccessCallback to fill.
 */
package com.lorvotra.easychat.fragment;

import options.ImageOptions;

import listener.PageSuccessCallback;
import http.RequestBuilder;

import loader.ImageLoader;


import transform.CornerTransform;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.ExhibitionBean;


import java.util.ArrayList;
import java.util.List;

public class ExhibitionFragment extends RainBowDelagate {

    public RecyclerView recyclerView;
    public BaseQuickAdapter<ExhibitionBean, BaseViewHolder> adapter;
    /**
     * Backing list of the adapter; this same list object is passed in when the adapter is built.
     */
    public List<ExhibitionBean> items = new ArrayList<>();
    public ImageOptions requestOptions = ImageOptions.withTransform(new CornerTransform(10))
            .placeholder(R.color.image_placeholder);

    public static ExhibitionFragment newInstance(int type) {
        Bundle args = new Bundle();
        // Read back in onBindView, so a fragment built without newInstance has no arguments to
        // read.
        args.putInt("type", type);
        ExhibitionFragment fragment = new ExhibitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_exhibition;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        initTitle(view, "精彩展示");
        recyclerView = (RecyclerView) view.findViewById(R.id.exhibition_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<ExhibitionBean, BaseViewHolder>(R.layout.item_exhibition, items) {
            @Override
            public void convert(BaseViewHolder helper, ExhibitionBean item) {
                helper.setText(R.id.tv_exhibition_content, item.content);
                // Passes whether the item has a non-empty image URL as the helper's visibility
                // flag, so text-only items drop the image view.
                helper.setGone(R.id.iv_exhibition_image, !TextUtils.isEmpty(item.imageUrl));
                ImageLoader.with(mContext).load(item.imageUrl)
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.iv_exhibition_image));
            }
        };
        recyclerView.setAdapter(adapter);
        // Loads only once per view creation, instead of on each onSupportVisible.
        loadExhibitions(getArguments().getInt("type"));
    }

    private void loadExhibitions(int type) {
        RequestBuilder.create().url("exhibition")
                .params("type", type)
                .loader(activity)
                .success(new PageSuccessCallback(this, adapter, null, 1, ExhibitionBean.class))
                .build().post();
    }
}
