/*
 * Shows the user's profile page: it binds many views, registers this fragment as the single click
 * listener for fourteen of them, and dispatches on view id in onClick to start other fragments, an
 * activity or a mini program, build a consult dialog, or log out. User info is requested every
 * time the fragment becomes visible; without a stored token it asks the parent MainFragment to log
 * out and show login instead. Network results go to UserInfoCallback and LogoutCallback, which
 * receive this fragment. backgroundBuilder is built once in onBindView and kept in a public field.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import options.ImageOptions;

import listener.CopyWechatListener;
import listener.LogoutCallback;
import listener.UserInfoCallback;

import util.PreferenceUtils;

import wechat.WxConstants;

import widget.BackgroundStyle;
import widget.PromptDialog;

import http.RequestBuilder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.activity.PersonInfoNewActivity;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Implementing View.OnClickListener lets one switch in onClick handle every view registered in
 * setupClickListeners.
 */
public class MyFragment extends RainBowDelagate implements View.OnClickListener {

    public ImageView avatarView ;
    public ImageView headerIcon ;
    public RelativeLayout profileLayout ;
    public ImageView badgeIcon ;
    public TextView nicknameText;
    public TextView descriptionText ;
    public LinearLayout containerLayout ;
    public RelativeLayout myCourseLayout ;
    public RelativeLayout myCollectionLayout ;
    public RelativeLayout watchHistoryLayout ;
    public RelativeLayout wechatLayout ;
    public RelativeLayout consultLayout ;
    public RelativeLayout openMemberLayout ;
    public RelativeLayout personInfoLayout ;
    public RelativeLayout extraLayout ;
    public LinearLayout exhibitionLayout ;
    public LinearLayout tipLayout ;
    public LinearLayout confessionLayout ;
    public LinearLayout shareLayout ;
    public TextView logoutText ;

    public ImageOptions backgroundBuilder ;

    public static MyFragment newInstance(){
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a non-empty token this posts to user/info with a loader on _mActivity. With an empty
     * token it casts the parent to MainFragment, so the parent must be one. A null parent is
     * skipped.
     */
    private void loadUserInfo(){
        String token = (String) PreferenceUtils.get(_mActivity, AppConstants.TOKEN,"");
        if(!TextUtils.isEmpty(token)){
            RequestBuilder.create()
                    .url("user/info")
                    .params("token",token)
                    .loader(this._mActivity)
                    .success(new UserInfoCallback(this))
                    .build()
                    .post();
        }else{
            MainFragment p = (MainFragment)getParentFragment();
            if(p != null){
                p.logoutAndShowLogin();
            }
        }
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }


    /**
     * Builds image options with BackgroundStyle(2, header_bg color) and shape_dotted_line as the
     * placeholder color.
     */
    private void setupBackground() {

        backgroundBuilder = ImageOptions.withTransform(
                new BackgroundStyle(2,_mActivity.getResources().getColor(R.color.header_bg))
        ).placeholder(R.color.shape_dotted_line);
    }

    /**
     * Every view used here must already be found, so bindViews must run first, as onBindView does.
     */
    private void setupClickListeners() {
        profileLayout.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        exhibitionLayout.setOnClickListener(this);
        openMemberLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        myCourseLayout.setOnClickListener(this);
        myCollectionLayout.setOnClickListener(this);
        watchHistoryLayout.setOnClickListener(this);
        confessionLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        consultLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        personInfoLayout.setOnClickListener(this);
    }


    /**
     * Creates the API with WxConstants.appId and sends a launch request for the release mini
     * program type.
     */
    private void openMiniProgram() {

        String wxAppID = WxConstants.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, wxAppID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id

        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public Object getLayoutId() {
        return R.layout.fragment_my;
    }

    private void bindViews(@NonNull View view){
        avatarView = view.findViewById(R.id.iv_avatar);
        profileLayout = view.findViewById(R.id.rl_profile_view);
        headerIcon = view.findViewById(R.id.iv_header_icon);
        badgeIcon = view.findViewById(R.id.iv_badge_icon);
        nicknameText = view.findViewById(R.id.tv_nickname);
        descriptionText = view.findViewById(R.id.tv_desc);
        wechatLayout = view.findViewById(R.id.rl_view_wechat);
        containerLayout = view.findViewById(R.id.ll_layout_container);
        myCourseLayout = view.findViewById(R.id.rl_view_course);
        myCollectionLayout = view.findViewById(R.id.rl_view_collection);
        watchHistoryLayout = view.findViewById(R.id.rl_view_history);
        consultLayout = view.findViewById(R.id.rl_view_consult);
        openMemberLayout = view.findViewById(R.id.rl_open_member);
        extraLayout = view.findViewById(R.id.rl_view_extra);
        exhibitionLayout = view.findViewById(R.id.ll_exhibition);
        tipLayout = view.findViewById(R.id.ll_tip_layout);
        confessionLayout = view.findViewById(R.id.ll_confession_layout);
        shareLayout = view.findViewById(R.id.ll_share_app);
        logoutText = view.findViewById(R.id.tv_logout);
        personInfoLayout = view.findViewById(R.id.rl_view_personinfo);
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        bindViews(view);
        setupBackground();
        setupClickListeners();
    }

    /**
     * Runs on each visible transition, so user info reloads every time the page is shown. With no
     * token, each visit calls logoutAndShowLogin again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        // iv_avatar, ll_tip_layout and ll_share_app are registered for clicks but their cases do
        // nothing.
        switch (v.getId()){
            case R.id.iv_avatar:
                break;
            case R.id.rl_view_course:
                _mActivity.start(MyCouserListFragment.newInstance());
                break;
            case R.id.rl_view_collection:
                // Types 1 and 2 match the two modes that MyCollectionFragment reads from its
                // "type" argument.
                _mActivity.start(MyCollectionFragment.newInstance(1));
                break;
            case R.id.rl_view_history:
                _mActivity.start(MyCollectionFragment.newInstance(2));
                break;
            case R.id.rl_view_consult:{
                // Defaults to an empty string. The same value appears in the message and is given
                // to CopyWechatListener.
                String consultWechat = (String)PreferenceUtils.get(_mActivity,AppConstants.CONSULT_WECHAT,"");
                PromptDialog promptDialog = new PromptDialog(_mActivity,"有任何问题请添加导师微信咨询：" + consultWechat ,
                        new CopyWechatListener(this ,consultWechat),"");
                promptDialog.setConfirmText("复制微信号");
                promptDialog.setCancelVisibility(View.GONE);
                promptDialog.setConfirmVisibility(View.VISIBLE);
                break;
            }
            case R.id.rl_view_personinfo:
                PersonInfoNewActivity.start(this._mActivity);
                break;
            case R.id.rl_open_member:
                _mActivity.start(OpenMemberFragment.newInstance());
                break;
            case R.id.rl_view_wechat:
                openMiniProgram();
                break;
            case R.id.ll_exhibition:
                _mActivity.start(ExhibitionFragment.newInstance(1));
                break;
            case R.id.ll_confession_layout:
                // The URL is BASE_URL plus a fixed path. The title bar flag is set after the
                // fragment is passed to _mActivity.start.
                WebViewFragment webViewFragment = WebViewFragment.newInstance("", AppConstants.BASE_URL + "api/confession/detailPage" , "表白工具" ,1);
                _mActivity.start(webViewFragment);
                webViewFragment.setShowTitleBar(true);
                break;
            case R.id.ll_tip_layout:
                break;
            case R.id.ll_share_app:
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:break;
        }
    }

    /**
     * Only posts the stored token to user/login/out. This method touches no preferences, and the
     * response goes to LogoutCallback.
     */
    private void logout() {
        String token = (String) PreferenceUtils.get(getActivity(), AppConstants.TOKEN,"");
        RequestBuilder.create()
                .url("user/login/out")
                .params("token",token)
                .success(new LogoutCallback(this))
                .build()
                .post();
    }
}
