/*
 * Toggles the floating overlay from the profile screen. If the stored OVERLAY_ENABLED flag is
 * true, a click clears it, shows the disabled icon and releases the float view. Otherwise, on API
 * 23 and above, it opens the system overlay-permission screen for this package with request code
 * 10.
 */
package yc;

import config.AppConstants;

import util.PreferenceUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.lorvotra.easychat.MainApplication;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.activity.PersonInfoNewActivity;

public class AvatarClickListener implements View.OnClickListener {

    public PersonInfoNewActivity activity;

    public AvatarClickListener(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((boolean) PreferenceUtils.get(activity, AppConstants.OVERLAY_ENABLED, false)) {
            PreferenceUtils.put(activity, AppConstants.OVERLAY_ENABLED, false);
            PersonInfoNewActivity.getOverlayIcon(activity).setImageResource(R.drawable.sw_chat_disabled);
            MainApplication.releaseFloatView();
        } else if (Build.VERSION.SDK_INT >= 23) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), 10);
        }
    }
}
