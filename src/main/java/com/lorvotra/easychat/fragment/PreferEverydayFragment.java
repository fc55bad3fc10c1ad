/*
 * Shows a paged list of cases. The "excellence" argument picks the title (0 for case analysis, 1
 * for daily picks, anything else sets none) and is sent with every request. loadPage posts "case"
 * with pageNum and pageSize. Page 1 is loaded on bind and on pull-to-refresh, and each load-more
 * request fetches the next page. Item clicks go to a CaseItemClickListener given this fragment.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import callback.CaseItemClickListener;

import listener.PageErrorCallback;

import http.IError;
import http.ISuccess;
import http.RequestBuilder;

import toast.ToastUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.PreferEverydayAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.HomeListItemBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 功能：案例分析或每日优选列表
 */
public class PreferEverydayFragment extends RainBowDelagate {

    public RecyclerView recyclerView;
    public PreferEverydayAdapter everydayAdapter;
    public SwipeRefreshLayout refreshLayout;

    public List<HomeListItemBean> itemList = new ArrayList<>();
    /**
     * Holds the last page requested by paging; load-more increments it before fetching, so after
     * page 1 the first load-more asks for page 2.
     */
    public int pageNum = 1;
    /**
     * Read from the arguments in onBindView and sent with every page request.
     */
    public int excellence;

    @Override
    public Object setLayout() {
        return R.layout.fragment_everyday;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        // getArguments() is non-null only when the fragment was created through newInstance.
        excellence = getArguments().getInt("excellence");
        if (excellence == 0) {
            initTitle(view,"案例分析");
        } else if (excellence == 1) {
            initTitle(view,"每日优选");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        everydayAdapter = new PreferEverydayAdapter(itemList);
        recyclerView.setAdapter(everydayAdapter);
        // The empty layout is shown while the adapter has no items, including when page 1 returns
        // an empty list.
        everydayAdapter.setEmptyView(R.layout.layout_do_not_data, recyclerView);
        loadPage(1);
        setupRefresh();//下拉刷新
        setupLoadMore();//加载更多
        everydayAdapter.setOnItemClickListener(new CaseItemClickListener(this));
    }

    /**
     * Page 1 replaces the data and stops the refresh spinner. Later pages append and mark
     * load-more complete. A page shorter than PAGE_SIZE ends load-more. On success=false or a
     * network error, page 1 stops the spinner and later pages mark load-more failed.
     */
    private void loadPage(final int page) {
        // Reads the items from "data" then "list". For example, if PAGE_SIZE were 10, a 7-item
        // page would call loadMoreEnd. A JSON or parse error only shows a toast, leaving the
        // refresh spinner and load-more state unchanged.
        RequestBuilder.create().url("case")
                .params("pageNum", page)
                .params("pageSize", AppConstants.PAGE_SIZE)
                .params("excellence", excellence)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            if (resultObject.getBoolean("success")) {
                                JSONObject dataObject = resultObject.getJSONObject("data");
                                String caseList = dataObject.getString("list");
                                List<HomeListItemBean> data = JSON.parseArray(caseList, HomeListItemBean.class);
                                if (page == 1) {
                                    everydayAdapter.setNewData(data);
                                    refreshLayout.setRefreshing(false);
                                } else {
                                    everydayAdapter.addData(data);
                                    everydayAdapter.loadMoreComplete();
                                }
                                if (data.size() < AppConstants.PAGE_SIZE) {
                                    everydayAdapter.loadMoreEnd();
                                }
                            } else {
                                ToastUtils.show(activity, resultObject.getString("msg"));
                                PageErrorCallback.loadFailed(everydayAdapter, refreshLayout, page == 1);
                            }
                        } catch (Exception e) {
                            ToastUtils.show(activity, "解析异常" + e.toString());
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.show(activity, "服务器连接超时");
                        PageErrorCallback.loadFailed(everydayAdapter, refreshLayout, page == 1);
                    }
                })
                .build().post();
    }

    /**
     * Each load-more request increments pageNum first, so page numbers run 2, 3, 4 and so on after
     * an initial load or a refresh.
     */
    private void setupLoadMore() {
        everydayAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadPage(pageNum);
            }
        }, recyclerView);
    }

    /**
     * A refresh reloads page 1 and resets pageNum, so the next load-more requests page 2 again.
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
                pageNum = 1;
            }
        });
    }

    /**
     * The excellence value is carried in the arguments, where onBindView reads it.
     */
    public static PreferEverydayFragment newInstance(int excellence) {
        Bundle arg = new Bundle();
        arg.putInt("excellence", excellence);
        PreferEverydayFragment fragment = new PreferEverydayFragment();
        fragment.setArguments(arg);
        return fragment;
    }

}
