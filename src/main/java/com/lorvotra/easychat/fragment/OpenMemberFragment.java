/*
 * Shows a membership purchase screen. On bind it requests the "rights/list" plans into memberList,
 * binds the views, and fills a three-column grid whose item clicks record memberId and price.
 * Tapping the monthly or yearly plan row sets payType and, once a plan is chosen, posts
 * "payment/createPayment" with the saved token. A successful response's "data" string goes to a
 * MemberQrImageRunnable on a new thread. A redeem button opens a pay dialog whose plan rows reuse
 * this fragment's onClick, and an activation-code link starts ActivationCodeFragment for a result.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import callback.MemberCopyWechatListener;
import callback.MemberQrImageRunnable;

import util.ScreenUtils;
import util.PreferenceUtils;

import view.CustomDialog;
import view.GridSpacingItemDecoration;
import view.QrCodeDialog;

import http.ISuccess;
import http.RequestBuilder;

import date.DateFormatUtils;

import toast.ToastUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.MemberTypeAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.MemberListBean;
import com.lorvotra.easychat.widget.MyRecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：开通VIP页面
 */
public class OpenMemberFragment extends RainBowDelagate implements View.OnClickListener {

    public LinearLayout layoutBody;
    public ImageView imageHeader;
    public MyRecyclerView recyclerMembers;
    public RelativeLayout layoutPlanYearly;
    public ImageView imageCheckYearly;
    public ImageView imageCheckMonthly;
    public RelativeLayout layoutPlanMonthly;
    public ImageView imageBadgeMonthly;
    public ImageView imageBadgeYearly;
    public Button buttonPay;
    public TextView textPlanTitle;
    public Button buttonRedeem;
    public TextView textActivate;
    public FrameLayout frameBanner;

    /**
     * Created in onBindView after loadRights has been called, so the rights callback needs this to
     * be set by the time the response arrives.
     */
    public MemberTypeAdapter memberTypeAdapter;
    /**
     * The same list instance is handed to the adapter, so the rights callback and the item-click
     * handler change it in place and then notify the adapter instead of swapping lists.
     */
    public List<MemberListBean> memberList = new ArrayList<>();
    /**
     * Stays null until a grid item is clicked; both plan-row branches of onClick refuse to create
     * a payment while it is empty.
     */
    public String memberId;
    /**
     * Copied from the selected bean and only read by showPayDialog; it is 0.0 until an item is
     * clicked.
     */
    public double price;
    /**
     * Sent to the server as "payType"; payType starts at monthly, and onClick only swaps the check
     * images when the value actually changes.
     */
    public static final int PAY_TYPE_MONTHLY = 1;
    public static final int PAY_TYPE_YEARLY = 2;
    public int payType = PAY_TYPE_MONTHLY;
    public TextView textCountToday;


    /**
     * An empty argument Bundle is still attached, so getArguments() returns non-null for this
     * fragment.
     */
    public static OpenMemberFragment newInstance() {
        Bundle arg = new Bundle();
        OpenMemberFragment fragment = new OpenMemberFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_member;
    }

    /**
     * Binding order matters: views must be found before listeners are set and before the adapter
     * is attached to recyclerMembers.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        initTitle(view,"我的特权");
        loadRights();
        bindViews(view);
        setupClickListeners();


        memberTypeAdapter = new MemberTypeAdapter(memberList);
        recyclerMembers.setAdapter(memberTypeAdapter);
        recyclerMembers.setNestedScrollingEnabled(false);
         // Three columns; the decoration below is given the same span count of 3 so spacing lines
         // up with the grid.
         LinearLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerMembers.setLayoutManager(layoutManager);
        recyclerMembers.addItemDecoration(new GridSpacingItemDecoration(3, 26, true));
        // Clears isSelected on every bean and then sets it on the clicked one, so at most one plan
        // is selected; memberId and price follow the latest click, and the title shows it as a
        // renewal.
        memberTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                MemberListBean bean = memberList.get(position);
                for (int i = 0; i < memberList.size(); i++) {
                    memberList.get(i).isSelected = false;
                }
                bean.isSelected = true;
                memberId = bean.id;
                memberTypeAdapter.selectPosition(position);
                memberTypeAdapter.notifyDataSetChanged();
                textPlanTitle.setText("老会员续费" + bean.title);
                price = bean.price;

            }
        });
        // Banner height is half the screen width, e.g. 1080 px wide gives a 1080 x 540 banner.
        int width = ScreenUtils.getScreenWidth(getActivity());
        frameBanner.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (width / 2f)));
        // The key is today's formatted date with "member" appended, so each day has its own stored
        // count; 0 is the default and means none has been stored yet today.
        int count = (Integer) PreferenceUtils.get(activity, DateFormatUtils.format("yyyy-MM-dd")+"member", 0);
        if (count == 0) {
            // Math.random() is in [0, 1), so the count is 100 to 199, e.g. 0.37 gives 137; storing
            // it keeps the same number on screen for the rest of the day.
            int countRan = (int) (Math.random() * 100 + 100);
            PreferenceUtils.put(activity, DateFormatUtils.format("yyyy-MM-dd")+"member", countRan);
            count=countRan;
        }
        textCountToday.setText("今天已有" + count + "人开通会员，祝你快速脱单");
    }

    /**
     * GETs the plan list and replaces memberList with the parsed "data" array; an empty "data"
     * leaves the current list untouched, and any JSON or parse error only shows a toast.
     */
    private void loadRights() {
        RequestBuilder.create().url("rights/list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            result = new JSONObject(result).getString("data");
                            if (!TextUtils.isEmpty(result)) {
                                memberList.clear();
                                memberList.addAll(JSON.parseArray(result, MemberListBean.class));
                                // Selection state is reset for the new list before the adapter
                                // redraws.
                                memberTypeAdapter.initSelection();
                                memberTypeAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            ToastUtils.show(activity, "解析异常：" + ex.toString());
                        }
                    }
                })
                .build().get();
    }

    private void setupClickListeners() {
        layoutPlanYearly.setOnClickListener(this);
        layoutPlanMonthly.setOnClickListener(this);
        buttonPay.setOnClickListener(this);
        buttonRedeem.setOnClickListener(this);
        textActivate.setOnClickListener(this);
    }

    /**
     * Needs a saved token: without one it toasts and opens LoginFragment instead of sending
     * anything. orderType is fixed at 1 here, while PayFragment sends its own. On success=false
     * the server's "msg" is toasted; otherwise "data" is passed to saveQrImage.
     */
    private void createPayment() {
        String token = (String) PreferenceUtils.get(activity, AppConstants.TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            RequestBuilder.create().url("payment/createPayment")
                    .params("token", token)
                    .params("id", memberId)
                    .params("payType", payType)
                    .params("orderType", 1)
                    .loader(activity)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject resultObject = new JSONObject(result);
                                if (resultObject.getBoolean("success")) {
                                    saveQrImage(resultObject.getString("data"));
                                } else {
                                    ToastUtils.show(activity, resultObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                ToastUtils.show(activity, "解析异常" + e.toString());
                            }
                        }
                    }).build().post();
        } else {
            ToastUtils.show(activity, "尚未登录，请登录后购买");
            activity.start(LoginFragment.newInstance());
        }
    }

    /**
     * The plan-row IDs also exist in the pay dialog layout, and showPayDialog routes those rows
     * here too. Either source updates payType and then immediately creates a payment if a plan is
     * selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutPlanYearly:
                if (payType != PAY_TYPE_YEARLY) {
                    imageBadgeYearly.setImageResource(R.drawable.default_checked);
                    imageCheckMonthly.setImageResource(R.drawable.default_check);
                    payType = PAY_TYPE_YEARLY;
                }
                if (!TextUtils.isEmpty(memberId)) {
                    createPayment();//创建订单
                } else {
                    ToastUtils.show(activity, "请选择会员权益");
                }
                break;
            case R.id.layoutPlanMonthly:
                if (payType != PAY_TYPE_MONTHLY) {
                    imageBadgeYearly.setImageResource(R.drawable.default_check);
                    imageCheckMonthly.setImageResource(R.drawable.default_checked);
                    payType = PAY_TYPE_MONTHLY;
                }
                if (!TextUtils.isEmpty(memberId)) {
                    createPayment();//创建订单
                } else {
                    ToastUtils.show(activity, "请选择会员权益");
                }
                break;
            case R.id.buttonRedeem:
                showPayDialog();
                break;
            case R.id.textActivate://激活码兑换
                startForResult(ActivationCodeFragment.newInstance(), 100);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request code 100 is the one used when starting ActivationCodeFragment; only its result
        // code 200 shows the "activated" variant (flag 1).
        if (requestCode == 100 && resultCode == 200) {
            showSuccessDialog(1);
        }
    }

    /**
     * handleMessage ignores the message contents, so any message sent to this handler shows the
     * flag-2 "opened" dialog on the handler's thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            showSuccessDialog(2);
        }
    };

    /**
     * Each cast must match the view type in fragment_member, or a ClassCastException is thrown
     * during onBindView.
     */
    private void bindViews(View view) {
        layoutBody = (LinearLayout) view.findViewById(R.id.layoutBody);
        imageHeader = (ImageView) view.findViewById(R.id.imageHeader);
        recyclerMembers = (MyRecyclerView) view.findViewById(R.id.recyclerMembers);
        layoutPlanYearly = (RelativeLayout) view.findViewById(R.id.layoutPlanYearly);
        imageCheckYearly = (ImageView) view.findViewById(R.id.imageCheckYearly);
        imageCheckMonthly = (ImageView) view.findViewById(R.id.imageCheckMonthly);
        layoutPlanMonthly = (RelativeLayout) view.findViewById(R.id.layoutPlanMonthly);
        imageBadgeMonthly = (ImageView) view.findViewById(R.id.imageBadgeMonthly);
        imageBadgeYearly = (ImageView) view.findViewById(R.id.imageBadgeYearly);
        buttonPay = (Button) view.findViewById(R.id.buttonPay);
        textPlanTitle = (TextView) view.findViewById(R.id.textPlanTitle);
        buttonRedeem = (Button) view.findViewById(R.id.buttonRedeem);
        textActivate = (TextView) view.findViewById(R.id.textActivate);
        textCountToday = (TextView) view.findViewById(R.id.textCountToday);
        frameBanner = (FrameLayout) view.findViewById(R.id.frameBanner);


        // The activation link's text, colour and visibility are set in code.
        textActivate.setText("激活码兑换");
        textActivate.setTextColor(getResources().getColor(R.color.colorTextDeep));
        textActivate.setVisibility(View.VISIBLE);
    }

    /**
     * @param flag = 1，激活成功，=2，开通成功
     */
    private void showSuccessDialog(int flag) {
        // Does nothing when no WeChat QR code is stored. The stored WeChat ID goes to the copy
        // listener. A flag of 1 or 2 picks the message, and any other flag leaves the message
        // unset.
        String wxNumber = (String) PreferenceUtils.get(getActivity(), AppConstants.WECHAT_ID, "");
        String wxQr = (String) PreferenceUtils.get(getActivity(), AppConstants.WECHAT_QR_CODE, "");
        if (!TextUtils.isEmpty(wxQr)) {
            QrCodeDialog dialog = new QrCodeDialog(getActivity(), wxQr, new MemberCopyWechatListener(this, wxNumber), "");
            dialog.setButtonText("复制微信号");
            dialog.setCancelVisibility(View.GONE);
            dialog.setMessageVisibility(View.VISIBLE);
            if (flag == 1) {
                dialog.setMessage("会员激活成功");
            } else if (flag == 2) {
                dialog.setMessage("会员开通成功");
            }
        }
    }

    /**
     * Each call starts a new thread for the runnable, which is given this fragment and the payment
     * "data" URL.
     */
    private void saveQrImage(String url) {
        MemberQrImageRunnable saveQrImage = new MemberQrImageRunnable(this, url);
        Thread saveThread = new Thread(saveQrImage);
        saveThread.start();
    }

    /**
     * 支付对话框
     */
    private void showPayDialog() {
        // The price is a double concatenated as is, e.g. 99.0 shows "应付：￥99.0". The dialog's plan
        // rows use this fragment as their listener, so picking one can create a payment.
        final Dialog dialog = new CustomDialog(getActivity(), R.layout.dialog_pay_type, R.style.PayDialogStyle);
        RelativeLayout planMonthly = (RelativeLayout) dialog.findViewById(R.id.layoutPlanMonthly);
        RelativeLayout planYearly = (RelativeLayout) dialog.findViewById(R.id.layoutPlanYearly);
        TextView textPrice = (TextView) dialog.findViewById(R.id.textPayAmount);
        textPrice.setText("应付：￥" + price);
        planYearly.setOnClickListener(this);
        planMonthly.setOnClickListener(this);
        dialog.show();
    }

}
