package com.lorvotra.easychat.fragment;

import Ic.WebViewHelper;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.base.RainBowDelagate;

/**
 * A web page inside the app, with an optional title bar.
 */
public class WebViewFragment extends RainBowDelagate {

    public View titleBar;
    public boolean showTitleBar;

    /**
     * Only url and title are used; the id and type arguments are accepted as callers pass them.
     */
    public static WebViewFragment newInstance(String id, String url, String title, int type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * May be called before or after the view exists.
     */
    public void setShowTitleBar(boolean show) {
        showTitleBar = show;
        if (titleBar != null) {
            titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        titleBar = view.findViewById(R.id.web_title_bar);
        setShowTitleBar(showTitleBar);
        initTitle(view, getArguments().getString("title"));
        WebView webView = new WebViewHelper().attach((WebView) view.findViewById(R.id.web_view));
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }
}
