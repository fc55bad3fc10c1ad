/*
 * Activity that hosts one root fragment, supplied by createDelegate, inside its container.
 */
package com.lorvotra.easychat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorvotra.easychat.R;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class ProxyActivity extends SupportActivity {

    public abstract RainBowDelagate createDelegate();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);
        RainBowDelagate delegate = createDelegate();
        // After recreation the fragment library restores the earlier fragment, so a new root is
        // loaded only on first creation; createDelegate still runs each time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.delegate_container, delegate);
        }
    }
}
