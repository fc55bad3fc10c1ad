/*
 * Pages a list of prebuilt Views in a ViewPager, with list index equal to page index.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged, including the one made by
 * removePage, makes the pager destroy and rebuild all pages from the list. Page state is not
 * saved: saveState returns null and restoreState ignores its input.
 */
package com.lorvotra.easychat.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 用"List<View>"对象初始化适配器。并提供删除指定页方法（removePage()）
 */
public class MyPagerAdapter extends PagerAdapter {

    /**
     * List order is page order. instantiateItem indexes straight into it; destroyItem removes the
     * page object it is given, which may no longer be in the list.
     */
    public List<View> views;

    public MyPagerAdapter(List<View> views) {
        // Keeps the caller's list by reference, so removePage also shrinks the caller's list.
        this.views = views;
    }

    /**
     * 删除指定页的条目
     *
     * @param index 要删除的页的位置
     */
    public void removePage(int index) {
        // The index must lie in 0..size-1, or List.remove throws.
        views.remove(index);
        this.notifyDataSetChanged();// 刷新ViewPager适配器中的条目。
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity compare works because instantiateItem returns the View itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Tags the view with the position it is shown at and inserts it at child index 0 of the
        // pager.
        views.get(position).setTag(position);
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public void restoreState(Parcelable p, ClassLoader c) {
    }

    @Override
    public int getItemPosition(Object object) {
        // 始终返回POSITION_NONE，刷新时重建所有页面
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager nothing to restore.
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }
}
