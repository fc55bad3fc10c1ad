/*
 * Hands the payment fragment and WeChat ID unchanged to CopyWechatListener.
 */
package callback;

import com.lorvotra.easychat.fragment.PayFragment;

import listener.CopyWechatListener;

public class PayCopyWechatListener extends CopyWechatListener {

    public PayCopyWechatListener(PayFragment fragment, String wechat) {
        super(fragment, wechat);
    }
}
