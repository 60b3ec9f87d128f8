/*
 * A main-tab page made of the shared fragment_plain layout. Its only step sets the title text to
 * the local life tab string, after the base class has created the view.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;

/**
 * 本地生活 (main tab 3), in its plainest form: a page under its title.
 */
public class LocalLifeFragment extends BaseFragment {

    public static LocalLifeFragment newInstance() {
        return new LocalLifeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.plain_fragment_title)).setText(R.string.tab_local_life);
    }
}
