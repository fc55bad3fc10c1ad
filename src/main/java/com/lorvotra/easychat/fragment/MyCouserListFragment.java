/*
 * Shows the user's courses from user/curriculum in a two-column grid with pull-to-refresh and
 * load-more. Unlike the other list pages, the first page is requested in onLazyInitView rather
 * than onBindView. Listeners get this fragment and reload through the static invokeLoadPage.
 * Requests use GET with the stored token and paging values; CourseListSuccessCallback receives the
 * page number, and PageErrorCallback receives the adapter and refreshLayout.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import listener.CourseItemClickListener;
import listener.CourseListSuccessCallback;
import listener.CourseLoadMoreListener;
import listener.CourseRefreshListener;
import listener.PageErrorCallback;

import util.PreferenceUtils;

import view.GridSpacingItemDecoration;

import http.RequestBuilder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.CoursesListAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.CousersListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCouserListFragment extends RainBowDelagate {

    public RecyclerView recyclerView ;
    public SwipeRefreshLayout refreshLayout ;

    public CoursesListAdapter adapter;
    public List<CousersListBean> items = new ArrayList<>();

    /**
     * Starts at 1. loadPage's parameter shadows this field, so loadPage does not change it.
     */
    public int pageNum = 1 ;

    public static MyCouserListFragment newInstance(){
        Bundle args = new Bundle();
        MyCouserListFragment fragment = new MyCouserListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Object getLayoutId() {
        return R.layout.fragment_team_permission;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Must run first, because the following steps use recyclerView and refreshLayout.
        bindViews(view);
        setTitle(view ,"我的课程");
        adapter = new CoursesListAdapter(items);
        recyclerView.setAdapter(adapter);

        // Two columns. The first argument of GridSpacingItemDecoration below must stay equal to this
        // span count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity,2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The first argument is the span count from the layout manager above, and 30 is the
        // spacing passed to the decoration.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,30,false));

        adapter.setEmptyView(R.layout.empty_view,recyclerView);
        // The adapter is bound to the same recyclerView it was set on and passed to setEmptyView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new CourseItemClickListener(this));

        setupRefresh();
        setupLoadMore();
    }

    private void setupLoadMore() {
        adapter.setOnLoadMoreListener(new CourseLoadMoreListener(this), recyclerView);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new CourseRefreshListener(this));
    }

    private void bindViews(View view){
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.ry_merchant_refresh);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadPage(1);
    }

    /**
     * Static bridge so listener classes can reach the private loadPage.
     */
    public static void invokeLoadPage(MyCouserListFragment fragment, int pageNum){
        fragment.loadPage(pageNum);
    }

    /**
     * The token defaults to an empty string and is sent even then. This page uses get() where the
     * other list pages use post().
     */
    private void loadPage(int pageNum){
        String token = (String) PreferenceUtils.get(_mActivity, AppConstants.TOKEN,"");
        RequestBuilder.create()
                .url("user/curriculum")
                .params("token",token)
                .params("pageNum",pageNum)
                .params("pageSize",AppConstants.PAGE_SIZE)
                .success(new CourseListSuccessCallback(this ,pageNum))
                .error(new PageErrorCallback(this, adapter, refreshLayout))
                .build()
                .get();
    }
}
