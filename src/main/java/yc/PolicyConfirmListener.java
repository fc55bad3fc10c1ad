package yc;

import android.content.Intent;
import android.view.View;

import com.lorvotra.easychat.activity.APPIntroNewActivity;
import com.lorvotra.easychat.activity.SplashNewActivity;

/**
 * Policy agreed: sets the SDK up, opens the intro and ends the splash.
 */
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
