package com.lorvotra.easychat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvotra.easychat.base.RainBowDelagate;

public class HomeFragment extends RainBowDelagate {

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
    }
}
