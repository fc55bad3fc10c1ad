/*
 * Robolectric tests for the launch path: splash, policy dialog, intro pager and main screen.
 * FIRST_LAUNCH picks the branch. When it is unset, the splash shows the policy dialog after its
 * delay; when it is false, the splash goes straight to the main activity. Started intents are read
 * from the activity's shadow and dialogs from ShadowDialog.
 */
package com.lorvotra.easychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorvotra.easychat.activity.APPIntroNewActivity;
import com.lorvotra.easychat.activity.SplashNewActivity;
import com.lorvotra.easychat.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import Oc.SdkInitializer;
import config.AppConstants;
import util.PreferenceUtils;

public class LaunchTest extends AppTest {

    private SplashNewActivity splashAfterAnimation() {
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class).setup().get();
        // Advancing the main looper four seconds lets the splash delay run out. With less time
        // there would be no dialog or intent to check yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    @Test
    public void firstLaunchShowsPolicyAndAgreeOpensIntro() {
        SplashNewActivity splash = splashAfterAnimation();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(texts(policy.getWindow().getDecorView()).contains("同意"));
        // Agreeing runs PolicyConfirmListener. The test expects the intro activity to start, the
        // splash to be finishing, and the SDK base URL to be BASE_URL plus api/.
        assertTrue(StartApp.click(policy.getWindow().getDecorView(), "同意"));
        assertEquals(APPIntroNewActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(AppConstants.BASE_URL + "api/", SdkInitializer.getBaseUrl());
    }

    @Test
    public void policyCancelClosesTheDialog() {
        SplashNewActivity splash = splashAfterAnimation();
        Dialog policy = ShadowDialog.getLatestDialog();
        StartApp.click(policy.getWindow().getDecorView(), "取消");
        assertFalse(policy.isShowing());
        // Cancel only dismisses the dialog; no next activity is started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchOpensMainScreen() {
        // Storing FIRST_LAUNCH false before the splash is built selects the direct path to the
        // main activity.
        PreferenceUtils.put(context(), AppConstants.FIRST_LAUNCH, false);
        SplashNewActivity splash = splashAfterAnimation();
        assertEquals(MainNewActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introMarksDotsAndEnterStoresFirstLaunch() {
        APPIntroNewActivity intro = Robolectric.buildActivity(APPIntroNewActivity.class).setup().get();
        // Before the last page the fade image is hidden, either INVISIBLE or GONE.
        assertEquals(View.INVISIBLE == intro.fadeImage.getVisibility() || View.GONE == intro.fadeImage.getVisibility(), true);
        // Moving to page index 2 must make the fade image visible.
        intro.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, intro.fadeImage.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // removePage(1) must detach that page's view from the pager and attach the view that moves
        // into index 1.
        View removed = intro.pageViews.get(1);
        intro.pagerAdapter.removePage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, intro.viewPager.indexOfChild(removed));
        assertTrue(intro.viewPager.indexOfChild(intro.pageViews.get(1)) >= 0);
        // btnEnter is called with a null view. It must store FIRST_LAUNCH as false and start the
        // main activity.
        intro.btnEnter(null);
        assertFalse((boolean) PreferenceUtils.get(intro, AppConstants.FIRST_LAUNCH, true));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenTabsGuideAndBackWindow() {
        MainFragment main = startMain();
        assertTrue(texts(main).contains("教学社区"));
        // The third bottom-bar item makes fragment 2 visible and hides fragment 0.
        main.bottomBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.fragments[2].isVisible());
        assertFalse(main.fragments[0].isVisible());
        // Expanding the guide shows the collapse layout and stores SHOW_GUIDE false, and
        // collapsing hides it again.
        main.expandLayout.performClick();
        assertEquals(View.VISIBLE, main.collapseLayout.getVisibility());
        assertFalse((boolean) PreferenceUtils.get(context(), AppConstants.SHOW_GUIDE, true));
        main.collapseLayout.performClick();
        assertEquals(View.GONE, main.collapseLayout.getVisibility());
        // The first back press is consumed and only shows the exit-hint toast. By this point
        // FIRST_REQUEST_APN is expected to be false.
        assertTrue(main.onBackPressed());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse((boolean) PreferenceUtils.get(context(), AppConstants.FIRST_REQUEST_APN, true));
    }
}
