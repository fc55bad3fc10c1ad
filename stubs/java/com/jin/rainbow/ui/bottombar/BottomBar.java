// Stand-in for the BottomBar widget: tabs in a row; a tap selects a tab (View.setSelected) and tells the listener.
package com.jin.rainbow.ui.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tabs are indexed in the order they are added, and setCurrentItem needs at least one tab. Only
 * taps reach the listener; setCurrentItem calls do not.
 */
public class BottomBar extends LinearLayout {

    private int current;
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(View item) {
        final int position = getChildCount();
        item.setOnClickListener(v -> {
            int pre = current;
            setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelected(position, pre);
            }
        });
        item.setSelected(position == current);
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        getChildAt(current).setSelected(false);
        current = position;
        getChildAt(position).setSelected(true);
    }
}
