/*
 * Shows a paged list of practice cases for one classifyId, with pull-to-refresh and load-more.
 * Both gestures go through loadPage, which posts the classifyId, page number and page size to
 * "case/practice". Results and errors go to PageSuccessCallback and PageErrorCallback, which
 * receive the same adapter and refresh layout. The pageNum field is the counter shared by the two
 * gestures. Tapping a row opens the case detail page for that row's id in WebANewActivity.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import listener.PageErrorCallback;
import listener.PageSuccessCallback;
import http.RequestBuilder;


import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.activity.WebANewActivity;
import com.lorvotra.easychat.adapter.PracticeListAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.PracticeListItemBean;


import java.util.ArrayList;
import java.util.List;


public class SchoolPracticeFragment extends RainBowDelagate {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public PracticeListAdapter adapter;
    /**
     * This list is handed to the adapter as its backing data.
     */
    public List<PracticeListItemBean> items = new ArrayList<>();
    /**
     * This is the page number of the last load-more request. It is reset to 1 by refresh and
     * incremented by load-more.
     */
    public int pageNum = 1;
    public String classifyId;

    public static SchoolPracticeFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        SchoolPracticeFragment fragment = new SchoolPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_school_practice;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // This must be read before the loadPage call below, because every request sends it as
        // "classifyId".
        classifyId = getArguments().getString("classifyId");
        recyclerView = (RecyclerView) view.findViewById(R.id.practice_recycler);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.practice_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PracticeListAdapter(items);
        recyclerView.setAdapter(adapter);
        // The first load uses page 1 and matches pageNum's starting value, so the first load-more
        // asks for page 2.
        loadPage(1);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the counter keeps the next load-more in step: after a refresh it
                // requests page 2 again.
                pageNum = 1;
                loadPage(1);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter goes up before the request, so after page 1 the sequence is 2, 3, 4
                // and so on.
                pageNum++;
                loadPage(pageNum);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // This reads the adapter field rather than the callback's parameter a; both refer
                // to the same adapter.
                PracticeListItemBean item = adapter.getData().get(position);
                WebANewActivity.start(activity, AppConstants.BASE_URL + "api/case/detailPage?id=" + item.id, item.title);
            }
        });
    }

    /**
     * The same page value goes both into the request parameters and into PageSuccessCallback, so
     * the callback receives the page number that was actually requested.
     */
    private void loadPage(final int page) {
        RequestBuilder.create().url("case/practice")
                .params("classifyId", classifyId)
                .params("pageNum", page)
                .params("pageSize", AppConstants.PAGE_SIZE)
                .success(new PageSuccessCallback(this, adapter, refreshLayout, page, PracticeListItemBean.class))
                .error(new PageErrorCallback(this, adapter, refreshLayout))
                .build().post();
    }
}
