/*
 * Handles agreeing to the first-launch policy dialog. It runs SplashNewActivity.onSplashFinished,
 * starts the intro activity and finishes the splash so back cannot return to it.
 */
package yc;

import android.content.Intent;
import android.view.View;

import com.lorvotra.easychat.activity.APPIntroNewActivity;
import com.lorvotra.easychat.activity.SplashNewActivity;

public class PolicyConfirmListener implements View.OnClickListener {

    public SplashNewActivity activity;

    public PolicyConfirmListener(SplashNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SplashNewActivity.onSplashFinished(activity);
        activity.startActivity(new Intent(activity, APPIntroNewActivity.class));
        activity.finish();
    }
}
