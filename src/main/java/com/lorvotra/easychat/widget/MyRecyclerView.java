/*
 * A RecyclerView that always measures its height as AT_MOST a very large bound, so it grows to the
 * full height of its content.
 */
package com.lorvotra.easychat.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The shift by 2 keeps the size within the 30 bits a MeasureSpec has for size; the top two
        // bits hold the mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
