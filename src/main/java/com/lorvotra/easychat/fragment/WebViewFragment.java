/*
 * Loads a URL in a WebView under a title bar whose visibility can be chosen before or after the
 * view exists. setShowTitleBar stores the flag and applies it once titleBar is bound. onBindView
 * reapplies the stored flag, sets the title and attaches the WebView through WebViewHelper. It
 * then loads the URL that newInstance placed in the arguments.
 */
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

public class WebViewFragment extends RainBowDelagate {

    /**
     * This stays null until onBindView, which is why setShowTitleBar checks it before use.
     */
    public View titleBar;
    /**
     * The default of false means the title bar is hidden unless setShowTitleBar(true) is called.
     */
    public boolean showTitleBar;

    public static WebViewFragment newInstance(String id, String url, String title, int type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calling this before the view is created only records the flag; onBindView then applies it.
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
        // This reapplies a flag that may have been set before the view existed.
        setShowTitleBar(showTitleBar);
        initTitle(view, getArguments().getString("title"));
        WebView webView = new WebViewHelper().attach((WebView) view.findViewById(R.id.web_view));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }
}
