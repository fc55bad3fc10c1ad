/*
 * Robolectric tests for the home tab, run against AppTest's in-process server. home() opens the
 * main screen and waits for the index adapter's rows, and the helpers read row views, icon
 * resource IDs, the clipboard and the search page. Each test clicks list rows and checks the
 * visible texts, toasts or started intents.
 */
package com.lorvotra.easychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.fragment.IndexFragment;
import com.lorvotra.easychat.fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import date.DateFormatUtils;
import util.PreferenceUtils;

/**
 * The very tall screen keeps every home row laid out without scrolling, so holder() finds rows up
 * to position 9.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest extends AppTest {

    private IndexFragment home() {
        IndexFragment index = (IndexFragment) startMain().fragments[0];
        // The rows come from a network call, so waitFor pumps the main looper until the adapter
        // has data.
        waitFor(() -> index.adapter.getData().size() > 0);
        return index;
    }

    /**
     * Returns null for a position that is not currently laid out.
     */
    static BaseViewHolder holder(RecyclerView list, int position) {
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String text(BaseViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    static int icon(View view) {
        // Compares the drawable resource the image was created from, not pixels.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private SearchFragment search(IndexFragment index) {
        // Idling lets the fragment transaction started by a click commit before the tag lookup
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) index.activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName());
    }

    @Test
    public void homeShowsBannerSearchEntriesCardsAndQuestions() {
        IndexFragment index = home();
        String shown = texts(index);
        // texts joins the shown TextViews depth-first with newlines, so these checks pin both
        // content and order.
        assertTrue(shown.contains("实战案例\n案例分析\n每日优选\n表白套路\n开通会员\n当前话术库共有15条话术\n开场话题\n不知道说什么时\n打招呼\n"));
        assertTrue(shown.contains("喜欢\n热门问题\n她回复很慢怎么办？\n别急，先看她是否真的在忙\n第一次约会聊什么？"));
        assertEquals("请输入妹子说的话搜索聊天话术", ((TextView) holder(index.recyclerView, 1).getView(R.id.et_search)).getHint());
        ((ViewGroup) holder(index.recyclerView, 0).getView(R.id.banner)).getChildAt(0).performClick();
        // Clicking the first banner child starts a web activity whose webUrl is the case detail
        // page for id 10.
        assertEquals(System.getProperty("easychat.baseUrl") + "api/case/detailPage?id=10",
                shadowOf(index.getActivity()).getNextStartedActivity().getStringExtra("webUrl"));
    }

    /** VerbalTrickAdapter: count on the card at position 3 only (a day's number stored), cleared on reuse; question rows. */
    @Test
    public void cardAndQuestionRowRules() {
        IndexFragment index = home();
        RecyclerView list = index.recyclerView;
        // Rows 4 and 5 are cards that are not at position 3, so their tip text must be empty.
        assertEquals("", text(holder(list, 4), R.id.tv_tip) + text(holder(list, 5), R.id.tv_tip));
        // The day's number is stored under today's yyyy-MM-dd key and must fall between 500 and
        // 999.
        int tip = (Integer) PreferenceUtils.get(context(), DateFormatUtils.format("yyyy-MM-dd"), 0);
        assertTrue(tip >= 500 && tip < 1000);
        BaseViewHolder card = holder(list, 3);
        // Rebinding the position-3 holder with position 4's data checks that reuse clears the tip.
        // The joined string is then just the title.
        index.adapter.bindViewHolder(card, 4);
        assertEquals("约会邀约", text(card, R.id.tv_title) + text(card, R.id.tv_tip));
        String lines = "";
        for (int i = 0; i < 3; i++) {
            // Question rows start at position 7. Visibility codes are 0 for VISIBLE and 8 for
            // GONE, so only the last of the three hides its divider, and each avatar follows
            // imageResIds by index.
            lines += holder(list, 7 + i).getView(R.id.view_line).getVisibility() + " ";
            assertEquals(index.adapter.imageResIds[i], icon(holder(list, 7 + i).getView(R.id.iv_question_avatar)));
        }
        assertEquals("0 0 8 ", lines);
        BaseViewHolder last = holder(list, 9);
        // Rebinding the last holder with position 7, however many times, must bring the divider
        // back and reset the avatar to the first icon.
        for (int i = 0; i < 3; i++) index.adapter.bindViewHolder(last, 7);
        assertEquals(View.VISIBLE, last.getView(R.id.view_line).getVisibility());
        assertEquals(index.adapter.imageResIds[0], icon(last.getView(R.id.iv_question_avatar)));
    }

    /** A card child searches its name; copy a line → clipboard and toast. */
    @Test
    public void childSearchShowsGroupsAndCopiesLine() {
        IndexFragment index = home();
        // Clicking the child named 在忙 inside the card's inner list opens the search page for that
        // word.
        StartApp.click(holder(index.recyclerView, 3).getView(R.id.inner_recycler_view), "在忙");
        SearchFragment search = search(index);
        // More than one row means result groups arrived in addition to the search box row.
        waitFor(() -> search.adapter.getData().size() > 1);
        assertTrue(texts(search).contains("在忙\n搜索\n男生说\n女生说\n她说在忙\n我在忙呢\n复制\n"));
        RecyclerView lines = holder(search.recyclerView, 1).getView(R.id.inner_recycler_view);
        // The second line of the first result group holds the sentence expected on the clipboard.
        holder(lines, 1).getView(R.id.btn_copy).performClick();
        assertEquals("那你先忙，忙完记得想我", clip(context()));
        assertEquals("话术已复制", ShadowToast.getTextOfLatestToast());
    }

    /** Search row: empty keyword → toast; no hit → the "nothing found" row; boy/girl tabs exclusive. */
    @Test
    public void searchRowChecksKeywordAndShowsNothingFound() {
        IndexFragment index = home();
        holder(index.recyclerView, 1).itemView.performClick();
        SearchFragment search = search(index);
        View box = holder(search.recyclerView, 0).itemView;
        // Searching with an empty box must only toast, without querying.
        StartApp.click(box, "搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        StartApp.click(box, "男生说");
        StartApp.click(box, "女生说");
        // Selecting the girl tab after the boy tab leaves only the girl tab selected.
        assertEquals("false true", box.findViewById(R.id.tv_boy).isSelected() + " " + box.findViewById(R.id.tv_girl).isSelected());
        ((EditText) box.findViewById(R.id.et_search)).setText("火星");
        StartApp.click(box, "搜索");
        waitFor(() -> search.adapter.getData().size() > 1);
        // A keyword with no match ends the list with the nothing-found row after the tab labels.
        assertTrue(texts(search).endsWith("女生说\n目前这句话暂时没有录入进去\n话术每天都会更新，请明天再来搜索!\n"));
    }
}
