/*
 * Turns on JavaScript and DOM storage, turns off zoom on a web view, and returns the view for
 * chaining.
 */
package Ic;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper {

    public WebView attach(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        return webView;
    }
}
