/*
 * Click handler that puts the stored text on the system clipboard as plain text labelled wechat,
 * then shows a short confirmation toast using the fragment's activity as context.
 */
package listener;

import toast.ToastUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lorvotra.easychat.base.RainBowDelagate;

public class CopyWechatListener implements View.OnClickListener {

    public RainBowDelagate fragment;
    public String wechat;

    public CopyWechatListener(RainBowDelagate fragment, String wechat) {
        this.fragment = fragment;
        this.wechat = wechat;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever clip the clipboard held before.
        cm.setPrimaryClip(ClipData.newPlainText("wechat", wechat));
        ToastUtils.show(fragment.activity, "微信号已复制");
    }
}
