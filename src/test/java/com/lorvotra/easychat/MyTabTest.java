/*
 * Covers the bottom tabs of the main screen: the school and course lists, the login page, the my
 * tab, the consult dialog, the mini program row and logout. fragments holds the index, school,
 * courses and my pages at 0 to 3 and the login page at 4. Most tests log in and switch tab through
 * mainAt. Session values are read back by index into SESSION through pref, and some are checked
 * against the server with call.
 */
package com.lorvotra.easychat;

import static com.lorvotra.easychat.HomeTest.holder;
import static com.lorvotra.easychat.HomeTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lorvotra.easychat.fragment.*;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import util.PreferenceUtils;

/**
 * A 2400dp-tall screen lays out more list rows at once, so holder() can reach row 2 without
 * scrolling.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class MyTabTest extends AppTest {

    /**
     * The order is relied on: pref(0) is the token, 1 the user id, 2 the account and 3 the
     * profile.
     */
    private static final String[] SESSION = {"TOKEN", "USER_ID", "USER_ACCOUNT", "USER_PROFILE"};

    /**
     * All positions are clicked before a single idle. tab(main, 0, 3) leaves the my tab and
     * returns, so its on-show work runs again.
     */
    private static void tab(MainFragment main, int... positions) {
        for (int position : positions) main.bottomBar.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainFragment mainAt(int position) throws Exception {
        login();
        MainFragment main = startMain();
        tab(main, position);
        return main;
    }

    private Object pref(int key) {
        // The default "" makes a missing or cleared key read as an empty string.
        return PreferenceUtils.get(context(), SESSION[key], "");
    }

    @Test
    public void schoolTabShowsVipBadgeAndLikeState() throws Exception {
        SchoolFragment school = (SchoolFragment) mainAt(1).fragments[1];
        waitFor(() -> school.adapter.getData().size() == 4);
        View free = holder(school.recyclerView, 0).itemView, vip = holder(school.recyclerView, 1).itemView;
        // Row 0 carries no VIP label and an unliked icon; row 1 is labelled VIP and shows the
        // liked icon.
        assertEquals("三分钟学会开场白\n35\n", texts(free));
        assertEquals("VIP\n约会穿搭建议\n52\n", texts(vip));
        assertEquals(R.drawable.ic_like_off, icon(free.findViewById(R.id.iv_like)));
        assertEquals(R.drawable.ic_like_on, icon(vip.findViewById(R.id.iv_like)));
    }

    /** An unbought course opens its pay order, a bought one its detail page. */
    @Test
    public void unboughtCourseOpensPayOrder() throws Exception {
        MainFragment main = mainAt(2);
        CoursesFragment courses = (CoursesFragment) main.fragments[2];
        waitFor(() -> courses.adapter.getData().size() == 4);
        holder(courses.recyclerView, 0).itemView.performClick();
        // Row 0 starts an activity whose webUrl extra ends with the detail page for id 1; row 2
        // instead adds PayFragment, found below by its class-name tag.
        assertTrue(shadowOf(main.getActivity()).getNextStartedActivity().getStringExtra("webUrl").endsWith("api/curriculum/detailPage?id=1"));
        holder(courses.recyclerView, 2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main.getActivity().getWindow().getDecorView()).startsWith("< 返回\n支付订单\n课程名称\n约会实战课\n￥199.00\n"));
        PayFragment pay = (PayFragment) main.getFragmentManager().findFragmentByTag(PayFragment.class.getName());
        assertEquals(R.drawable.ic_pay_weixin, icon(pay.imageIconTop));
        assertEquals(R.drawable.ic_pay_alipay, icon(pay.imageIconBottom));
    }

    /** No token shows login; empty fields and a wrong password are refused; the right one stores the session. */
    @Test
    public void loginRefusesThenStoresSessionAndShowsMyTab() throws Exception {
        MainFragment main = startMain();
        tab(main, 3);
        // With no token, bottom tab 3 shows the login page kept at fragments[4].
        LoginFragment login = (LoginFragment) main.fragments[4];
        assertTrue(login.isVisible());
        View button = login.getView().findViewById(R.id.btn_login);
        button.performClick();
        // Empty fields are refused synchronously, the mobile number first, then the password.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.mobileEdit.setText("13800000001");
        button.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login.passwordEdit.setText("000000");
        button.performClick();
        // A wrong password is refused only once the server answers, hence waitFor.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login.passwordEdit.setText("123456");
        button.performClick();
        waitFor(() -> "小明".contentEquals(((MyFragment) main.fragments[3]).nicknameText.getText()));
        assertTrue(main.fragments[3].isVisible() && !login.isVisible());
        // The user id "1" and the typed mobile number are stored, and the stored token is accepted
        // by the server below.
        assertEquals("1 13800000001", pref(1) + " " + pref(2));
        assertTrue(call("user/info", "token", (String) pref(0)).getBoolean("success"));
    }

    /** Each showing reloads the user; a refused token shows the login page. */
    @Test
    public void myTabLoadsUserEachTimeItShows() throws Exception {
        MainFragment main = mainAt(3);
        MyFragment my = (MyFragment) main.fragments[3];
        // The avatar is loaded asynchronously, so its drawable is awaited first.
        waitFor(() -> my.avatarView.getDrawable() instanceof BitmapDrawable);
        // 8 is View.GONE, so the first user shows no badge.
        assertEquals("小明 认真生活，好好恋爱 8", my.nicknameText.getText() + " " + my.descriptionText.getText() + " " + my.badgeIcon.getVisibility());
        // A second user's token is fetched straight from the server and stored, so the next
        // showing must load that user.
        PreferenceUtils.put(context(), SESSION[0], call("user/login", "mobile", "13800000002", "password", "654321")
                .getJSONObject("data").getString("token"));
        tab(main, 0, 3);
        waitFor(() -> "小红".contentEquals(my.nicknameText.getText()));
        assertEquals(View.VISIBLE, my.badgeIcon.getVisibility());
        assertEquals("", my.descriptionText.getText().toString());
        // After a token the server refuses, the login page shows with a toast and the stored token
        // is cleared.
        PreferenceUtils.put(context(), SESSION[0], "expired");
        tab(main, 0, 3);
        waitFor(() -> main.fragments[4].isVisible());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref(0));
    }

    @Test
    public void consultDialogCopiesTutorWechat() throws Exception {
        MainFragment main = mainAt(3);
        // The index list is awaited before the tap so the my tab is fully set up.
        waitFor(() -> ((IndexFragment) main.fragments[0]).adapter.getData().size() > 0);
        ((MyFragment) main.fragments[3]).consultLayout.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("有任何问题请添加导师微信咨询：easychat_tutor\n复制微信号\n", texts(dialog));
        StartApp.click(dialog, "复制微信号");
        assertEquals("easychat_tutor", HomeTest.clip(context()));
        assertEquals("微信号已复制", ShadowToast.getTextOfLatestToast());
    }

    /** With WeChat present, the mini program row's request reaches WeChat's provider through the SDK. */
    @Test
    public void miniProgramRowLaunchesThroughWechatSdk() throws Exception {
        // The SDK's own WX_APP_SIGNATURE is read by reflection so the fake package passes the
        // SDK's signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(context().getPackageManager()).installPackage(wechat);
        // A one-element array lets the anonymous cursor hand the query arguments back to the test.
        String[][] launched = new String[1][];
        // Queries to the SDK's mini program provider URI receive this cursor; setQuery records
        // their selection arguments.
        shadowOf(context().getContentResolver()).setCursor(Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"),
                new BaseCursor() {
                    public void setQuery(Uri uri, String[] projection, String selection, String[] args, String order) {
                        launched[0] = args;
                    }

                    public void close() {
                    }
                });
        ((MyFragment) mainAt(3).fragments[3]).wechatLayout.performClick();
        // The exact five arguments are fixed, in order.
        assertEquals("[YOUR_WECHAT_APP_ID, YOUR_MINI_PROGRAM_ID, , 0, ]", Arrays.toString(launched[0]));
    }

    @Test
    public void logoutClearsSessionAndShowsLogin() throws Exception {
        MainFragment main = mainAt(3);
        String token = (String) pref(0);
        // Keys 1 to 3 are set to "x" so clearing is checked for every key, not only those login
        // wrote.
        for (int i = 1; i < 4; i++) PreferenceUtils.put(context(), SESSION[i], "x");
        ((MyFragment) main.fragments[3]).logoutText.performClick();
        waitFor(() -> main.fragments[4].isVisible());
        assertEquals("", "" + pref(0) + pref(1) + pref(2) + pref(3));
        // The old token gets code 401, so logout also ended the session on the server.
        assertEquals(401, call("user/info", "token", token).getInt("code"));
    }
}
