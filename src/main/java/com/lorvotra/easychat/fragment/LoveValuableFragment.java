/*
 * Shows a paged vertical list of LoveValuableBean items fetched from the "cheats" endpoint, with
 * pull-to-refresh and load-more. onBindView wires the RecyclerView and adapter over the shared
 * items list, requests page 1, then hands this fragment to listener objects. Those listeners reach
 * the private loadPage and showCouponDialog only through the static invoke bridges. Each request
 * passes its page number to PageSuccessCallback, and the public items, adapter, refreshLayout and
 * pageNum fields are the state those callbacks can work with.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import listener.CouponButtonListener;
import listener.LoveValuableItemClickListener;
import listener.LoveValuableLoadMoreListener;
import listener.LoveValuableRefreshListener;
import listener.PageErrorCallback;
import listener.PageSuccessCallback;

import view.CustomDialog;

import http.RequestBuilder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.LoveValuableAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.LoveValuableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表白套路页面
 */
public class LoveValuableFragment extends RainBowDelagate {

    public RecyclerView recyclerView ;
    public SwipeRefreshLayout refreshLayout;
    public LoveValuableAdapter adapter ;
    public List<LoveValuableBean.LoveValuableItem> items = new ArrayList<>();
    /**
     * Starts at 1. loadPage takes its own pageNum parameter, which shadows this field, so loadPage
     * neither reads nor updates it.
     */
    public int pageNum = 1 ;

    /**
     * The Bundle carries no keys, but attaching it means getArguments returns a non-null value.
     */
    public static LoveValuableFragment newInstance(){
        Bundle args = new Bundle();
        LoveValuableFragment fragment = new LoveValuableFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Object getLayoutId() {
        return R.layout.fragment_team_permission;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.ry_merchant_refresh);

        setTitle(view ,"表白套路");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created over the items field itself, the same list instance the callbacks
        // can reach through this fragment.
        adapter = new LoveValuableAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view,recyclerView);

        // The first page is requested as soon as the views are bound, not lazily on first
        // visibility, and before the refresh and load-more listeners are attached.
        loadPage(1);

        setupRefresh();
        setupLoadMore();

        adapter.setOnItemClickListener(new LoveValuableItemClickListener(this));
    }

    private void setupLoadMore() {
        adapter.setOnLoadMoreListener(new LoveValuableLoadMoreListener(this), recyclerView);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new LoveValuableRefreshListener(this));
    }

    /**
     * Static bridge so listener classes can reach the private loadPage.
     */
    public static void invokeLoadPage(LoveValuableFragment fragment, int pageNum){
        fragment.loadPage(pageNum);
    }

    /**
     * Posts pageNum and the fixed AppConstants.PAGE_SIZE to "cheats". The same page number is
     * handed to PageSuccessCallback, so the callback receives the page it answers.
     */
    private void loadPage(int pageNum ){
        RequestBuilder.create()
                .url("cheats")
                .params("pageNum",pageNum)
                .params("pageSize",AppConstants.PAGE_SIZE)
                .success(new PageSuccessCallback(this , pageNum))
                .error(new PageErrorCallback(this))
                .build()
                .post();
    }


    /**
     * Static bridge so listener classes can reach the private showCouponDialog.
     */
    public static void invokeShowCouponDialog(LoveValuableFragment fragment, String wechat){
        fragment.showCouponDialog(wechat);
    }

    private void showCouponDialog(String wechat) {
        CustomDialog couponDialog = new CustomDialog(this._mActivity ,R.layout.coupon_dialog_layout,R.style.Dialog);
        TextView wechatText = couponDialog.findViewById(R.id.text_wechat);
        TextView countText = couponDialog.findViewById(R.id.text_count_wechat);
        Button btnGetCoupon = couponDialog.findViewById(R.id.btn_get_coupon);

        // Math.random() is in [0,1), so this is 0 to 8 after the cast, and the +1 below shows 1 to
        // 9. For example, 0.95 gives 8.55, which casts to 8 and is shown as 9.
        int randomCount= (int) (Math.random() * 9);
        // Html.fromHtml renders the count inside a font tag colored #30A2FC, between the two fixed
        // text parts.
        countText.setText(Html.fromHtml(new StringBuffer("还剩")
                .append("<font color='#30A2FC'><large>").append(randomCount + 1).append("</large></font>")
                .append("份，送完即止").toString())
        );
        wechatText.setText("领取微信："+ wechat);

        // The button listener receives this fragment, the wechat value and the dialog itself.
        btnGetCoupon.setOnClickListener(new CouponButtonListener(this ,wechat ,couponDialog));

        couponDialog.show();
    }
}
