/*
 * When a bottom-bar tab is chosen, passes the fragment at that index of the fragments array to the
 * support delegate's showHideFragment. The previous position is not used.
 */
package listener;

import com.jin.rainbow.ui.bottombar.BottomBar;
import com.lorvotra.easychat.fragment.MainFragment;

public class TabSelectedListener implements BottomBar.OnTabSelectedListener {

    public MainFragment fragment;

    public TabSelectedListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position, int prePosition) {
        fragment.getSupportDelegate().showHideFragment(fragment.fragments[position]);
    }
}
