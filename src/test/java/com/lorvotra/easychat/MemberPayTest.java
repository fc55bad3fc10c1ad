/*
 * Exercises the member-plan and pay-order screens. Each test opens a fragment over the main
 * screen, taps views and runs the main looper, then checks toasts, row selection, dialogs and
 * stored preferences. Tests that need a session call login() first. The logged-out tests instead
 * expect LoginFragment to be added under its class-name tag. The three helpers keep the
 * tap-then-idle and wait-for-dialog order that every assertion depends on.
 */
package com.lorvotra.easychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorvotra.easychat.adapter.MemberTypeAdapter;
import com.lorvotra.easychat.fragment.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import config.AppConstants;
import util.PreferenceUtils;
import view.QrCodeDialog;

public class MemberPayTest extends AppTest {

    /**
     * performClick runs listeners at once, but toasts, fragment transactions and adapter updates
     * posted to the main looper only run on idle(), so a check made right after a bare click would
     * see the old state.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the newest toast is read, so each check must follow directly after the action that
     * should raise it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The QR dialog appears only after the payment request answers, so the test waits until the
     * newest dialog is a QrCodeDialog; reading earlier would return the pay dialog's text.
     */
    private static String qrDialogTexts() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void plansAreSingleChoiceAndARowNeedsAPlanAndALogin() {
        OpenMemberFragment page = open(startMain(), OpenMemberFragment.newInstance());
        // The plan text is awaited first so the plan list has loaded before any row is tapped.
        waitFor(() -> texts(page).contains("月度会员\n30.0\n畅享全部话术"));
        // With no member type chosen yet, the monthly plan row must stop at a toast and go no
        // further.
        tap(page.layoutPlanMonthly);
        assertEquals("请选择会员权益", toast());
        MemberTypeAdapter plans = page.memberTypeAdapter;
        tap(page.recyclerMembers.getChildAt(1));
        // selectedMap is keyed by row position; choosing row 1 must clear row 0, and the reverse
        // is checked below, so selection is single choice.
        assertTrue(plans.selectedMap.get(1) && !plans.selectedMap.get(0));
        assertEquals("老会员续费年度会员", page.textPlanTitle.getText().toString());
        tap(page.recyclerMembers.getChildAt(0));
        assertTrue(plans.selectedMap.get(0) && !plans.selectedMap.get(1));
        // Now a type is chosen but no session exists, so the row gives the not-logged-in toast and
        // adds the login page.
        tap(page.layoutPlanYearly);
        assertEquals("尚未登录，请登录后购买", toast());
        waitFor(() -> page.getFragmentManager().findFragmentByTag(LoginFragment.class.getName()) != null);
    }

    @Test
    public void planRowCreatesPaymentAndTodayCountIsKept() throws Exception {
        login();
        MainFragment main = startMain();
        OpenMemberFragment page = open(main, OpenMemberFragment.newInstance());
        // Both plans must be in memberList before the recycler has a child at index 1.
        waitFor(() -> page.memberList.size() == 2);
        tap(page.recyclerMembers.getChildAt(1));
        tap(page.buttonRedeem);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("应付：￥198.0"));
        // The yearly row is looked up inside the pay dialog by id, not through the page's field of
        // the same name.
        tap(pay.findViewById(R.id.layoutPlanYearly));
        assertTrue(qrDialogTexts().contains("会员开通成功"));
        // The path stored under WECHAT_QR_CODE must name a non-empty file, so creating the payment
        // saved an image.
        assertTrue(new File((String) PreferenceUtils.get(context(), AppConstants.WECHAT_QR_CODE, "")).length() > 0);
        String count = page.textCountToday.getText().toString();
        // The count is 1 followed by two digits, so 100 to 199.
        assertTrue(count.matches("今天已有1\\d\\d人开通会员，祝你快速脱单"));
        // A freshly opened page must show the same text, so the day's count is kept rather than
        // drawn again on each open.
        assertEquals(count, open(main, OpenMemberFragment.newInstance()).textCountToday.getText().toString());
    }

    @Test
    public void activationRefusesEmptyAndUnlicensedCodes() throws Exception {
        login();
        OpenMemberFragment member = open(startMain(), OpenMemberFragment.newInstance());
        tap(member.textActivate);
        // The activation form is searched in the activity's window, not the fragment's view.
        View screen = member.getActivity().getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("立即兑换"));
        StartApp.click(screen, "立即兑换");
        // An empty code is refused at once with a toast.
        assertEquals("请输入激活码", toast());
        ((EditText) screen.findViewById(R.id.et_activation_code)).setText("VIP-2024");
        StartApp.click(screen, "立即兑换");
        // A non-empty code is refused only after the server answers, hence waitFor; the form must
        // still be showing afterwards.
        waitFor(() -> "激活码无效".equals(toast()));
        assertTrue(texts(screen).contains("立即兑换"));
    }

    @Test
    public void payOrderShowsTheOrderSwitchesTypeAndCreatesPayment() throws Exception {
        login();
        PayFragment page = open(startMain(), PayFragment.newInstance("2", "198.0", "年度会员", 1));
        // The order text must show the name and price passed to newInstance.
        assertTrue(texts(page).contains("支付订单\n会员名称\n年度会员\n￥198.0"));
        tap(page.layoutOptionYearly);
        // getCreatedFromResId tells which drawable resource each check image holds; tapping the
        // yearly option checks it and unchecks monthly.
        assertEquals(R.drawable.default_checked, shadowOf(page.imageCheckYearly.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.default_check, shadowOf(page.imageCheckMonthly.getDrawable()).getCreatedFromResId());
        tap(page.buttonPay);
        assertTrue(qrDialogTexts().contains("复制微信号"));
    }

    @Test
    public void payOrderWithoutTokenAsksForLogin() {
        // No login() here, so no token is stored and paying must ask for a login.
        MainFragment main = startMain();
        PayFragment page = open(main, PayFragment.newInstance("1", "30", "表白套路", 3));
        assertTrue(texts(page).contains("恋爱话术\n表白套路"));
        tap(page.buttonPay);
        assertEquals("未登录，请登录后购买", toast());
        waitFor(() -> main.getFragmentManager().findFragmentByTag(LoginFragment.class.getName()) != null);
    }
}
