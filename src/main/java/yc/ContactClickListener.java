package yc;

import config.AppConstants;

import toast.ToastUtils;

import util.PreferenceUtils;

import widget.PromptDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lorvotra.easychat.activity.AboutUsNewActivity;

public class ContactClickListener implements View.OnClickListener {

    public AboutUsNewActivity activity;

    public ContactClickListener(AboutUsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String wechat = (String) PreferenceUtils.get(activity, AppConstants.CONSULT_WECHAT, "");
        PromptDialog dialog = new PromptDialog(activity, "客服微信：" + wechat, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("wechat", wechat));
                ToastUtils.show(activity, "微信号已复制");
            }
        }, "联系我们");
        dialog.setConfirmText("复制");
    }
}
