/*
 * Passes the fragment and WeChat ID straight to CopyWechatListener and adds no behavior of its
 * own.
 */
package callback;

import com.lorvotra.easychat.fragment.OpenMemberFragment;

import listener.CopyWechatListener;

public class MemberCopyWechatListener extends CopyWechatListener {

    public MemberCopyWechatListener(OpenMemberFragment fragment, String wechat) {
        super(fragment, wechat);
    }
}
