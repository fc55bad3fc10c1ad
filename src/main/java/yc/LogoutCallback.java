/*
 * Runs after the logout request succeeds and ignores the reply body. It removes the stored token,
 * user id, account and profile, marks the profile activity's result as changed, then finishes that
 * activity.
 */
package yc;

import config.AppConstants;

import util.PreferenceUtils;

import http.ISuccess;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

public class LogoutCallback implements ISuccess {

    public PersonInfoNewActivity activity;

    public LogoutCallback(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        PreferenceUtils.remove(activity, AppConstants.TOKEN);
        PreferenceUtils.remove(activity, AppConstants.USER_ID);
        PreferenceUtils.remove(activity, AppConstants.USER_ACCOUNT);
        PreferenceUtils.remove(activity, AppConstants.USER_PROFILE);
        PersonInfoNewActivity.setResultChanged(activity, true);
        activity.finish();
    }
}
