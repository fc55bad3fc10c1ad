/*
 * Base fragment whose subclasses supply a layout resource and bind their views in onBindView.
 * setLayout wins over getLayoutId, and the chosen value must be an Integer layout ID. setTitle or
 * initTitle fills the shared title bar and makes its left button pop this fragment.
 */
package com.lorvotra.easychat.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotra.easychat.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class RainBowDelagate extends SupportFragment {

    public SupportActivity activity;

    public Object getLayoutId() {
        return null;
    }

    public Object setLayout() {
        return null;
    }

    public abstract void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set after super.onAttach, which fills the library's activity reference; subclasses use
        // this field for context and navigation.
        activity = _mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layout = setLayout() != null ? setLayout() : getLayoutId();
        View view = inflater.inflate((Integer) layout, container, false);
        // Runs before the view is returned, so subclasses can look up views and start loads here.
        onBindView(savedInstanceState, view);
        return view;
    }

    public void setTitle(View root, String title) {
        TextView titleText = root.findViewById(R.id.title_centre_text);
        // Both lookups are null-checked, so layouts without a title bar are left alone.
        if (titleText != null) {
            titleText.setText(title);
        }
        View back = root.findViewById(R.id.title_left_layout);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
        }
    }

    public void initTitle(View root, String title) {
        setTitle(root, title);
    }
}
