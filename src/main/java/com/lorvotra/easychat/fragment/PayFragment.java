/*
 * Shows the payment screen for an order passed in through arguments. newInstance packs the id,
 * price, title and orderType, and onBindView reads them back, shows the title and price, and
 * relabels the hint for orderType 2 or 3. The plan rows toggle payType. The confirm button posts
 * "payment/createPayment" with the token, orderId, payType and orderType, and a successful "data"
 * string goes to a PayQrImageRunnable on a new thread. Any message sent to handler opens the
 * WeChat QR dialog through copyWechatNumber.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import callback.PayCopyWechatListener;
import callback.PayQrImageRunnable;

import util.PreferenceUtils;

import view.QrCodeDialog;

import http.ISuccess;
import http.RequestBuilder;

import toast.ToastUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.base.RainBowDelagate;

import org.json.JSONObject;

public class PayFragment extends RainBowDelagate implements View.OnClickListener {

    public TextView textCourseTitle;
    public TextView textPrice;
    public RelativeLayout layoutOptionMonthly;
    public ImageView imageIconTop;
    public ImageView imageCheckYearly;
    public RelativeLayout layoutOptionYearly;
    public ImageView imageIconBottom;
    public ImageView imageCheckMonthly;
    public Button buttonPay;
    /**
     * orderId, price and title are read from the arguments in onBindView; price stays a String and
     * is shown verbatim.
     */
    public String orderId;
    public String price;
    public String title;
    public static final int PAY_TYPE_MONTHLY = 1;
    public static final int PAY_TYPE_YEARLY = 2;
    /**
     * Sent as "payType"; it starts monthly and changes only when the other plan row is tapped.
     */
    public int payType = PAY_TYPE_MONTHLY;
    /**
     * 1：会员 2：课程 3：恋爱话术
     */
    public int orderType;
    public TextView textOrderHint;


    /**
     * Every value is stored in the argument Bundle, so onBindView can read it back after the
     * fragment is recreated. For example, price "29.9" later shows as "￥29.9".
     */
    public static PayFragment newInstance(String orderId, String price, String title, int orderType) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("price", price);
        args.putString("title", title);
        args.putInt("orderType", orderType);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_pay;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        bindViews(view);
        initTitle(view,"支付订单");
        orderId = getArguments().getString("orderId");
        price = getArguments().getString("price");
        title = getArguments().getString("title");
        orderType = getArguments().getInt("orderType");
        textCourseTitle.setText(title);
        textPrice.setText("￥" + price);
        layoutOptionMonthly.setOnClickListener(this);
        layoutOptionYearly.setOnClickListener(this);
        buttonPay.setOnClickListener(this);
        // Only orderType 2 and 3 change the hint; 1 or any other value keeps the layout's default
        // text.
        if (orderType == 2) textOrderHint.setText("课程名称");
        else if (orderType == 3) textOrderHint.setText("恋爱话术");
    }

    /**
     * Plan taps only swap the check images and payType when the choice changes, so a repeated tap
     * does nothing. The confirm button creates a payment with whatever payType is current.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutPlanYearly:
                if (payType != PAY_TYPE_YEARLY) {
                    imageCheckYearly.setImageResource(R.drawable.default_checked);
                    imageCheckMonthly.setImageResource(R.drawable.default_check);
                    payType = PAY_TYPE_YEARLY;
                }
                break;
            case R.id.layoutPlanMonthly:
                if (payType != PAY_TYPE_MONTHLY) {
                    imageCheckYearly.setImageResource(R.drawable.default_check);
                    imageCheckMonthly.setImageResource(R.drawable.default_checked);
                    payType = PAY_TYPE_MONTHLY;
                }
                break;
            case R.id.buttonConfirmPay:
                createPayment();//创建订单
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            copyWechatNumber();
        }
    };

    /**
     * Without a saved token it toasts and opens LoginFragment and sends nothing. On success=false
     * the server's "msg" is toasted. JSON errors are toasted with the exception text.
     */
    private void createPayment() {
        String token = (String) PreferenceUtils.get(activity, AppConstants.TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            RequestBuilder.create().url("payment/createPayment")
                    .params("token", token)
                    .params("id", orderId)
                    .params("payType", payType)
                    .params("orderType", orderType)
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
            ToastUtils.show(activity, "未登录，请登录后购买");
            activity.start(LoginFragment.newInstance());
        }
    }

    /**
     * The fields are bound to layout IDs with different names; for example, imageCheckYearly holds
     * R.id.imageBadgeYearly and imageIconBottom holds R.id.imageCheckYearly, and onClick toggles
     * the views these fields hold.
     */
    private void bindViews(View view) {
        textCourseTitle = (TextView) view.findViewById(R.id.textCourseTitle);
        textPrice = (TextView) view.findViewById(R.id.textPrice);
        layoutOptionMonthly = (RelativeLayout) view.findViewById(R.id.layoutPlanMonthly);
        imageIconTop = (ImageView) view.findViewById(R.id.imageBadgeMonthly);
        imageCheckYearly = (ImageView) view.findViewById(R.id.imageBadgeYearly);
        layoutOptionYearly = (RelativeLayout) view.findViewById(R.id.layoutPlanYearly);
        imageIconBottom = (ImageView) view.findViewById(R.id.imageCheckYearly);
        imageCheckMonthly = (ImageView) view.findViewById(R.id.imageCheckMonthly);
        buttonPay = (Button) view.findViewById(R.id.buttonConfirmPay);
        textOrderHint = (TextView) view.findViewById(R.id.textOrderHint);

    }

    /**
     * Each call starts a new thread that receives this fragment and the payment "data" URL.
     */
    private void saveQrImage(String url) {
        PayQrImageRunnable saveQrImage = new PayQrImageRunnable(this, url);
        Thread saveThread = new Thread(saveQrImage);
        saveThread.start();
    }

    /**
     * 复制微信号
     */
    private void copyWechatNumber() {
        // Does nothing when no WeChat QR code is stored; otherwise the stored WeChat ID goes to
        // the copy listener.
        String wxNumber = (String) PreferenceUtils.get(getActivity(), AppConstants.WECHAT_ID, "");
        String wxQr = (String) PreferenceUtils.get(getActivity(), AppConstants.WECHAT_QR_CODE, "");
        if (!TextUtils.isEmpty(wxQr)) {
            QrCodeDialog dialog = new QrCodeDialog(getActivity(), wxQr, new PayCopyWechatListener(this, wxNumber), "");
            dialog.setButtonText("复制微信号");
            dialog.setCancelVisibility(View.GONE);
            dialog.setMessageVisibility(View.VISIBLE);
        }
    }

}
