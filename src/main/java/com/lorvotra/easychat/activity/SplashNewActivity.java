/*
 * Plays a three-second logo animation, then routes by the FIRST_LAUNCH preference. Returning users
 * go straight to MainNewActivity, and first launches see the privacy policy dialog. The dialog's
 * confirm listener receives this activity and can reach enterMain through the static
 * onSplashFinished. enterMain starts the SDK initializer with the same settings MainApplication
 * uses on later launches.
 */
package com.lorvotra.easychat.activity;

import config.AppConstants;

import util.PreferenceUtils;

import widget.PromptDialog;

import Oc.SdkInitializer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.lorvotra.easychat.MainNewActivity;
import com.lorvotra.easychat.R;

import yc.PolicyConfirmListener;

public class SplashNewActivity extends Activity implements Animation.AnimationListener {

    public ImageView logoImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_01splash_main);
        initViews();
        // When the intent only brought an existing task to the front, this splash finishes at
        // once, and the running task is shown as it was.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }

    }


    private void startLogoAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f,0.2f);
        // Scales from 1.0 to 1.2 around the view's centre (pivot 0.5 of its own size on each axis)
        // while alpha drops from 1.0 to 0.2.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,1.2f,1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // The duration set on the set applies to both children; setFillAfter keeps the logo in its
        // end state after the animation ends.
        animationSet.setDuration(3000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(this);
        logoImage.startAnimation(animationSet);
    }

    /**
     * 监控splash动画的开始与结束
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Defaults to true, so a missing preference counts as a first launch.
        boolean firstLaunch=(boolean) PreferenceUtils.get(this, AppConstants.FIRST_LAUNCH,true);
        if(firstLaunch){
            showPolicyDialog();
        }else{
            startActivity(new Intent(this, MainNewActivity.class));
            // finish removes the splash, so Back from the main screen does not return here.
            this.finish();
        }
    }

    private void showPolicyDialog(){
        String policy=getResources().getString(R.string.privacy_policy);
        // Button labels are set after construction; PolicyConfirmListener handles the confirm
        // action.
        PromptDialog policyDialog=new PromptDialog(this,policy,new PolicyConfirmListener(this),"");
        policyDialog.setCancelText("取消");
        policyDialog.setConfirmText("同意");
    }

    public static void onSplashFinished(SplashNewActivity activity){
        activity.enterMain();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }



    /**
     * Starts only the SDK initializer; it neither opens an activity nor finishes the splash.
     */
    private void enterMain() {
        SdkInitializer.withContext(getApplicationContext())
                .setMainActivity(new MainNewActivity())
                .setBaseUrl(AppConstants.BASE_URL + "api/")
                .setAppId("YOUR_WECHAT_APP_ID")
                .setAppSecret("YOUR_WECHAT_APP_SECRET")
                .start();
    }

    private void initViews() {
        logoImage=(ImageView)findViewById(R.id.image_01_logo);
        startLogoAnimation();
    }


}
