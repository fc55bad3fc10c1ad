/*
 * Reuses the parent's clipboard copy and toast on click, then dismisses the supplied dialog, so
 * one tap both copies and closes.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import com.lorvotra.easychat.fragment.LoveValuableFragment;

public class CouponButtonListener extends CopyWechatListener {

    public Dialog dialog;

    public CouponButtonListener(LoveValuableFragment fragment, String wechat, Dialog dialog) {
        super(fragment, wechat);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dialog.dismiss();
    }
}
