/*
 * Searches verbal-trick content by keyword and shows the result as typed rows in a single adapter.
 * showResult always puts a search row first, carrying the keyword. After it comes one empty-result
 * row when the server returns an empty list, or one list row per returned group. The starting
 * keyword comes from the fragment arguments. Further searches start from the search row's button,
 * which reads the EditText stored in that button's tag. Any other child click marks the clicked
 * view as selected and clears the view stored in its tag.
 */
package com.lorvotra.easychat.fragment;

import http.ISuccess;
import http.RequestBuilder;

import toast.ToastUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.adapter.VerbalTrickListAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.model.VerbalTrickListItemBean;
import com.lorvotra.easychat.model.VerbalTrickListPageBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends RainBowDelagate implements BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView recyclerView;
    public VerbalTrickListAdapter adapter;

    /**
     * The keyword may be null or empty; onBindView then shows only the search row and makes no
     * request.
     */
    public static SearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_search;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        initTitle(view, "话术搜索");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new VerbalTrickListAdapter(new ArrayList<VerbalTrickListItemBean>());
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        String keyword = getArguments().getString("keyword");
        // TextUtils.isEmpty covers both null and "", so a missing argument behaves like an empty
        // one.
        if (TextUtils.isEmpty(keyword)) {
            // Passing null groups, rather than an empty list, produces just the search row with no
            // empty-result row.
            showResult("", null);
        } else {
            search(keyword);
        }
    }

    private void search(final String keyword) {
        // The loader shows a progress dialog during the request. No error callback is set, so
        // failures fall back to RequestBuilder's toast.
        RequestBuilder.create().url("word/search")
                .params("keyword", keyword)
                .loader(activity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            if (resultObject.getBoolean("success")) {
                                // The "data" field is read as a JSON string holding an array and
                                // parsed by fastjson into page beans. A parse failure is caught
                                // below and shown as a toast.
                                showResult(keyword, JSON.parseArray(resultObject.getString("data"), VerbalTrickListPageBean.class));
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

    /**
     * Null groups give [search]; an empty list gives [search, empty]; three groups give [search,
     * list, list, list]. setNewData replaces every row, so the previous results disappear.
     */
    private void showResult(String keyword, List<VerbalTrickListPageBean> groups) {
        List<VerbalTrickListItemBean> rows = new ArrayList<>();
        VerbalTrickListItemBean searchRow = new VerbalTrickListItemBean();
        searchRow.ViewType = VerbalTrickListItemBean.SEARCH_ITEM;
        searchRow.keyWord = keyword;
        rows.add(searchRow);
        // The null check comes first, so null groups skip both branches instead of being treated
        // as an empty result.
        if (groups != null && groups.isEmpty()) {
            VerbalTrickListItemBean emptyRow = new VerbalTrickListItemBean();
            emptyRow.ViewType = VerbalTrickListItemBean.EMPTY_ITEM;
            rows.add(emptyRow);
        } else if (groups != null) {
            for (VerbalTrickListPageBean group : groups) {
                VerbalTrickListItemBean row = new VerbalTrickListItemBean();
                row.ViewType = VerbalTrickListItemBean.LIST_ITEM;
                row.verbalTrickListPageBean = group;
                rows.add(row);
            }
        }
        adapter.setNewData(rows);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // For the search button the tag must hold an EditText, and for every other child view the
        // tag must hold a View, or the casts below throw.
        if (view.getId() == R.id.tv_search) {
            String keyword = ((EditText) view.getTag()).getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.show(activity, "请输入搜索内容");
            } else {
                search(keyword);
            }
        } else {
            // The clicked view becomes selected and the view stored in its tag becomes unselected,
            // so exactly these two views swap states.
            view.setSelected(true);
            ((View) view.getTag()).setSelected(false);
        }
    }
}
