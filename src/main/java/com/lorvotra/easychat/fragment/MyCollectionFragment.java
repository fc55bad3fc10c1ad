/*
 * Shows a paged list of HomeListItemBean in one of two modes picked by the "type" argument: 1
 * loads collected items from user/collect and 2 loads watch history from user/watch. onBindView
 * reads the type, sets the title and apiPath, wires the adapter, requests page 1 and attaches the
 * listeners. The listeners reload through the static invokeLoadPage. Each request posts the stored
 * token along with the paging values, and MyCollectionSuccessCallback receives the page number.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import listener.MyCollectionErrorCallback;
import listener.MyCollectionItemClickListener;
import listener.MyCollectionLoadMoreListener;
import listener.MyCollectionRefreshListener;
import listener.MyCollectionSuccessCallback;

import util.PreferenceUtils;

import http.RequestBuilder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.PreferEverydayAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.HomeListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 */
public class MyCollectionFragment extends RainBowDelagate {

    public List<HomeListItemBean> items = new ArrayList<>();
    public PreferEverydayAdapter adapter;

    public RecyclerView recyclerView ;
    public SwipeRefreshLayout refreshLayout ;
    public int pageNum = 1 ;

    /**
     * 1-我的收藏 2-观看记录
     */
    public int type ;

    public String apiPath ;

    /**
     * Stores type under "type", which onBindView reads back through getArguments.
     */
    public static MyCollectionFragment newInstance(int type){
        Bundle args = new Bundle();
        args.putInt("type",type);
        MyCollectionFragment fragment = new MyCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Object getLayoutId() {
        return R.layout.fragment_team_permission;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setTitle(view ,"我的收藏");
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.ry_merchant_refresh);

        // The title and apiPath must both be set here before loadPage(1) runs below, because
        // loadPage uses apiPath as the URL.
        type = getArguments().getInt("type");
        if(type == 1){
            setTitle(view ,"我的收藏");
            apiPath = "user/collect";
        }else if(type == 2){
            setTitle(view ,"观看记录");
            apiPath = "user/watch";
        }

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(_mActivity);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PreferEverydayAdapter(items);
        adapter.setEmptyView(R.layout.empty_view,recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyCollectionItemClickListener(this));
        // Page 1 is requested as soon as the views are bound.
        loadPage(1);
        setupRefresh();
        setupLoadMore();
    }

    private void setupLoadMore() {
        adapter.setOnLoadMoreListener(new MyCollectionLoadMoreListener(this),recyclerView);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new MyCollectionRefreshListener(this));
    }

    /**
     * Static bridge so listener classes can reach the private loadPage.
     */
    public static void invokeLoadPage(MyCollectionFragment fragment, int pageNum){
        fragment.loadPage(pageNum);
    }

    private void loadPage(int pageNum){
        // When no token is stored the empty-string default is still sent as the token parameter.
        String token = (String) PreferenceUtils.get(_mActivity, AppConstants.TOKEN,"");
        RequestBuilder.create()
                .url(apiPath)
                .params("pageNum",pageNum)
                .params("pageSize",AppConstants.PAGE_SIZE)
                .params("token",token)
                .success(new MyCollectionSuccessCallback(this ,pageNum))
                .error(new MyCollectionErrorCallback(this))
                .build()
                .post();

    }
}
