/*
 * Feeds a list widget with one row per shortcut, showing the shortcut's name and an icon that
 * Glide loads from its URL, tied to the fragment's lifecycle. Rows are recycled: a holder is made
 * once for each inflated row, stored in that row's tag, and reused on later getView calls.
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
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ShortcutBO;

import java.util.List;

public class LogisticsHomeMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Fragment fragment;
    private List<ShortcutBO> shortcuts;

    public LogisticsHomeMenuAdapter(Fragment fragment, List<ShortcutBO> shortcuts) {
        this.fragment = fragment;
        this.shortcuts = shortcuts;
        this.inflater = LayoutInflater.from(fragment.getContext());
    }

    @Override
    public int getCount() {
        return shortcuts.size();
    }

    @Override
    public Object getItem(int i) {
        return shortcuts.get(i);
    }

    public ShortcutBO getShortcut(int i){
        return shortcuts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag from the else branch, so no
        // inflation or view lookup is repeated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_logistics_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ShortcutBO shortcut = getShortcut(position);
        holder.itemTitleTv.setText(shortcut.getName());

        // Glide is bound to the fragment so the load follows its lifecycle, and the reused image
        // view is given the new URL for this position.
        Glide.with(fragment)
                .load(shortcut.getIcon_url())
                .centerCrop().into(holder.itemIconIv);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_icon_iv)    ImageView itemIconIv;
        @Bind(R.id.item_title_tv)     TextView itemTitleTv;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
