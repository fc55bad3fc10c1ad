/*
 * Plain WebViewClient for WebANewActivity that overrides nothing, so page loading keeps the
 * default client behaviour.
 */
package yc;

import android.webkit.WebViewClient;

import com.lorvotra.easychat.activity.WebANewActivity;

public class WebAClient extends WebViewClient {

    public WebAClient(WebANewActivity activity) {
    }
}
