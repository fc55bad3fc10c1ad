/*
 * Feeds a ViewPager with prebuilt fragments and titles each page from a parallel ClassifyBean
 * list. The two lists are matched by index, and getCount uses only fragments, so classifies needs
 * at least as many entries or getPageTitle throws.
 */
package com.lorvotra.easychat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.lorvotra.easychat.model.ClassifyBean;

import java.util.List;

public class PracticePageAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<ClassifyBean> classifies;

    public PracticePageAdapter(FragmentManager fm, List<Fragment> fragments, List<ClassifyBean> list) {
        super(fm);
        this.fragments = fragments;
        this.classifies = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // value为空时使用title作为页标题
    @Override
    public CharSequence getPageTitle(int position) {
        String key = classifies.get(position).value;
        // For example, a null or empty value with title "Tips" gives "Tips", while value "Q" gives
        // "Q".
        return TextUtils.isEmpty(key) ? classifies.get(position).title:key;

    }
}
