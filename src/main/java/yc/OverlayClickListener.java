/*
 * Brings this app's launch activity to the front. It asks the package manager for the package's
 * launch intent and starts it from the application context, which needs FLAG_ACTIVITY_NEW_TASK
 * because it is not an activity.
 */
package yc;

import android.content.Intent;
import android.view.View;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

public class OverlayClickListener implements View.OnClickListener {

    public PersonInfoNewActivity activity;

    public OverlayClickListener(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);
    }
}
