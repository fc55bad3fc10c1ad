// Stand-in for the Fragmentation library's SupportActivity: a fragment stack in one container over the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class SupportActivity extends FragmentActivity {

    private int containerId;

    public void loadRootFragment(int containerId, SupportFragment root) {
        this.containerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, root, root.getClass().getName()).commitAllowingStateLoss();
    }

    public void b(SupportFragment to) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().add(containerId, to, tag);
        SupportFragment top = top();
        if (top != null) {
            ft.hide(top);
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    SupportFragment top() {
        SupportFragment top = null;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportFragment && f.getId() == containerId) {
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
            top.p();
        }
    }
}
