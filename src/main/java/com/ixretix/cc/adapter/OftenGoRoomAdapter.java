/*
 * Shows a list of buildings, each row giving the building name and the campus name. The list
 * passed to the constructor is kept and changed directly, so the caller and the adapter share the
 * same list object. removeItem and addItemToFront edit that list and send the matching per-item
 * notification.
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
import com.ixretix.cc.bean.BuildingBO;

import java.util.List;

public class OftenGoRoomAdapter extends BaseClickAdapter {

    private Activity activity;
    private List<BuildingBO> buildings;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OftenGoRoomAdapter(Activity activity, List<BuildingBO> buildings) {
        this.activity = activity;
        this.buildings = buildings;
    }

    /**
     * position must lie within the list, or remove throws IndexOutOfBoundsException before any
     * notification is sent.
     */
    public void removeItem(int position) {
        buildings.remove(position);
        notifyItemRemoved(position);
    }

    public void addItemToFront(BuildingBO bo) {
        // indexOf relies on BuildingBO equality. An item already present is left where it is and
        // nothing is inserted.
        if (buildings.indexOf(bo) < 0) {
            buildings.add(0,bo);
            notifyItemInserted(0);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_often_go_room_list, parent, false));
    }


    public void bindHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BuildingBO bo = buildings.get(position);
        holder.buildingTxv.setText(bo.getBuilding_name());
        holder.campusTxv.setText(bo.getCampus_name());
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so a change made to it outside this adapter also changes the
        // count.
        return buildings.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.building_txv)
        TextView buildingTxv;
        @Bind(R.id.campus_txv)
        TextView campusTxv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
