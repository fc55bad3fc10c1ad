/*
 * Shows a single page of videos in a vertical list and reloads it each time the fragment becomes
 * visible. Each load posts the stored token with page 1 and the shared page size to "video/list".
 * The response is handed to PageSuccessCallback, which receives the adapter, no refresh layout and
 * page number 1. Tapping a child view inside a row opens that video's link and title in
 * WebANewActivity.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import listener.PageSuccessCallback;
import http.RequestBuilder;


import util.PreferenceUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.activity.WebANewActivity;
import com.lorvotra.easychat.adapter.VideoListAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.VideoItemBean;


import java.util.ArrayList;

public class SchoolFragment extends RainBowDelagate implements BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView recyclerView;
    public VideoListAdapter adapter;

    public static SchoolFragment newInstance() {
        Bundle args = new Bundle();
        SchoolFragment fragment = new SchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_school;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with an empty list, and rows arrive only through the
        // PageSuccessCallback in loadVideos.
        adapter = new VideoListAdapter(new ArrayList<VideoItemBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadVideos();
    }

    private void loadVideos() {
        RequestBuilder.create().url("video/list")
                .params("token", PreferenceUtils.get(activity, AppConstants.TOKEN, ""))
                .params("pageNum", 1)
                .params("pageSize", AppConstants.PAGE_SIZE)
                .success(new PageSuccessCallback(this, adapter, null, 1, VideoItemBean.class))
                .build().post();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the list filled by the last
        // successful load.
        VideoItemBean item = (VideoItemBean) adapter.getData().get(position);
        WebANewActivity.start(activity, item.videoLink, item.title);
    }
}
