/*
 * Displays one web page in a WebView under a title bar. Callers use start to pass the URL and
 * title as Intent extras. initViews reads them, sets the title and attaches the WebView through
 * WebViewHelper with WebAClient as its client. It then loads the URL and wires the back area to
 * BackClickListener.
 */
package com.lorvotra.easychat.activity;

import Ic.WebViewHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotra.easychat.R;

import yc.BackClickListener;
import yc.WebAClient;

public class WebANewActivity extends Activity {



    public LinearLayout backLayout;

    public TextView titleText;

    /**
     * The extras are keyed webUrl and title, and these keys must match the ones initViews reads.
     */
    public static void start(Context context,String webUrl,String title) {
        Intent starter = new Intent(context, WebANewActivity.class);
        starter.putExtra("webUrl",webUrl);
        starter.putExtra("title",title);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_03web_main);
        initViews();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initViews() {

        backLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        titleText = (TextView) findViewById(R.id.title_centre_text);
        // 通过 bundle 获取网页地址和标题
        String webUrl = getIntent().getExtras().getString("webUrl");
        String title = getIntent().getExtras().getString("title");
        titleText.setText(title);
        WebView webView = (WebView) findViewById(R.id.web_a_webview);

        // 利用帮助类初始化 WebView
        final WebView helper = new WebViewHelper().attach(webView);
        // The client is set before loadUrl so that it handles the first page load too.
        helper.setWebViewClient(new WebAClient(this));

        // 获取 Intent 传过来的 URL 地址, 并加载
        helper.loadUrl(webUrl);
        backLayout.setOnClickListener(new BackClickListener(this));

    }


}
