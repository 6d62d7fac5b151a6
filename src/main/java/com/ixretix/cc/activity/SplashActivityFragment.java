/*
 * Builds the splash screen's view from the fragment_splash layout without attaching it to the
 * container.
 */
package com.ixretix.cc.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class SplashActivityFragment extends BaseFragment {

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public SplashActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, view);

        view = inflater.inflate(R.layout.fragment_splash, container, false);
        return view;
    }
}
