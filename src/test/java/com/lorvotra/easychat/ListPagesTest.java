/*
 * Robolectric tests for the list pages pushed over the main screen, against AppTest's in-process
 * server. Helpers read an adapter's data, scroll to the last row to trigger load-more, fire the
 * refresh listener to imitate a pull, tap rows and read the title and webUrl of the started web
 * activity. Pages that need a token call login first.
 */
package com.lorvotra.easychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.fragment.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import Oc.SdkInitializer;
import config.AppConstants;

public class ListPagesTest extends AppTest {

    private static List<?> rows(RecyclerView list) {
        // Every list tested here uses a BaseQuickAdapter, so the cast exposes its data list.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void scrollDown(RecyclerView list) {
        // Showing the last row is what makes the adapter ask for the next page.
        list.scrollToPosition(rows(list).size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pull to refresh at the top of the list: the spinner turns and the layout's listener runs. */
    private static void pull(RecyclerView list) throws Exception {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        // The test fires the layout's private mListener field by reflection. setRefreshing(true)
        // first gives the spinner state a real pull would leave, so the page's stop-refreshing
        // step can be checked.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static void tap(RecyclerView list, int position) {
        // Scrolling and idling first guarantees the row's holder exists before it is clicked.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String opened(Fragment page) {
        // Throws if no activity was started, because getNextStartedActivity then returns null.
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        return next.getStringExtra("title") + " " + next.getStringExtra("webUrl");
    }

    @Test
    public void myCoursesRefreshAndLoadMore() throws Exception {
        // The course list needs the stored token, so login runs before the page opens.
        login();
        MyCouserListFragment page = open(startMain(), MyCouserListFragment.newInstance());
        waitFor(() -> texts(page).contains("脱单入门课\n￥99.00\n1520人学习\n聊天进阶课"));
        int count = rows(page.recyclerView).size();
        scrollDown(page.recyclerView);
        // pageNum stays at 1 after scrolling down, so this list has a single page, and a refresh
        // keeps the same row count.
        assertEquals(1, page.pageNum);
        pull(page.recyclerView);
        waitFor(() -> !page.refreshLayout.isRefreshing());
        assertEquals(count, rows(page.recyclerView).size());
    }

    @Test
    public void collectionAppendsLaterPagesRefreshReplacesAndOpensDetail() throws Exception {
        login();
        MainFragment main = startMain();
        MyCollectionFragment page = open(main, MyCollectionFragment.newInstance(1));
        // The first page gives 10 rows and load-more appends 2 more for 12. A refresh replaces
        // them with the first 10 again.
        waitFor(() -> rows(page.recyclerView).size() == 10);
        scrollDown(page.recyclerView);
        waitFor(() -> rows(page.recyclerView).size() == 12);
        pull(page.recyclerView);
        waitFor(() -> rows(page.recyclerView).size() == 10 && !page.refreshLayout.isRefreshing());
        tap(page.recyclerView, 0);
        assertEquals("初次见面如何开场 " + AppConstants.BASE_URL + "api/case/detailPage?id=1", opened(page));
        // Type 2 of the same fragment lists the viewing history instead of collections.
        MyCollectionFragment history = open(main, MyCollectionFragment.newInstance(2));
        waitFor(() -> texts(history).contains("观看记录\n异地恋保持热度\n关系升温"));
    }

    @Test
    public void exhibitionListsItsType() {
        ExhibitionFragment page = open(startMain(), ExhibitionFragment.newInstance(1));
        waitFor(() -> texts(page).contains("学员小张：三周后成功脱单\n学员小李"));
        // Type 1 lists only the student entries, so tutor text must not appear.
        assertFalse(texts(page).contains("导师"));
    }

    @Test
    public void practiceHasATabAndListPerClass() {
        PracticeFragment page = open(startMain(), PracticeFragment.newInstance());
        // The tabs come from the loaded classes: three tabs, each with its own list fragment.
        waitFor(() -> page.tabLayout.getTabCount() == 3);
        assertEquals("约会邀约", page.tabLayout.getTabAt(1).getText());
        page.tabLayout.getTabAt(1).select();
        waitFor(() -> texts(page.fragments.get(1)).contains("第一次约她看电影"));
        // Each tab's list holds only its own class's cases.
        assertFalse(texts(page.fragments.get(1)).contains("初次见面如何开场"));
    }

    @Test
    public void dailyPicksRefreshOpenDetailAndToastErrors() throws Exception {
        PreferEverydayFragment page = open(startMain(), PreferEverydayFragment.newInstance(1));
        waitFor(() -> texts(page).contains("每日优选\n朋友圈评论找话题"));
        assertFalse(texts(page).contains("初次见面如何开场"));
        scrollDown(page.recyclerView);
        // Scrolling down leaves pageNum at 1, so the daily list has a single page.
        assertEquals(1, page.pageNum);
        pull(page.recyclerView);
        waitFor(() -> !page.refreshLayout.isRefreshing());
        tap(page.recyclerView, 0);
        assertEquals("朋友圈评论找话题 " + AppConstants.BASE_URL + "api/case/detailPage?id=2", opened(page));
        // Pointing the SDK at a base path the server does not answer makes the next refresh fail.
        // The page must show the connection-error toast and stop the spinner, and finally restores
        // the api/ base for later tests.
        SdkInitializer.withContext(context()).setBaseUrl(AppConstants.BASE_URL + "gone/");
        try {
            pull(page.recyclerView);
            waitFor(() -> "服务器连接超时".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(page.refreshLayout.isRefreshing());
        } finally {
            SdkInitializer.withContext(context()).setBaseUrl(AppConstants.BASE_URL + "api/");
        }
    }

    @Test
    public void confessionTricksLoadMoreRefreshAndCopyWechat() throws Exception {
        LoveValuableFragment page = open(startMain(), LoveValuableFragment.newInstance());
        // Same paging as the collection list: 10 rows, then 12 after load-more.
        waitFor(() -> rows(page.recyclerView).size() == 10);
        scrollDown(page.recyclerView);
        waitFor(() -> rows(page.recyclerView).size() == 12);
        pull(page.recyclerView);
        waitFor(() -> !page.refreshLayout.isRefreshing());
        // Tapping row 2 opens a dialog with the contact value. Its copy button puts the value on
        // the clipboard and toasts.
        tap(page.recyclerView, 2);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("领取微信：love_tutor02"));
        StartApp.click(dialog, "复制微信号");
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("love_tutor02", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("微信号已复制", ShadowToast.getTextOfLatestToast());
    }
}
