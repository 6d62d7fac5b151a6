/*
 * Feeds a sticky-header list with one row per BuildingRoomBO, each showing the room id formatted
 * through a string resource, while header views show the building name. Rows and headers each
 * reuse their convertView and keep a ButterKnife-bound holder in its tag, so inflating and binding
 * happen only when nothing is recycled. Grouping comes from getHeaderId, which parses each entry's
 * building id as a long, so consecutive entries with equal ids share one sticky header.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.BuildingRoomBO;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 显示空教室数据的ListView适配器
 */
public class EmptyRoomListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * The list is read directly by every method and not copied, so it must not be null, because
     * getCount calls size on it.
     */
    private List<BuildingRoomBO> buildings;

    private LayoutInflater inflater;
    private Activity activity;

    public EmptyRoomListAdapter(Activity activity, List<BuildingRoomBO> buildings) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.buildings = buildings;
    }

    @Override
    public int getCount() {
        return buildings.size();
    }

    @Override
    public Object getItem(int i) {
        //TODO 需要使用到这个方法吗？
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_empty_room_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String roomId = buildings.get(position).getRoom_id();
        // The raw room id is passed as the format argument of empty_room_show_name.
        String roomName = activity.getString(R.string.empty_room_show_name, roomId);
        holder.roomId.setText(roomName);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_head_empty_room_list, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header for a position shows the building name of the entry at that same position.
        holder.building.setText(buildings.get(position).getBuilding_name());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric building
        // id, so every id must be a decimal integer string.
        return Long.parseLong(buildings.get(position).getBuilding_id());
    }

    static class ViewHolder {
        @Bind(R.id.room_id_txv)
        TextView roomId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class HeaderViewHolder {
        @Bind(R.id.building_txv)
        TextView building;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
