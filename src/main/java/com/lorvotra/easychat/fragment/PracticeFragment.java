/*
 * Shows a tabbed practice screen. On bind it posts "case/classify", parses "data" into
 * ClassifyBean items, and builds one SchoolPracticeFragment per classify id. A PracticePageAdapter
 * is then set on the ViewPager, which drives the TabLayout. The request starts before the views
 * are looked up, so setupPages relies on tabLayout and viewPager being bound when the response
 * arrives.
 */
package com.lorvotra.easychat.fragment;

import callback.PracticeTabSelectedListener;

import http.IError;
import http.ISuccess;
import http.RequestBuilder;

import toast.ToastUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.PracticePageAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.ClassifyBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PracticeFragment extends RainBowDelagate {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Kept parallel to classifies: page i is built from classifies.get(i). Both lists are appended
     * to, and setupPages builds the adapter from the whole lists.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public PracticePageAdapter pagerAdapter;
    public List<ClassifyBean> classifies = new ArrayList<>();
    public ImageView imageBack;

    @Override
    public Object setLayout() {
        return R.layout.fragment_practice;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        refreshClassifies();
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        imageBack = (ImageView) view.findViewById(R.id.imageBack);

        // The tab listener receives this fragment, so it can reach the fields here.
        tabLayout.addOnTabSelectedListener(new PracticeTabSelectedListener(this));
        
        //点击返回按钮
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Empty "data" creates no tabs. Network errors show a toast.
     */
    private void loadClassifies() {
        // A successful parse appends to classifies and then builds the pages; a JSON or parse
        // error only shows a toast and builds no pages.
        RequestBuilder.create().url("case/classify")
                .loader(activity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            String data = resultObject.getString("data");
                            if (TextUtils.isEmpty(data)) {
                                return;
                            }
                            classifies.addAll(JSON.parseArray(data, ClassifyBean.class));
                            setupPages();
                        } catch (Exception e) {
                            ToastUtils.show(getActivity(), "解析异常" + e.toString());
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.show(getActivity(), "服务器连接超时");
                    }
                })
                .build().post();
    }

    private void refreshClassifies() {
        // This is the only place the classify request is started.
        loadClassifies();//首次加载标签
    }

    /**
     * For example, three classifies give three SchoolPracticeFragment pages. setupWithViewPager
     * then creates the tabs from the adapter, which also receives the classifies list.
     */
    private void setupPages() {
        for (int i = 0; i < classifies.size(); i++) {
            String classifyId = classifies.get(i).id;
            Fragment page = SchoolPracticeFragment.newInstance(classifyId);
            fragments.add(page);
        }
        pagerAdapter = new PracticePageAdapter(getChildFragmentManager(), fragments, classifies);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * An empty argument Bundle is still attached, so getArguments() returns non-null.
     */
    public static PracticeFragment newInstance() {
        Bundle arg = new Bundle();
        PracticeFragment fragment = new PracticeFragment();
        fragment.setArguments(arg);
        return fragment;
    }
}
