/*
 * Pages shortcut icons in a ViewPager, one ImageView per shortcut, built on demand and removed
 * when the pager discards it. A tap hands the shortcut to Global.handleShortcutBean. When that
 * returns false, the owning fragment shows an update hint.
 */
package com.ixretix.cc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.HomePageFragment;
import com.ixretix.cc.bean.ShortcutBO;
import com.ixretix.cc.util.Global;

import java.util.List;

public class ShortcutViewPaperAdapter extends PagerAdapter {

    private Fragment fragment;
    private List<ShortcutBO> shortcuts;

    public ShortcutViewPaperAdapter(List<ShortcutBO> shortcuts, Fragment fragment) {
        // The list is kept by reference, so changes to it need notifyDataSetChanged to reach the
        // pager.
        this.shortcuts = shortcuts;
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the view itself as the page key, so the key can be removed
        // directly. isViewFromObject matches on the same identity.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView itemView = new ImageView(fragment.getContext());
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        final ShortcutBO bo = getShortcut(position);
        itemView.setContentDescription(bo.getName());
        // 使用Glide加载图片
        Glide.with(fragment)
                .load(bo.getIcon_url())
                .centerCrop()
                .crossFade()
                .into(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casts require the fragment's activity to be a BaseActivity and the fragment
                // to be a HomePageFragment, or a ClassCastException is thrown on tap.
                if (!Global.handleShortcutBean(bo, (BaseActivity) fragment.getActivity())){
                    ((HomePageFragment)fragment).showUpdateHint();
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    public ShortcutBO getShortcut(int position) {
        return shortcuts.get(position);
    }

    @Override
    public int getCount() {
        return shortcuts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
