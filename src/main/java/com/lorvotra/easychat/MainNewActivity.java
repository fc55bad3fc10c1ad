/*
 * Hosts the main fragment and registers itself with the SDK initializer as the main activity. It
 * relays activity results to the Tencent SDK unless the request code is 2 or is 1 with RESULT_OK.
 * It forwards permission results to every fragment attached to its support fragment manager.
 */
package com.lorvotra.easychat;

import Fc.TencentLoginHelper;

import Oc.SdkInitializer;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lorvotra.easychat.base.ProxyActivity;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.fragment.MainFragment;
import com.tencent.tauth.Tencent;

import java.util.List;

public class MainNewActivity extends ProxyActivity {


    @Override
    public RainBowDelagate createDelegate() {
        // Runs while the activity builds its root delegate, so the initializer's main activity is
        // this instance before MainFragment is shown.
        SdkInitializer.withContext(getApplication())
                .setMainActivity(this);

        return new MainFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other results go to the Tencent SDK
        if ((requestCode != 1 || resultCode != RESULT_OK) && requestCode != 2) {
            // Example: requestCode 1 with RESULT_CANCELED, or requestCode 5, reaches here, while
            // requestCode 2 or a successful 1 does not; init is called before getTencent supplies
            // the instance to onActivityResultData.
            TencentLoginHelper.getInstance().init();
            Tencent.onActivityResultData(requestCode, resultCode, data, TencentLoginHelper.getInstance().getTencent());
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Returns early if the manager reports no fragment list.
        if (fragments == null) return;
        // The activity does not act on the result itself; each fragment receives it, including
        // those that did not ask, so each must check requestCode.
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

}
