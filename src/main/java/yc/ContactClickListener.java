/*
 * Opens a PromptDialog showing the value stored under CONSULT_WECHAT, which is an empty string if
 * nothing is stored. The confirm button is relabelled as a copy action and runs
 * SourceClickListener with that same value.
 */
package yc;

import config.AppConstants;

import util.PreferenceUtils;

import widget.PromptDialog;

import android.view.View;

import com.lorvotra.easychat.activity.AboutUsNewActivity;

public class ContactClickListener implements View.OnClickListener {

    public AboutUsNewActivity activity;

    public ContactClickListener(AboutUsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String wechat = (String) PreferenceUtils.get(activity, AppConstants.CONSULT_WECHAT, "");
        new PromptDialog(activity, "客服微信：" + wechat, new SourceClickListener(activity, wechat), "联系我们")
                .setConfirmText("复制");
    }
}
