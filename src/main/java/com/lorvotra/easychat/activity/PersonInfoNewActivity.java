/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, QQ and Weixin binding
 * state, cache size and overlay switch. onCreate calls init, which binds views and makes onClick
 * the shared click handler. init also prepares the camera file and loading indicator, then
 * requests user/info with the stored token. UserInfoCallback and the other listeners receive this
 * activity and reach its views through the static getters. Avatar images come back through
 * onActivityResult under request codes 1 (camera) and 2 (gallery), and are compressed and uploaded
 * to user/detail/edit; request code 10 reports the overlay permission.
 */
package com.lorvotra.easychat.activity;

import config.AppConstants;

import Eb.CircleLoader;

import Fc.TencentLoginHelper;

import Gc.AvatarPopupWindow;
import Gc.CacheUtils;
import Gc.ImageUtils;
import util.PreferenceUtils;

import widget.PromptDialog;
import Kc.EditDialog;
import Kc.LoaderConfig;

import Oc.SdkInitializer;

import http.RequestBuilder;

import Jc.QqLoginHelper;

import Wc.AppDirUtils;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotra.easychat.MainApplication;
import com.lorvotra.easychat.R;

import java.io.File;

import gd.FloatWindowManager;

import me.yokeyword.fragmentation.SupportActivity;

import yc.AvatarClickListener;
import yc.AvatarUploadErrorListener;
import yc.AvatarUploadSuccessListener;
import yc.ClearCacheListener;
import yc.LogoutCallback;
import yc.NicknameConfirmListener;
import yc.OverlayClickListener;
import yc.QqAuthListener;
import yc.QqBindCallback;
import yc.TencentAuthListener;
import yc.UserInfoCallback;
import yc.WeixinBindCallback;

public class PersonInfoNewActivity extends Activity implements View.OnClickListener{


    public LinearLayout rootLayout;
    public ImageView avatarView;
    public TextView nicknameText;
    public TextView signatureText;
    public TextView qqStatusText;
    public TextView weixinStatusText;
    public TextView titleText;
    public LinearLayout backLayout;
    public TextView cacheSizeText;
    public TextView labelText;
    public LinearLayout avatarLayout;
    public ImageView overlayIcon;
    public LinearLayout changeAvatarLayout;
    public LinearLayout nicknameLayout;
    public LinearLayout weixinLayout;
    public LinearLayout qqLayout;
    public LinearLayout clearCacheLayout;
    public LinearLayout aboutLayout;
    public LinearLayout logoutLayout;

    /**
     * Loading indicator built in init and handed to callbacks through getCircleLoader.
     */
    public CircleLoader circleLoader;

    /**
     * Created on first use and then reused with the photoFile it was given.
     */
    public AvatarPopupWindow photoPopup;

    public SupportActivity hostActivity;

    /**
     * Fixed camera target take.jpg under appDataPath/image/; a camera result under request code 1
     * is read from this path.
     */
    public File photoFile;

    /**
     * Set through setResultChanged. When true, result code 300 is set in finish, before the result
     * is delivered.
     */
    public boolean resultChanged=false;

    /**
     * Launches with plain startActivity and FLAG_ACTIVITY_NEW_TASK, so this path does not return
     * the 300 result from finish to the caller.
     */
    public static void start(SupportActivity supportActivity) {
        Intent starter = new Intent(supportActivity, PersonInfoNewActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        supportActivity.startActivity(starter);
    }

    /**
     * Order matters: views must be found before listeners are bound and before loadUserInfo, whose
     * callback writes into them; photoFile exists before any avatar popup can use it.
     */
    public void init(){
        initViews();
        bindClickListeners();
        initPhotoFile();
        circleLoader=CircleLoader.create(new LoaderConfig(2,
                getResources().getColor(R.color.color_loader_circle_progress)))
                .setBackgroundRes(R.color.color_loader_circle_background);
        loadUserInfo();
        // getCacheSize can throw; a failure is only printed, and the cache text keeps its layout
        // default.
        try {
            String cache = CacheUtils.getCacheSize(this);
            cacheSizeText.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The avatar row gets its own listener instead of onClick, separate from
        // changeAvatarLayout, which opens the photo popup.
        avatarLayout.setOnClickListener(new AvatarClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_01person_info_new);
        init();
        // OVERLAY_ENABLED defaults to false, so the switch shows disabled until the overlay
        // permission is granted through request code 10.
        if((boolean) PreferenceUtils.get(this,AppConstants.OVERLAY_ENABLED,false)){
            overlayIcon.setImageResource(R.drawable.sw_chat_enabled);
        }else{
            overlayIcon.setImageResource(R.drawable.sw_chat_disabled);
        }
    }
    @Override
    public void finish() {
        if(resultChanged){
            // The 300 result carries no Intent data.
            setResult(300);
        }
        super.finish();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void initViews() {
        rootLayout=(LinearLayout) findViewById(R.id.person_info_avatar_root);
        changeAvatarLayout=(LinearLayout) findViewById(R.id.person_info_change_avatar_layout);
        avatarView=(ImageView)findViewById(R.id.person_info_avatar_image);
        nicknameLayout=(LinearLayout) findViewById(R.id.person_info_nickname_layout);
        nicknameText=(TextView)findViewById(R.id.person_info_nickname_text);
        weixinLayout=(LinearLayout) findViewById(R.id.person_info_weixin_layout);
        weixinStatusText=(TextView)findViewById(R.id.person_info_weixin_status_text);
        qqLayout=(LinearLayout) findViewById(R.id.person_info_qq_layout);
        qqStatusText=(TextView)findViewById(R.id.person_info_qq_status_text);
        titleText=(TextView)findViewById(R.id.title_centre_text);
        logoutLayout=(LinearLayout) findViewById(R.id.title_right_layout);
        backLayout=(LinearLayout) findViewById(R.id.title_left_layout);
        signatureText=(TextView)findViewById(R.id.person_info_jianjie_text);
        clearCacheLayout=(LinearLayout)findViewById(R.id.person_info_clear_cache_layout);
        aboutLayout=(LinearLayout)findViewById(R.id.person_info_about_layout);
        cacheSizeText=(TextView)findViewById(R.id.clear_cache_text);
        labelText=(TextView)findViewById(R.id.person_info_nick_or_email_text);
        avatarLayout=(LinearLayout)findViewById(R.id.person_info_avatar_layout);
        overlayIcon=(ImageView)findViewById(R.id.person_info_floatwindow_icon);
        titleText.setText("个人信息");
    }

    //下载用户信息
    private void loadUserInfo() {
        // The token defaults to an empty string and is sent as it is; this activity serves as the
        // loader, and UserInfoCallback handles the response.
        String token=(String) PreferenceUtils.get(PersonInfoNewActivity.this, AppConstants.TOKEN,"");
        RequestBuilder.create().url("user/info").params("token", token)
                .loader(PersonInfoNewActivity.this).success(new UserInfoCallback(this)).build().get();
    }

    private void initPhotoFile(){
        // Depends on MainApplication.appDataPath having been set in Application.onCreate.
        photoFile=AppDirUtils.createFile("take.jpg",MainApplication.appDataPath+"/image/");
    }

    @Override
    public void onClick(View v) {
        // Every id here is bound in bindClickListeners; avatarLayout uses AvatarClickListener and
        // never reaches this switch.
        switch (v.getId()) {
            case R.id.person_info_change_avatar_layout:
                showAvatarPopup();
                break;
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.person_info_nickname_layout:
                // The dialog is anchored to rootLayout, and its confirm action goes to
                // NicknameConfirmListener.
                new EditDialog(this,rootLayout,"修改昵称").setOnConfirmListener(new NicknameConfirmListener(this));
                break;
            case R.id.title_right_layout:
                logout();
                break;
            case R.id.person_info_qq_layout:
                // Login starts only when the trimmed status text reads 未绑定 (unbound); any other
                // text makes the tap do nothing.
                if(qqStatusText.getText().toString().trim().equals("未绑定")){
                    QqLoginHelper.getInstance().setListener(new QqAuthListener(this)).login();
                }
                break;
            case R.id.person_info_weixin_layout:
                // Same rule as QQ; Weixin authorization goes through TencentLoginHelper, and
                // TencentAuthListener handles its result.
                if(weixinStatusText.getText().toString().trim().equals("未绑定")){
                    TencentLoginHelper.getInstance().setListener(new TencentAuthListener(this)).login(this);
                }
                break;
            case R.id.person_info_clear_cache_layout:
                // Nothing is cleared here; ClearCacheListener handles the dialog's confirm action.
                new PromptDialog(this,
                        "确定清除缓存？", new ClearCacheListener(this),"");
                break;
            case R.id.person_info_about_layout:
                AboutUsNewActivity.start(this);
                break;

            default:
                break;
        }


    }

    private void bindClickListeners(){
        changeAvatarLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }



    private void showAvatarPopup(){
        // Built once so later taps reuse the same window and photoFile.
        if (null == photoPopup){
            photoPopup=new AvatarPopupWindow(this,R.style.CustomDialog,null);
            photoPopup.setPhotoFile(photoFile);
        }
        photoPopup.showPop(rootLayout);
    }

    /**
     * Static entry point that lets listeners holding the activity reach the private bind method.
     */
    public static void invokeWeixinBind(PersonInfoNewActivity activity, String openid,
                                        String accessToken){
        activity.bindWeixin(openid,accessToken);
    }

    private void bindWeixin(String openid, String accessToken){
        String token=(String) PreferenceUtils.get(this, AppConstants.TOKEN,"");
        // Without a stored token no bind request is sent, and a toast asks the user to log in
        // again.
        if(!TextUtils.isEmpty(token)){
            RequestBuilder.create().url("user/bind/weixin").params("token", token).params("openId", openid)
                    .params("accessToken",accessToken).loader(this)
                    .success(new WeixinBindCallback(this)).build().get();
        }else{
            ToastUtils.show(this,"授权失败，请重新登录");
        }
    }

    /**
     * Static entry point for QQ, mirroring invokeWeixinBind.
     */
    public static void invokeQqBind(PersonInfoNewActivity activity, String openid, String accessToken) {
        activity.bindQq(openid,accessToken);
    }

    private void bindQq(String openid, String accessToken) {
        String token=(String) PreferenceUtils.get(this, AppConstants.TOKEN,"");
        if(!TextUtils.isEmpty(token)){
            RequestBuilder.create().url("user/bind/qq").params("token", token).params("openId", openid)
                    .params("accessToken",accessToken).loader(this)
                    .success(new QqBindCallback(this)).build().get();
        }else{
            ToastUtils.show(this,"授权失败，请重新登录");
        }
    }

    private void logout() {
        String token=(String) PreferenceUtils.get(this, AppConstants.TOKEN,"");
        // Unlike the other requests, no loader is passed; LogoutCallback handles the response.
        RequestBuilder.create().url("user/login/out").params("token", token)
                .success(new LogoutCallback(this)).build().get();
    }

    /**
     * Static accessors let callback classes in other packages reach this activity's views.
     */
    public static TextView getSignatureText(PersonInfoNewActivity activity){
        return activity.signatureText;
    }

    public static TextView getNicknameText(PersonInfoNewActivity activity){
        return activity.nicknameText;
    }

    public static ImageView getAvatarView(PersonInfoNewActivity activity){
        return activity.avatarView;
    }
    public static CircleLoader getCircleLoader(PersonInfoNewActivity activity){
        return activity.circleLoader;
    }
    public static TextView getWeixinStatusText(PersonInfoNewActivity activity){
        return activity.weixinStatusText;
    }
    public static TextView getCacheSizeText(PersonInfoNewActivity activity){
        return activity.cacheSizeText;
    }
    public static ImageView getOverlayIcon(PersonInfoNewActivity activity){
        return activity.overlayIcon;
    }
    public static TextView getQqStatusText(PersonInfoNewActivity activity){
        return activity.qqStatusText;
    }
    /**
     * Returns the value just assigned.
     */
    public static boolean setResultChanged(PersonInfoNewActivity activity, boolean flag){
        return activity.resultChanged=flag;
    }

    /**
     * Builds the floating window around a new launcher-icon image with autoplay, a repeat count of
     * 3 and a 500 ms accelerating duration.
     */
    private void showOverlayGuide(){
        ImageView view=new ImageView(this);
        view.setImageResource(R.mipmap.ic_launcher_round);
        FloatWindowManager.with(SdkInitializer.getAppContext())
                .setAutoPlay(true)
                .setImage(view)
                .setRepeatCount(3)
                .setDuration(500L, new AccelerateInterpolator())
                .build();
        // The listener goes on the same ImageView passed to setImage, so taps on the floating icon
        // reach OverlayClickListener.
        view.setOnClickListener(new OverlayClickListener(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays null unless the camera or gallery case yields a path, and only then does the
        // upload below run.
        String path = null;

        switch (requestCode){
            case 10:
                // Settings.canDrawOverlays exists from API 23; below that nothing happens, and the
                // switch and preference stay unchanged.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(this)) {
                        overlayIcon.setImageResource(R.drawable.sw_chat_enabled);
                        PreferenceUtils.put(this,AppConstants.OVERLAY_ENABLED,true);
                        showOverlayGuide();
                    } else {
                        overlayIcon.setImageResource(R.drawable.sw_chat_disabled);
                        PreferenceUtils.put(this,AppConstants.OVERLAY_ENABLED,false);
                    }
                }

                break;
            case 1:
                if (resultCode==RESULT_OK){
                    // On zte devices the bitmap from the result extras is saved over photoFile
                    // before its path is used; on other manufacturers the path is used without
                    // this step.
                    if("zte".equals(MainApplication.manufacturer)) {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        ImageUtils.saveBitmap(photoFile.getAbsolutePath(), bitmap);
                    }
                    path=photoFile.getPath();
                }
                break;
            case 2:
                // Returns early without uploading when the gallery result has no Uri, as when the
                // pick is cancelled.
                if (null==data||null==data.getData()){return;}
                Uri uri=data.getData();
                if(uri.toString().contains("content://")) {
                    path=ImageUtils.getPathFromUri(uri,this);
                }else {
                    path=uri.getPath();
                }
                break;

        }

        if(!TextUtils.isEmpty(path)){
            // Compressed with arguments 1000, 1000 and 100; the returned path, not the original,
            // is uploaded.
            String newPath= ImageUtils.compress(path,1000,1000,100);
            Log.e("path = ",newPath);
            String token=(String) PreferenceUtils.get(this, AppConstants.TOKEN,"");
            // The upload carries headSculpture=head.jpg and the token, and both the success and
            // error listeners receive this activity.
            RequestBuilder.create().url("user/detail/edit").params("headSculpture","head.jpg")
                    .params("token",token).file(newPath).success(new AvatarUploadSuccessListener(this))
                    .error(new AvatarUploadErrorListener(this)).build().upload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1 and 2 match the camera and gallery flows: a grant resumes the action on
        // photoPopup, while a denial or an empty result array shows a toast.
        if (requestCode == 1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                photoPopup.takePhoto();
            else
                ToastUtils.show(this,"Permission Denied");
        }
        if(requestCode == 2)
        {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                photoPopup.pickPhoto();
            else
                ToastUtils.show(this,"Permission Denied");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
