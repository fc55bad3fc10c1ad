/*
 * Shows a three-page onboarding pager with a dot indicator and a fading overlay image on the last
 * page. initViews inflates one layout per page into pageViews and sets the adapter. It then drives
 * the first selection by hand, because the listener is attached only afterwards. Each selection
 * resets every dot, marks the chosen one, and fades the overlay in on the last page or out when
 * leaving it. The btnEnter click handler stores FIRST_LAUNCH as false and opens the main activity,
 * which ends onboarding for later launches.
 */
package com.lorvotra.easychat.activity;

import config.AppConstants;

import util.PreferenceUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvotra.easychat.MainNewActivity;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.MyPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class APPIntroNewActivity extends Activity{

    /**
     * Indicator dots for pages 0, 1 and 2; bindDots must fill them before any page selection,
     * because updateDots writes to all three.
     */
    public ImageView dotFirst;
    public ImageView dotSecond;
    public ImageView dotThird;
    /**
     * Overlay image that is faded in only while the last page is selected.
     */
    public ImageView fadeImage;
    public FrameLayout rootLayout;

    public ViewPager viewPager;

    public List<View> pageViews;

    public MyPagerAdapter pagerAdapter;

    public MyOnPageChangeListener pageChangeListener;

    /**
     * Index of the selected page, written only by onPageSelected.
     */
    public int currentPage = 0;
    /**
     * Must not exceed the three entries of layoutIds in initViews; it also defines the last page
     * as pageCount - 1 = 2.
     */
    public int pageCount = 3;
    /**
     * True while fadeImage is faded in, so updateDots fades it out only when leaving the last page
     * and not on every other selection.
     */
    public boolean lastPageShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_01app_intro_main);
        // Order matters: initViews calls onPageSelected(0), which writes to the dots, so they must
        // be bound first.
        bindDots();
        initViews();



    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng analytics session tracking; each onPause call pairs with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }



    private void initViews() {
        rootLayout=(FrameLayout)findViewById(R.id.root_layout);
        fadeImage=(ImageView)findViewById(R.id.image_01_fade);
        // 初始化引导页视图列表
        viewPager = (ViewPager)findViewById(R.id.intro_viewpager);
        pageViews = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        // Page order is first, third, last, and position i uses layoutIds[i].
        int[] layoutIds={R.layout.layout_item_01app_intro_first,
                R.layout.layout_item_01app_intro_third,
                R.layout.layout_item_01app_intro_last};
        for(int i=0;i<pageCount;i++) {
            // Inflated with a null parent, so each page view is unattached until the adapter adds
            // it.
            pageViews.add(inflater.inflate(layoutIds[i], null));
        }
        pagerAdapter = new MyPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        //绑定回调
        pageChangeListener = new MyOnPageChangeListener();
        // Called by hand so page 0 gets its dot before any swipe; the listener is attached only on
        // the next line.
        pageChangeListener.onPageSelected(0);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void bindDots() {
        dotFirst = (ImageView) findViewById(R.id.intro_dot_first);
        dotSecond = (ImageView) findViewById(R.id.intro_dot_second);
        dotThird = (ImageView) findViewById(R.id.intro_dot_third);
    }
    private void resetDots() {
        dotSecond.setImageResource(R.drawable.dot_01app_intro_normal);
        dotFirst.setImageResource(R.drawable.dot_01app_intro_normal);
        dotThird.setImageResource(R.drawable.dot_01app_intro_normal);
    }

    /**
     * Example: selecting position 2 with pageCount 3 marks dotThird and fades the image in; moving
     * back to 1 then finds lastPageShown true and fades it out.
     */
    private void updateDots(int position, View v) {
        resetDots();
        switch (position) {
            case 0:
                dotFirst.setImageResource(R.drawable.dot_01app_intro_chosen);
                break;
            case 1:
                dotSecond.setImageResource(R.drawable.dot_01app_intro_chosen);
                break;
            case 2:
                dotThird.setImageResource(R.drawable.dot_01app_intro_chosen);

            default:
                break;
        }
        if (position == pageCount - 1 ) {
            showFadeImage();
        } else if(lastPageShown) {
            hideFadeImage();
        }
    }



    /**
     * Makes the image visible before starting a one-second fade from alpha 0 to 1, and sets
     * lastPageShown so the next selection of another page reverses it.
     */
    private void showFadeImage() {
        lastPageShown = true ;
        fadeImage.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);

        // 建立AlphaAnimation对像 设置这个动画的透明度变化为从完全透明到完全不透明。
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
        alphaAnimation.setDuration(1000);

        // 为Animation添加要变换的动画效果对像
        animationSet.addAnimation(alphaAnimation);

        // 为我们上面定义的fadeImage添加我们的Animation动画效果对像。这样fadeImage就会具有
        //渐变的动画效果
        fadeImage.startAnimation(animationSet);
    }

    /**
     * Clears lastPageShown and runs a 500 ms fade from alpha 1 to 0.
     */
    private void hideFadeImage() {
        lastPageShown = false ;
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        fadeImage.startAnimation(animationSet);
        fadeImage.setVisibility(View.INVISIBLE);
    }

    //自定义OnPageChangeListener监听类
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stores the index and looks up its page view before updating the indicator.
            currentPage = position;
            View v = pageViews.get(currentPage);
            updateDots(position,v);

        }

    }

    public void btnEnter(View v){
        // Storing false is what makes MainApplication.initSdk and SplashNewActivity skip the
        // first-launch path on later starts; finish removes the intro from the back stack.
        PreferenceUtils.put(this, AppConstants.FIRST_LAUNCH,false);
        startActivity(new Intent(this, MainNewActivity.class));
        this.finish();
    }

}
