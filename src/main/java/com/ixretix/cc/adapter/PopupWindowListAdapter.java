/*
 * Adapts a list of ItemBO entries for a dropdown list, one row per entry, with each entry's title
 * shown in a row inflated from item_popupwindow_list. Row views are reused through the ViewHolder
 * kept in their tag.
 */
package com.ixretix.cc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.ItemBO;

import java.util.List;

/**
 * 下拉菜单适配器
 */
public class PopupWindowListAdapter extends BaseAdapter {

    private Context context;
    private List<ItemBO> items;    //用于存储数据

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Reused views carry the ViewHolder stored when they were first inflated, which avoids
        // repeating the view lookups.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it, because the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow_list, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        vh.itemTvx.setText(items.get(position).getTitle());
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.popupwindow_list_item_tvx) TextView itemTvx;
        @Bind(R.id.popupwindow_list_item_icon) ImageView itemIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
