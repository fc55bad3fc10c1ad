/*
 * Copies a string given at construction to the system clipboard as a plain-text clip labelled
 * source, then toasts a confirmation. ContactClickListener uses it as its dialog's confirm action.
 */
package yc;

import toast.ToastUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lorvotra.easychat.activity.AboutUsNewActivity;

public class SourceClickListener implements View.OnClickListener {

    public AboutUsNewActivity activity;
    public String source;

    public SourceClickListener(AboutUsNewActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever the clipboard held, and an empty source still yields an
        // empty clip.
        cm.setPrimaryClip(ClipData.newPlainText("source", source));
        ToastUtils.show(activity, "已复制");
    }
}
