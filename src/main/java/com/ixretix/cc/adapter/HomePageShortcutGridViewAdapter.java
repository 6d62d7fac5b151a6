/*
 * GridView adapter for home-page shortcuts: each cell shows an icon loaded by Glide and the
 * shortcut's name. The list is kept by reference, not copied, and setShortcuts swaps in a new one
 * and refreshes the grid. getView reuses cells through a ViewHolder stored in each cell's tag.
 */
package com.ixretix.cc.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ShortcutBO;

import java.util.List;

public class HomePageShortcutGridViewAdapter extends BaseAdapter {
    private Fragment fragment;
    private List<ShortcutBO> shortcuts;
    /**
     * Built once from the fragment's context, so the fragment should already be attached when the
     * constructor runs.
     */
    private LayoutInflater inflater;

    public HomePageShortcutGridViewAdapter(Fragment fragment, List<ShortcutBO> shortcuts) {
        this.fragment = fragment;
        this.shortcuts = shortcuts;
        this.inflater = LayoutInflater.from(this.fragment.getContext());
    }

    /**
     * Keeps the passed list itself, so later edits to it show up on the next refresh.
     */
    public void setShortcuts(List<ShortcutBO> shortcuts) {
        this.shortcuts = shortcuts;
        this.notifyDataSetChanged();
    }

    public ShortcutBO getShortcut(int position) {
        return this.shortcuts.get(position);
    }

    @Override
    public int getCount() {
        return this.shortcuts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.shortcuts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell carries its holder in the tag set below. A new cell is inflated without
        // attaching it to the parent, because the GridView adds it itself.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.item_home_page_shortcut, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ShortcutBO shortcut = this.shortcuts.get(position);
        // Tying the load to the fragment lets Glide pause it with the fragment's lifecycle. HIGH
        // priority asks Glide to start these icons ahead of loads at normal priority.
        Glide
                .with(this.fragment)
                .load(shortcut.getIcon_url())
                .centerCrop()
                .priority(Priority.HIGH)
                .into(holder.icon);
        holder.iconDesc.setText(shortcut.getName());

        return convertView;
    }

    /**
     * Static, so cached holders keep no reference to the adapter.
     */
    static class ViewHolder {

        @Bind(R.id.icon)
        ImageView icon;

        @Bind(R.id.icon_desc)
        TextView iconDesc;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
