package listener;

import toast.ToastUtils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lorvotra.easychat.fragment.LoveValuableFragment;

public class CouponButtonListener implements View.OnClickListener {

    public LoveValuableFragment fragment;
    public String wechat;
    public Dialog dialog;

    public CouponButtonListener(LoveValuableFragment fragment, String wechat, Dialog dialog) {
        this.fragment = fragment;
        this.wechat = wechat;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("wechat", wechat));
        ToastUtils.show(fragment.activity, "微信号已复制");
        dialog.dismiss();
    }
}
