package callback;

import toast.ToastUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lorvotra.easychat.fragment.PayFragment;

public class PayCopyWechatListener implements View.OnClickListener {

    public PayFragment fragment;
    public String wechat;

    public PayCopyWechatListener(PayFragment fragment, String wechat) {
        this.fragment = fragment;
        this.wechat = wechat;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("wechat", wechat));
        ToastUtils.show(fragment.activity, "微信号已复制");
    }
}
