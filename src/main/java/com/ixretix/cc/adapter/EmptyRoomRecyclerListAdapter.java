/*
 * Lists empty rooms in a RecyclerView with sticky building headers. Each row shows a room id
 * formatted through a string resource. The sticky headers library asks getHeaderId for each
 * position and groups neighbouring rows with equal ids under one header. That header's text is the
 * building name of the row it is bound for. Rows and headers read the same rooms list, so its
 * order decides how rooms group under buildings.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.BuildingRoomBO;

import java.util.List;

/**
 * 空教室的RecyclerView适配器
 */
public class EmptyRoomRecyclerListAdapter extends BaseClickAdapter<EmptyRoomRecyclerListAdapter.ViewHolder>
        implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<EmptyRoomRecyclerListAdapter.ViewHeaderHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<BuildingRoomBO> rooms;

    public EmptyRoomRecyclerListAdapter(Activity activity, List<BuildingRoomBO> rooms) {
        this.activity=activity;
        this.inflater= LayoutInflater.from(this.activity);
        // The list is kept by reference; changes made to it appear only after the adapter is
        // notified.
        this.rooms=rooms;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this.inflater.inflate(R.layout.item_empty_room_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The BaseClickAdapter binding runs first for every row, before the room text is set.
        super.onBindViewHolder(holder,position);
        // getString substitutes the room id into the empty_room_show_name format.
        holder.roomId.setText(this.activity.getString(R.string.empty_room_show_name,this.rooms.get(position).getRoom_id()));
    }

    /**
     * @param position 显示objects中的那条数据信息
     * @return 用于分组标头的id，只要id一样，就显示同样的标头
     * */
    @Override
    public long getHeaderId(int position) {
        // The building id string is parsed as a decimal long, so "12" gives header id 12. A null
        // or non-numeric id makes parseLong throw.
        return Long.parseLong(this.rooms.get(position).getBuilding_id());
    }

    @Override
    public ViewHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new ViewHeaderHolder(this.inflater.inflate(R.layout.item_head_empty_room_list,parent,false));
    }

    @Override
    public void onBindHeaderViewHolder(ViewHeaderHolder holder, int position) {
        // position is a row under this header, so rows that share a header id should also share a
        // building name.
        holder.building.setText(this.rooms.get(position).getBuilding_name());
    }

    @Override
    public int getItemCount() {
        return this.rooms.size();
    }

    class ViewHeaderHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.building_txv)
        TextView building;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.room_id_txv)
        TextView roomId;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
