package yc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvotra.easychat.activity.WebANewActivity;

public class WebAClient extends WebViewClient {

    public WebANewActivity activity;

    public WebAClient(WebANewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
