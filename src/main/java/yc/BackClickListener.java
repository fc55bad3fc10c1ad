/*
 * Finishes the web activity when its back view is clicked, so the user returns to the previous
 * screen.
 */
package yc;

import android.view.View;

import com.lorvotra.easychat.activity.WebANewActivity;

public class BackClickListener implements View.OnClickListener {

    public WebANewActivity activity;

    public BackClickListener(WebANewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
