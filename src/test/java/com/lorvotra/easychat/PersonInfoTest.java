/*
 * Tests the person info, about us and feedback screens and the my tab rows that lead to them.
 * myTab logs in and starts MainNewActivity, storing the token and the main controller in fields.
 * personInfo needs those fields, so it always runs myTab first. It then starts
 * PersonInfoNewActivity from the intent the my tab fired and keeps its controller in info for
 * lifecycle calls. Many checks also query the server with the saved token.
 */
package com.lorvotra.easychat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvotra.easychat.activity.*;
import com.lorvotra.easychat.fragment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import config.AppConstants;
import gd.FloatWindowManager;
import util.PreferenceUtils;

public class PersonInfoTest extends AppTest {

    private String token;
    private ActivityController<MainNewActivity> main;
    private ActivityController<PersonInfoNewActivity> info;

    /** The main screen's my tab, logged in. */
    private MyFragment myTab() throws Exception {
        token = login();
        // FIRST_LAUNCH is stored as false before the main activity is set up.
        PreferenceUtils.put(context(), AppConstants.FIRST_LAUNCH, false);
        main = Robolectric.buildActivity(MainNewActivity.class).setup();
        waitFor(() -> true);
        return (MyFragment) ((MainFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag(MainFragment.class.getName())).fragments[3];
    }

    /** Person info opened from the my tab's row, its user info loaded. */
    private PersonInfoNewActivity personInfo() throws Exception {
        MyFragment my = myTab();
        my.personInfoLayout.performClick();
        // The started intent is handed to buildActivity so the person info page gets whatever
        // extras the row set.
        info = Robolectric.buildActivity(PersonInfoNewActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        PersonInfoNewActivity a = info.get();
        // A non-empty signature shows the user info request has answered.
        waitFor(() -> a.signatureText.length() > 0);
        return a;
    }

    private static void popup(String text) {
        // The assertion fails the test when no view in the newest dialog has exactly this text.
        assertTrue(StartApp.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private String clip() {
        return ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Writes a blank w by h bitmap as a JPEG and returns the file so calls can be chained.
     */
    private static File image(File file, int w, int h) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int avatarWidth(PersonInfoNewActivity a) {
        // Gives 0 until the avatar holds a bitmap, so waitFor can poll for an exact width.
        return a.avatarView.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) a.avatarView.getDrawable()).getBitmap().getWidth() : 0;
    }

    @Test
    public void confessionToolOpensInWebViewWithTitle() throws Exception {
        MyFragment my = myTab();
        my.confessionLayout.performClick();
        waitFor(() -> true);
        WebViewFragment web = (WebViewFragment) main.get().getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        assertTrue(texts(web).contains("表白工具"));
        // The web view must load BASE_URL plus the confession detail path.
        assertEquals(AppConstants.BASE_URL + "api/confession/detailPage",
                shadowOf((WebView) web.getView().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void titleRightLogsOutAndCloses() throws Exception {
        PersonInfoNewActivity a = personInfo();
        // USER_ID is set first so its clearing by logout can be seen.
        PreferenceUtils.put(a, AppConstants.USER_ID, "1");
        a.logoutLayout.performClick();
        waitFor(a::isFinishing);
        assertEquals("", PreferenceUtils.get(a, AppConstants.TOKEN, ""));
        assertEquals("", PreferenceUtils.get(a, AppConstants.USER_ID, ""));
        // The old token must no longer be accepted by the server.
        assertFalse(call("user/info", "token", token).getBoolean("success"));
    }

    @Test
    public void showsUserAndEditsNickname() throws Exception {
        PersonInfoNewActivity a = personInfo();
        assertTrue(texts(a.rootLayout).contains("小明\n简介\n认真生活，好好恋爱\n"));
        a.nicknameLayout.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.edit_dialog_confirm).performClick();
        // Confirming with an empty input is refused with a toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_dialog_input)).setText("阿明");
        edit.findViewById(R.id.edit_dialog_confirm).performClick();
        waitFor(() -> "阿明".contentEquals(a.nicknameText.getText()));
        assertEquals("阿明", call("user/info", "token", token).getJSONObject("data").getString("name"));
        a.backLayout.performClick();
        // Going back after an edit returns result code 300.
        assertEquals(300, shadowOf(a).getResultCode());
        // The server keeps its state across tests, so the name is set back to its old value.
        call("user/detail/edit", "token", token, "name", "小明");
    }

    @Test
    public void bindsQqAndWeixin() throws Exception {
        PersonInfoNewActivity a = personInfo();
        a.qqLayout.performClick();
        a.weixinLayout.performClick();
        waitFor(() -> texts(a.rootLayout).contains("微信\n已绑定\nQQ\n已绑定\n"));
        String user = call("user/info", "token", token).getString("data");
        // Both bindings must be saved on the server as 1.
        assertTrue(user.contains("\"isQqBinding\":1") && user.contains("\"isWeiXinBinding\":1"));
    }

    @Test
    public void avatarFromCameraOrGalleryIsCompressedUploadedAndShown() throws Exception {
        PersonInfoNewActivity a = personInfo();
        a.changeAvatarLayout.performClick();
        popup("拍照");
        // A denied camera result for request code 1 gives a toast. Both permissions are then
        // granted so the second attempt can go on.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        a.changeAvatarLayout.performClick();
        popup("拍照");
        // The photo file is written before the camera result arrives, so the page reads a 3000 by
        // 2000 image.
        image(a.photoFile, 3000, 2000);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Large images are shrunk before they are shown: 3000 px wide becomes 500, and the
        // gallery's 1200 becomes 600 below.
        waitFor(() -> avatarWidth(a) == 500);
        // A request code 2 result whose Intent has no data must leave the avatar as it was.
        a.onActivityResult(2, Activity.RESULT_OK, new Intent());
        assertEquals(500, avatarWidth(a));
        a.changeAvatarLayout.performClick();
        popup("从相册选择");
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The picked content URI is backed by a real JPEG through the shadow content resolver.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new FileInputStream(image(new File(a.getCacheDir(), "p.jpg"), 1200, 1200)));
        Intent picked = new Intent().setData(uri);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        waitFor(() -> avatarWidth(a) == 600);
    }

    @Test
    public void clearCacheAfterConfirm() throws Exception {
        Files.write(new File(context().getCacheDir(), "c.bin").toPath(), new byte[3072]);
        PersonInfoNewActivity a = personInfo();
        // 3072 bytes are shown as 3072 / 1024 = 3.0KB.
        assertEquals("3.0KB", a.cacheSizeText.getText().toString());
        a.clearCacheLayout.performClick();
        popup("确定");
        assertEquals("0.0KB", a.cacheSizeText.getText().toString());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlaySwitchAndFloatIconInBackground() throws Exception {
        PersonInfoNewActivity a = personInfo();
        // The main activity is paused and stopped before the overlay is enabled.
        main.pause().stop();
        // The overlay permission is granted before the settings result arrives, so enabling
        // succeeds and is stored.
        ShadowSettings.setCanDrawOverlays(true);
        a.avatarLayout.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue((boolean) PreferenceUtils.get(a, AppConstants.OVERLAY_ENABLED, false));
        ImageView icon = FloatWindowManager.getFloatView().getIconView();
        // Three seconds of looper time let delayed float-window work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        info.pause().resume();
        // The icon is hidden while person info is resumed and shown again once it stops.
        assertEquals(View.INVISIBLE, icon.getVisibility());
        info.pause().stop();
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // Tapping the floating icon starts the splash activity.
        assertEquals(SplashNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second tap on the same row turns the overlay off and drops the float view.
        a.avatarLayout.performClick();
        assertNull(FloatWindowManager.getFloatView());
    }

    @Test
    public void aboutUsShowsVersionSourceFeedbackAndContact() throws Exception {
        // The splash policy dialog is accepted first; the dialog appears after about four seconds.
        Robolectric.buildActivity(SplashNewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        popup("同意");
        PersonInfoNewActivity p = personInfo();
        PreferenceUtils.put(context(), AppConstants.CONSULT_WECHAT, "tutor01");
        p.aboutLayout.performClick();
        AboutUsNewActivity a = Robolectric.buildActivity(AboutUsNewActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        assertEquals("EasyChat   Android版   1.0", a.versionText.getText().toString());
        a.titleLayout.performClick();
        // Tapping the title row shows the source text and copies it to the clipboard.
        assertEquals("官方", a.sourceText.getText().toString());
        assertEquals("官方", clip());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("联系我们\n", texts(a.contactLayout));
        a.contactLayout.performClick();
        popup("复制");
        // The contact popup copies the CONSULT_WECHAT value stored above.
        assertEquals("tutor01", clip());
    }

    @Test
    public void feedbackPageLoadsUrlWithTitleAndBackCloses() {
        // Started with no extras; the feedback row supplies the title and URL itself.
        AboutUsNewActivity about = Robolectric.buildActivity(AboutUsNewActivity.class).setup().get();
        about.feedbackLayout.performClick();
        WebANewActivity w = Robolectric.buildActivity(WebANewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("意见反馈", w.titleText.getText().toString());
        assertEquals(AppConstants.BASE_URL + "api/feedback/detailPage",
                shadowOf((WebView) w.findViewById(R.id.web_a_webview)).getLastLoadedUrl());
        w.backLayout.performClick();
        assertTrue(w.isFinishing());
    }
}
