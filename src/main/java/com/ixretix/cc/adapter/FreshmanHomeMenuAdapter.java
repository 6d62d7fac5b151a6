package com.ixretix.cc.adapter;

import android.support.v4.app.Fragment;

import com.ixretix.cc.bean.ShortcutBO;

import java.util.ArrayList;

/**
 * Freshman home menu grid: the home page shortcut grid, starting empty until setShortcuts.
 */
public class FreshmanHomeMenuAdapter extends HomePageShortcutGridViewAdapter {

    public FreshmanHomeMenuAdapter(Fragment fragment) {
        super(fragment, new ArrayList<ShortcutBO>());
    }
}
