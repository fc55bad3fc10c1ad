// Stand-in for the Fragmentation library's SupportFragment: start/pop, child show/hide, visibility and lazy-init callbacks.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment {

    public SupportActivity _mActivity;

    private boolean resumed, visible, inited;
    private Bundle savedState;
    private SupportFragment resultTarget;
    private int requestCode, resultCode;
    private Bundle resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean v = resumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).visible);
        if (v == visible) {
            return;
        }
        visible = v;
        // Only becoming visible calls a hook here, while Fragmentation also calls
        // onSupportInvisible when a fragment stops being visible, and this stub has no such
        // method.
        if (v) {
            if (!inited) {
                inited = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        }
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SupportFragment) {
                ((SupportFragment) f).updateVisible();
            }
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    /**
     * Fragmentation names this hook onBackPressedSupport, while in this stub
     * SupportActivity.onBackPressed calls this method instead.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Each call makes a new delegate here, while Fragmentation keeps one delegate per fragment.
     */
    public SupportFragmentDelegate getSupportDelegate() {
        return new SupportFragmentDelegate();
    }

    @SuppressWarnings("unchecked")
    public <T> T findChildFragment(Class<T> cls) {
        return (T) getChildFragmentManager().findFragmentByTag(cls.getName());
    }

    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            if (resultTarget != null) {
                resultTarget.onFragmentResult(requestCode, resultCode, resultData);
            }
        } else if (getParentFragment() == null) {
            _mActivity.finish();
        }
    }

    public void startForResult(SupportFragment to, int requestCode) {
        to.resultTarget = this;
        to.requestCode = requestCode;
        _mActivity.start(to);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public class SupportFragmentDelegate {

        public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fs) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < fs.length; i++) {
                ft.add(containerId, fs[i], fs[i].getClass().getName());
                if (i != showPosition) {
                    ft.hide(fs[i]);
                }
            }
            ft.commitAllowingStateLoss();
        }

        public void showHideFragment(SupportFragment show) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction().show(show);
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f != show && f.getId() == show.getId()) {
                    ft.hide(f);
                }
            }
            ft.commitAllowingStateLoss();
        }

        public void popTo(Class<?> cls, boolean inclusive) {
            FragmentManager fm = getFragmentManager();
            int count = fm.getBackStackEntryCount();
            for (int i = count - 1; i >= 0; i--) {
                if (cls.getName().equals(fm.getBackStackEntryAt(i).getName())) {
                    fm.popBackStack(fm.getBackStackEntryAt(i).getId(), inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                    return;
                }
            }
            // When no entry matches the class, this stub pops the whole back stack, while
            // Fragmentation logs that the fragment was not found and pops nothing.
            if (count > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }
}
