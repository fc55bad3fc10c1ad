/*
 * Keeps the practice fragment's view pager on the page that matches the selected tab, using the
 * tab's position as the page index. Unselecting and reselecting a tab do nothing.
 */
package callback;

import android.support.design.widget.TabLayout;

import com.lorvotra.easychat.fragment.PracticeFragment;

public class PracticeTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public PracticeFragment fragment;

    public PracticeTabSelectedListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
