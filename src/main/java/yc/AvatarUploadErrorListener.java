/*
 * Error callback for the avatar upload. It dismisses the activity's circle loader, which
 * AvatarUploadSuccessListener's constructor shows, and toasts a fixed failure message without
 * reading the request or exception.
 */
package yc;

import toast.ToastUtils;

import http.IError;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

import okhttp3.Request;

public class AvatarUploadErrorListener implements IError {

    public PersonInfoNewActivity activity;

    public AvatarUploadErrorListener(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        PersonInfoNewActivity.getCircleLoader(activity).dismiss();
        ToastUtils.show(activity, "头像上传失败");
    }
}
