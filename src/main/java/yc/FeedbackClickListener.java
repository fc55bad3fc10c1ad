/*
 * Opens the feedback page in WebANewActivity with a fixed title. The URL is BASE_URL followed by
 * api/feedback/detailPage, so BASE_URL must end with a slash.
 */
package yc;

import config.AppConstants;

import android.view.View;

import com.lorvotra.easychat.activity.AboutUsNewActivity;
import com.lorvotra.easychat.activity.WebANewActivity;

public class FeedbackClickListener implements View.OnClickListener {

    public AboutUsNewActivity activity;

    public FeedbackClickListener(AboutUsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebANewActivity.start(activity, AppConstants.BASE_URL + "api/feedback/detailPage", "意见反馈");
    }
}
