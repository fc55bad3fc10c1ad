// Stand-in for the Fragmentation library's SupportActivity: a fragment stack in one container over the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The top page is the last SupportFragment listed. start adds the new page into the top page's
 * container, hides the top page and pushes a back-stack entry.
 */
public class SupportActivity extends FragmentActivity {

    public void loadRootFragment(int containerId, SupportFragment root) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, root, root.getClass().getName()).commitAllowingStateLoss();
    }

    public void start(SupportFragment to) {
        String tag = to.getClass().getName();
        SupportFragment top = top();
        getSupportFragmentManager().beginTransaction().add(top.getId(), to, tag).hide(top)
                .addToBackStack(tag).commitAllowingStateLoss();
    }

    SupportFragment top() {
        SupportFragment top = null;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportFragment) {
                top = (SupportFragment) f;
            }
        }
        return top;
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = top();
        if (top == null) {
            super.onBackPressed();
        } else if (!top.onBackPressed()) {
            top.pop();
        }
    }
}
