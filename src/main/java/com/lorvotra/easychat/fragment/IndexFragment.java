/*
 * Home screen that fetches home/index and turns the response into one mixed list for
 * VerbalTrickAdapter, with each row tagged by a view type. showIndex also saves the contact WeChat
 * ID and the QR code value to preferences. It keeps the total trick count in a static field that
 * other code can read. Child-view taps open other fragments chosen by view ID, and the adapter's
 * own listener interface delivers child-item and banner taps.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import http.ISuccess;
import http.RequestBuilder;

import toast.ToastUtils;

import util.PreferenceUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.activity.WebANewActivity;
import com.lorvotra.easychat.adapter.VerbalTrickAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.BannerBean;
import com.lorvotra.easychat.model.QuestionTimeBean;
import com.lorvotra.easychat.model.VerbalTrickItemBean;
import com.lorvotra.easychat.model.VerbalTrickPageBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends RainBowDelagate implements VerbalTrickAdapter.OnTrickItemListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Static, so it outlives this fragment and is overwritten on each successful index load; it
     * stays 0 until the first one.
     */
    public static long trickCount;

    public RecyclerView recyclerView;
    public VerbalTrickAdapter adapter;

    public static IndexFragment newInstance() {
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_index;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with an empty list, which showIndex replaces in one setNewData call.
        adapter = new VerbalTrickAdapter(activity, new ArrayList<VerbalTrickItemBean>());
        adapter.setListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // Fetched once when the view is bound, not on every return to the screen.
        loadIndex();
    }

    private void loadIndex() {
        RequestBuilder.create().url("home/index")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            // getBoolean throws if success is missing, which lands in the catch
                            // below with the parse-error toast.
                            if (resultObject.getBoolean("success")) {
                                // A missing required key inside data also throws from showIndex to
                                // the same catch, so a partial response leaves the list unchanged.
                                showIndex(resultObject.getJSONObject("data"));
                            } else {
                                ToastUtils.show(activity, resultObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(activity, "解析异常" + e.toString());
                        }
                    }
                })
                .build().post();
    }

    private void showIndex(JSONObject data) throws Exception {
        JSONObject linkInfo = data.getJSONObject("linkInfo");
        // Both keys get the same linkWechat value.
        PreferenceUtils.put(activity, AppConstants.WECHAT_ID, linkInfo.getString("linkWechat"));
        PreferenceUtils.put(activity, AppConstants.CONSULT_WECHAT, linkInfo.getString("linkWechat"));
        // optString gives an empty string when qrCode is absent, and MemberQrImageRunnable later
        // overwrites this key with a downloaded file path.
        PreferenceUtils.put(activity, AppConstants.WECHAT_QR_CODE, linkInfo.optString("qrCode"));

        JSONObject wordInfo = data.getJSONObject("wordInfo");
        trickCount = wordInfo.getLong("wordNum");
        // Row order is fixed: banner, search, options, one row per category, a title row, then one
        // row per question. With 2 categories and 3 questions that is 3 + 2 + 1 + 3 = 9 rows.
        List<VerbalTrickItemBean> rows = new ArrayList<>();
        VerbalTrickItemBean banner = newRow(VerbalTrickItemBean.BANNER);
        // getString returns the banners array as JSON text, which fastjson then parses into
        // BannerBean objects.
        banner.bannerList = JSON.parseArray(wordInfo.getString("banners"), BannerBean.class);
        rows.add(banner);
        rows.add(newRow(VerbalTrickItemBean.SEARCH_ITEM));
        rows.add(newRow(VerbalTrickItemBean.OPTIONS_ITEM));
        VerbalTrickPageBean page = new VerbalTrickPageBean();
        JSONArray categorys = wordInfo.getJSONArray("categorys");
        for (int i = 0; i < categorys.length(); i++) {
            JSONObject categoryObject = categorys.getJSONObject(i);
            // These are inner classes of VerbalTrickPageBean, so each needs the page instance as
            // its outer object; the page itself is never added to the rows.
            VerbalTrickPageBean.VerbalTrickCategorys category = page.new VerbalTrickCategorys();
            category.name = categoryObject.getString("name");
            // remark and child id are optional and default to empty strings, while name is
            // required and throws if absent.
            category.remark = categoryObject.optString("remark");
            category.childs = new ArrayList<>();
            JSONArray childs = categoryObject.getJSONArray("childs");
            for (int j = 0; j < childs.length(); j++) {
                VerbalTrickPageBean.CategoryChild child = page.new CategoryChild();
                child.id = childs.getJSONObject(j).optString("id");
                child.name = childs.getJSONObject(j).getString("name");
                category.childs.add(child);
            }
            VerbalTrickItemBean row = newRow(VerbalTrickItemBean.LIST_ITEM);
            row.verbalTrickCategorys = category;
            rows.add(row);
        }
        rows.add(newRow(VerbalTrickItemBean.LAYOUT_TITLE));
        // questions is parsed the same way, and a missing key throws before setNewData, leaving
        // the old rows on screen.
        for (QuestionTimeBean question : JSON.parseArray(data.getString("questions"), QuestionTimeBean.class)) {
            VerbalTrickItemBean row = newRow(VerbalTrickItemBean.QUESTION_TIME_ITEM);
            row.questionTimeBean = question;
            rows.add(row);
        }
        // Replaces all earlier rows in one step.
        adapter.setNewData(rows);
    }

    /**
     * Creates an empty row carrying only its view type; callers fill the field that matches that
     * type.
     */
    private VerbalTrickItemBean newRow(int viewType) {
        VerbalTrickItemBean row = new VerbalTrickItemBean();
        row.ViewType = viewType;
        return row;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.search_layout:
                // Opens search with an empty query.
                activity.start(SearchFragment.newInstance(""));
                break;
            case R.id.entry_practice:
                activity.start(PracticeFragment.newInstance());
                break;
            case R.id.entry_case:
                // entry_case and entry_everyday open the same fragment, with 0 and 1 respectively.
                activity.start(PreferEverydayFragment.newInstance(0));
                break;
            case R.id.entry_everyday:
                activity.start(PreferEverydayFragment.newInstance(1));
                break;
            case R.id.entry_confession:
                activity.start(LoveValuableFragment.newInstance());
                break;
            case R.id.entry_member:
                activity.start(OpenMemberFragment.newInstance());
                break;
            // Other child views are ignored.
            default:
                break;
        }
    }

    @Override
    public void onChildClick(View view, int position, String title, String guide) {
        // Opens search with the tapped child's title as the query.
        activity.start(SearchFragment.newInstance(title));
    }

    @Override
    public void onBannerClick(int position, BannerBean bean) {
        // Opens the banner's url in the web page activity under a fixed title.
        WebANewActivity.start(activity, bean.url, "详情");
    }
}
