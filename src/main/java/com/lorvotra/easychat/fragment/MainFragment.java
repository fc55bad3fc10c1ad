/*
 * Hosts the tabbed main screen: a bottom bar with four tabs over five child fragments in one
 * container, a guide header that can be expanded or collapsed, and press-back-twice-to-exit.
 * onBindView either creates the five children or recovers them after a restore, adds the tabs and
 * TabSelectedListener, requests a permission once, and sets up the header from the SHOW_GUIDE
 * preference. selectMyTab and logoutAndShowLogin switch the visible child through the fragments
 * array, and both mark tab 3 as current. onBackPressed uses SHOW_GUIDE and lastBackPressTime to
 * choose between a hint toast and exiting.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import listener.CollapseClickListener;
import listener.ExpandClickListener;
import listener.TabSelectedListener;

import util.PreferenceUtils;
import util.ScreenUtils;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.jin.rainbow.ui.bottombar.BottomBar;

import permission.PermissionHelper;

import me.yokeyword.fragmentation.SupportFragment;

import tab.TabItem;
import toast.ToastUtils;

/**
 * APP 主页面
 */
public class MainFragment extends RainBowDelagate {

    public BottomBar bottomBar ;

    /**
     * Five fragments but only four tabs are added. Index 4, LoginFragment, has no tab of its own
     * and is shown while tab 3 is marked current.
     */
    private static final int FRAGMENT_COUNT = 5 ;

    public SupportFragment[] fragments = new SupportFragment[FRAGMENT_COUNT];

    /**
     * Time of the last back press that showed the hint. Because it starts at 0, the first press
     * always shows the toast.
     */
    public long lastBackPressTime = 0 ;

    public View headerView ;
    public View spacerView ;
    public LinearLayout expandLayout;
    public LinearLayout collapseLayout ;

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onBindView(@Nullable Bundle bundle, @NonNull View view) {
        bottomBar = view.findViewById(R.id.tabs);
        headerView = view.findViewById(R.id.header_panel);
        spacerView = view.findViewById(R.id.spacer_panel);
        expandLayout = view.findViewById(R.id.ll_expand_header);
        collapseLayout = view.findViewById(R.id.ll_collapse_header);

        // A null bundle means a fresh start, so new instances are created and passed to
        // loadMultipleRootFragment. Otherwise the array is filled from findChildFragment by class
        // and no new instances are made.
        if(bundle == null ){
            fragments[0] = IndexFragment.newInstance() ;
            fragments[1] = SchoolFragment.newInstance() ;
            fragments[2] = CoursesFragment.newInstance() ;
            fragments[3] = MyFragment.newInstance();
            fragments[4] = LoginFragment.newInstance();
            // The 0 makes fragments[0] the one shown first in fl_tab_container.
            getSupportDelegate().loadMultipleRootFragment(R.id.fl_tab_container, 0 , fragments);
        }else{
            fragments[0] = findChildFragment(IndexFragment.class);
            fragments[1] = findChildFragment(SchoolFragment.class);
            fragments[2] = findChildFragment(CoursesFragment.class);
            fragments[3] = findChildFragment(MyFragment.class);
            fragments[4] = findChildFragment(LoginFragment.class);
        }

        // Tab order must match fragment indices 0 to 3, since selectMyTab pairs tab 3 with
        // fragments[3].
        bottomBar.addItem(new TabItem(_mActivity ,R.drawable.tab_img_home_normal,"首页", 17));
        bottomBar.addItem(new TabItem(_mActivity ,R.drawable.tab_img_activity_normal,"教学社区", 17));
        bottomBar.addItem(new TabItem(_mActivity ,R.drawable.tab_img_afterschool_normal,"课程", 17));
        bottomBar.addItem(new TabItem(_mActivity ,R.drawable.tab_img_my_normal,"我的",17));
        bottomBar.setOnTabSelectedListener(new TabSelectedListener(this));
        requestApnPermission();

        // Defaults to true, so the expanded header shows whenever SHOW_GUIDE has never been
        // stored.
        updateExpandLayout((boolean)PreferenceUtils.get(getActivity() ,AppConstants.SHOW_GUIDE ,true));
    }

    private void requestApnPermission() {
        // The flag is cleared right after the request is issued, whatever the user answers, so
        // only the first bind ever asks.
        boolean firstRequest = (boolean)PreferenceUtils.get(getActivity() , AppConstants.FIRST_REQUEST_APN ,true);
        if(firstRequest){
            PermissionHelper.with(this)
                    .addRequestCode(100)
                    .permissions(new String[]{Manifest.permission.WRITE_APN_SETTINGS})
                    .request();
            PreferenceUtils.put(getActivity() , AppConstants.FIRST_REQUEST_APN ,false);
        }

    }

    public void selectMyTab(){
        bottomBar.setCurrentItem(3);
        getSupportDelegate().showHideFragment(fragments[3]);
    }

    /**
     * Removes the four stored user keys, pops back to MainFragment (false keeps MainFragment
     * itself), marks tab 3 and shows LoginFragment, which is index 4.
     */
    public void logoutAndShowLogin() {
        PreferenceUtils.remove(this._mActivity , AppConstants.TOKEN);
        PreferenceUtils.remove(this._mActivity , AppConstants.USER_ACCOUNT);
        PreferenceUtils.remove(this._mActivity , AppConstants.USER_ID);
        PreferenceUtils.remove(this._mActivity , AppConstants.USER_PROFILE);
        getSupportDelegate().popTo(MainFragment.class ,false);
        bottomBar.setCurrentItem(3);
        getSupportDelegate().showHideFragment(fragments[4]);
    }

    /**
     * Hides the expanded header and shows the collapsed one with a click listener that receives
     * this fragment.
     */
    public void initCollapsedLayout(){
        expandLayout.setVisibility(View.GONE);
        collapseLayout.setVisibility(View.VISIBLE);
        collapseLayout.setOnClickListener(new CollapseClickListener(this));
    }

    /**
     * When expanded, the spacer height is screenWidth*2/5 plus 12dp plus 51dp. For example, with a
     * 1080px width and a density of 3 this is 432 + 36 + 153 = 621px. When not expanded, only
     * expandLayout is hidden and collapseLayout is left as it is.
     */
    private void updateExpandLayout(boolean expanded){
        if(expanded){
            expandLayout.setVisibility(View.VISIBLE);
            collapseLayout.setVisibility(View.GONE);
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            int expandHeight = screenWidth * 2 /5 ;
            int tabHeight = ScreenUtils.dp2px(getActivity(),51f);
            int padding = ScreenUtils.dp2px(getActivity(),12f);
            spacerView.setLayoutParams(new LinearLayout.LayoutParams(0,expandHeight + padding + tabHeight));
            expandLayout.setOnClickListener(new ExpandClickListener(this));
        }else {
            expandLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {

        // The default of true matches updateExpandLayout, so the guide counts as showing until
        // SHOW_GUIDE is stored as false.
        boolean showGuide = (boolean)PreferenceUtils.get(getActivity(),AppConstants.SHOW_GUIDE ,true);

        // While the guide shows, nothing happens, yet true is still returned, so the press is
        // consumed.
        if(!showGuide){
            // A press more than 2000 ms after the last hint shows the hint again. For example,
            // presses at t and t+1500 exit, while presses at t and t+2500 show two toasts.
            if(System.currentTimeMillis() - lastBackPressTime > 2000){
                ToastUtils.show(this._mActivity , "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            }else{
                pop();
                // Ends the whole process right after popping.
                System.exit(0);
            }
        }
        return true;
    }
}
