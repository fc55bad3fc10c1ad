/*
 * Two-column grid of courses fetched from curriculum/list with the stored token. The adapter
 * starts empty and is handed to PageSuccessCallback together with this fragment, null, 1 and the
 * bean class, so the response can fill it. Taps on items go to CourseItemClickListener.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import listener.CourseItemClickListener;

import listener.PageSuccessCallback;
import http.RequestBuilder;


import util.PreferenceUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.CoursesListAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.CousersListBean;


import java.util.ArrayList;

public class CoursesFragment extends RainBowDelagate {

    public RecyclerView recyclerView;
    public CoursesListAdapter adapter;

    public static CoursesFragment newInstance() {
        Bundle args = new Bundle();
        CoursesFragment fragment = new CoursesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_courses;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The adapter exists before the first load reaches it in onSupportVisible.
        adapter = new CoursesListAdapter(new ArrayList<CousersListBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseItemClickListener(this));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time the fragment becomes visible, not just once, so returning to this screen
        // fetches the list again.
        loadCourses();
    }

    private void loadCourses() {
        // The token defaults to an empty string when none is stored.
        RequestBuilder.create().url("curriculum/list")
                .params("token", PreferenceUtils.get(activity, AppConstants.TOKEN, ""))
                .success(new PageSuccessCallback(this, adapter, null, 1, CousersListBean.class))
                .build().post();
    }
}
