/*
 * On click, saves false under the SHOW_GUIDE preference key so the choice persists, then asks the
 * fragment to build its collapsed layout.
 */
package listener;

import config.AppConstants;

import util.PreferenceUtils;

import android.view.View;

import com.lorvotra.easychat.fragment.MainFragment;

public class ExpandClickListener implements View.OnClickListener {

    public MainFragment fragment;

    public ExpandClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.put(fragment.activity, AppConstants.SHOW_GUIDE, false);
        fragment.initCollapsedLayout();
    }
}
