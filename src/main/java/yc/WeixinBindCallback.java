/*
 * Handles the second binding reply exactly as QqBindCallback does, except that success updates the
 * Weixin status label through the overridden statusText.
 */
package yc;

import android.widget.TextView;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

public class WeixinBindCallback extends QqBindCallback {

    public WeixinBindCallback(PersonInfoNewActivity activity) {
        super(activity);
    }

    @Override
    public TextView statusText() {
        return PersonInfoNewActivity.getWeixinStatusText(activity);
    }
}
