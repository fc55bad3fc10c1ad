/*
 * Drives a multi-type home list, rendering each VerbalTrickItemBean by view type. The constructor
 * registers the types: 1 banner, 2 search bar, 3 category card, 4 entry buttons, 5 question row
 * and 6 question title. VerbalTrickTypeDelegate supplies each item's type, and convert fills the
 * matching layout. Clicks go out through OnTrickItemListener and the static getListener accessor;
 * the banner and child-grid listeners are built around this adapter. Category cards rely on
 * sitting at adapter positions 3 and up, and question rows share one rolling avatar counter, so
 * binding order matters for both.
 */
package com.lorvotra.easychat.adapter;

import bannerloader.BannerImageLoader;

import util.PreferenceUtils;
import util.ScreenUtils;

import span.GradientSpan;

import date.DateFormatUtils;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.fragment.IndexFragment;
import com.lorvotra.easychat.model.BannerBean;
import com.lorvotra.easychat.model.VerbalTrickItemBean;
import com.lorvotra.easychat.model.VerbalTrickPageBean;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import helper.VerbalTrickBannerListener;
import helper.VerbalTrickChildClickListener;
import helper.VerbalTrickTypeDelegate;

public class VerbalTrickAdapter extends BaseQuickAdapter<VerbalTrickItemBean, BaseViewHolder> {

    /**
     * Set in the constructor to two fifths of the screen width; for example, a 1080 px wide screen
     * gives 432.
     */
    public int bannerHeight; // banner有自定义高度
    /**
     * Hides the base adapter's context field, so mContext in this class means this activity.
     */
    public SupportActivity mContext;
    public OnTrickItemListener listener;

    /**
     * Static accessor that lets code holding only the adapter reach the listener.
     */
    public static OnTrickItemListener getListener(VerbalTrickAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Fifteen entries: one five-value cycle repeated three times. Indexed by adapter position
     * minus 3, so category cards must sit at positions 3 to 17. Each entry pairs with the same
     * index in categoryColorsB as a gradient's start and end colors.
     */
    public int[] categoryColorsA = {-20623, -4620545, -3499521, -10433294, -8980047,
            -20623, -4620545, -3499521, -10433294, -8980047,
            -20623, -4620545, -3499521, -10433294, -8980047};
    public int[] categoryColorsB = {-178989, -9853955, -9083916, -12814340, -14758800,
            -178989, -9853955, -9083916, -12814340, -14758800,
            -178989, -9853955, -9083916, -12814340, -14758800};

    public interface OnTrickItemListener {

        void onChildClick(View view, int position, String title, String guide);

        void onBannerClick(int position, BannerBean bean);

    }

    public void setListener(OnTrickItemListener listener) {
        this.listener = listener;
    }

    public VerbalTrickAdapter(@Nullable SupportActivity context, @Nullable List<VerbalTrickItemBean> data) {
        super(data);
        this.mContext = context;
        // 设置多项目类型
        setMultiTypeDelegate(new VerbalTrickTypeDelegate(this));
        // 根据屏幕宽度计算banner高度
        screenWidth = ScreenUtils.getScreenWidth(context);
        bannerHeight = screenWidth * 2 / 5;

        // These ids are the values convert switches on; type 6 has no case there, so its layout is
        // shown as inflated.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.layout_home_banner)
                .registerItemType(3, R.layout.item_trick_category)
                .registerItemType(2, R.layout.item_home_search)
                .registerItemType(4, R.layout.layout_home_entries)
                .registerItemType(6, R.layout.layout_home_question_title)
                .registerItemType(5, R.layout.item_question_time);
    }

    @Override
    public void convert(BaseViewHolder helper, VerbalTrickItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                List<BannerBean> bannerList = item.bannerList;
                // convertBanner repeats this null and empty check, so an empty list never reaches
                // the Banner.
                if (bannerList != null && bannerList.size() > 0) {
                    convertBanner(helper, item);
                }
                break;
            case 2:
                // Only registers the click; the tap reaches whatever item-child click listener is
                // set on this adapter.
                helper.addOnClickListener(R.id.search_layout);
                TextView searchView = helper.getView(R.id.et_search);
                searchView.setHint("请输入妹子说的话搜索聊天话术");
                break;
            case 3:
                // Only the first category card, at position 3, shows the tip line; the others
                // clear it so a recycled view keeps no stale text.
                if (helper.getAdapterPosition() == 3) {
                    // A per-day number is stored under today's date as the key. When it is absent
                    // (0), a value in 500..999 is drawn and saved; for example, Math.random()
                    // returning 0.3 gives 650. The text shown below uses IndexFragment.trickCount,
                    // not this number.
                    int tipNum = (Integer) PreferenceUtils.get(mContext, DateFormatUtils.format("yyyy-MM-dd"), 0);
                    if (tipNum == 0) {
                        tipNum = (int) (500 + Math.random() * 500); // 500-1000条
                        PreferenceUtils.put(mContext, DateFormatUtils.format("yyyy-MM-dd"), tipNum);
                    }
                    helper.setText(R.id.tv_tip, "当前话术库共有" + IndexFragment.trickCount + "条话术");
                } else {
                    helper.setText(R.id.tv_tip,"");
                }

                // 设置分类内容
                currentCategoryIndex = helper.getAdapterPosition() - 3;
                final String name = item.verbalTrickCategorys.name;
                helper.setText(R.id.tv_title, buildCategorySpan(name, categoryColorsA[currentCategoryIndex], categoryColorsB[currentCategoryIndex]));
                helper.setText(R.id.tv_remark, item.verbalTrickCategorys.remark);

                RecyclerView recyclerView = helper.getView(R.id.inner_recycler_view);
                // A new three-column grid manager and a new inner adapter are built on every bind
                // of a category card.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                List<VerbalTrickPageBean.CategoryChild> childs = item.verbalTrickCategorys.childs;
                BaseQuickAdapter adapter = new VerbalTrickItemAdapter(childs);
                recyclerView.setAdapter(adapter);
                // The listener receives this adapter and the same childs list, so the positions it
                // is given index into that list.
                adapter.setOnItemChildClickListener(new VerbalTrickChildClickListener(this, childs));
                break;
            case 4:
                // The five entry buttons only register clicks; handling is left to the item-child
                // click listener set on this adapter.
                helper.addOnClickListener(R.id.entry_practice);
                helper.addOnClickListener(R.id.entry_case);
                helper.addOnClickListener(R.id.entry_everyday);
                helper.addOnClickListener(R.id.entry_confession);
                helper.addOnClickListener(R.id.entry_member);
                break;
            case 5:
                // 头像图片循环使用
                if (imageIndex >= 5) {
                    imageIndex = 0;
                }
                // 最后一项隐藏该视图
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    // setGone(id, false) hides the divider, so only the last row lacks one.
                    helper.setGone(R.id.view_line, false);
                } else {
                    helper.setGone(R.id.view_line, true);
                }
                helper.setImageResource(R.id.iv_question_avatar, imageResIds[imageIndex]);
                imageIndex++;
                helper.setText(R.id.tv_question_title, item.questionTimeBean.title);
                helper.setText(R.id.tv_question_remark, item.questionTimeBean.remark);
                break;

        }
    }

    public int currentCategoryIndex = 0;

    /**
     * Inner adapter for one category's child grid; each child name registers as a click target.
     */
    public class VerbalTrickItemAdapter extends BaseQuickAdapter<VerbalTrickPageBean.CategoryChild, BaseViewHolder> {

        public VerbalTrickItemAdapter(@Nullable List<VerbalTrickPageBean.CategoryChild> data) {
            super(R.layout.item_trick_child, data);
        }


        @Override
        public void convert(BaseViewHolder helper, VerbalTrickPageBean.CategoryChild item) {
            helper.setText(R.id.tv_child_name, item.name);
            helper.addOnClickListener(R.id.tv_child_name);
        }
    }


    /**
     * Maps a category name to its icon and falls back to the opening icon for any other name; a
     * null name throws on equals.
     */
    public int getCategoryIconRes(String name) {
        int imgId = R.drawable.ic_category_opening;
        if (name.equals("开场")) {
            imgId = R.drawable.ic_category_opening; // 开场
        } else if (name.equals("聊天")) {
            imgId = R.drawable.ic_category_chat; // 聊天
        } else if (name.equals("情绪")) {
            imgId = R.drawable.ic_category_emotion; // 情绪
        } else if (name.equals("约会")) {
            imgId = R.drawable.ic_category_date; // 约会
        } else if (name.equals("邀约")) {
            imgId = R.drawable.ic_category_invite; // 邀约
        } else if (name.equals("升级")) {
            imgId = R.drawable.ic_category_upgrade; // 升级
        }
        return imgId;

    }


    /**
     * The five avatars used by question rows, indexed by imageIndex.
     */
    public int[] imageResIds = {R.drawable.ic_question_avatar_1, R.drawable.ic_question_avatar_2,
            R.drawable.ic_question_avatar_3, R.drawable.ic_question_avatar_4, R.drawable.ic_question_avatar_5
    };

    public int imageIndex = 0;

    public int screenWidth;

    /**
     * Sizes the banner to screenWidth by bannerHeight, then sets the image loader, the image URLs
     * in list order and a 6000 ms delay before starting it. Clicks go to VerbalTrickBannerListener
     * with the same list, so banner positions line up with bannerBeanList.
     */
    private void convertBanner(BaseViewHolder helper, VerbalTrickItemBean item) {
        List<BannerBean> bannerBeanList = item.bannerList;
        if (bannerBeanList == null || bannerBeanList.size() == 0) {
            return;
        }

        Banner banner = helper.getView(R.id.banner);
        //设置banner的布局参数
        banner.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, bannerHeight));
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerBeanList.size(); i++) {
            images.add(bannerBeanList.get(i).picUrl);
        }
        //设置图片集合
        banner.setImages(images);
        banner.setDelayTime(6000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new VerbalTrickBannerListener(this, bannerBeanList));

    }

    /**
     * Spans the whole name with a single GradientSpan running from startColor to endColor; an
     * empty name gets a zero-length span.
     */
    public static SpannableStringBuilder buildCategorySpan(String name, int startColor, int endColor) {
        SpannableStringBuilder style = new SpannableStringBuilder(name);
        // 设置渐变
        style.setSpan(new GradientSpan(startColor, endColor, name), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
}
