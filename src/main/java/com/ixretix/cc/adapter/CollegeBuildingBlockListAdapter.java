/*
 * Shows building blocks as rows, each with a name and its own nested RecyclerView of buildings.
 * Every holder creates a CollegeBuildingListAdapter for its inner list once. bindViewHolder only
 * swaps that adapter's items, so recycled rows reuse it. Clicks and scroll state from the inner
 * list are passed to the fragment, which must be a BuildingListFragment or the casts in the
 * listeners fail.
 */
package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.freshman.BuildingListFragment;
import com.ixretix.cc.bean.CollegeBuildingBlockBO;

public class CollegeBuildingBlockListAdapter extends BaseListAdapter {
    private BaseFragment fragment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public CollegeBuildingBlockListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ViewHolder cvh = new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_collage_building_block_list, parent, false), fragment);
        return cvh;
    }

    public void bindViewHolder(ViewHolder holder, int postion) {
        super.onBindViewHolder(holder, postion);
        CollegeBuildingBlockBO bo  = (CollegeBuildingBlockBO) getItem(postion);
        holder.buildingBlockNameTv.setText(bo.name);
        // Replaces the inner adapter's items with this block's buildings; the inner adapter stays
        // the one built in the holder's constructor.
        holder.buildingAdapter.setItems(bo.buildings);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.building_block__name_tv)
        TextView buildingBlockNameTv;
        @Bind(R.id.building_rv)
        RecyclerView buildingRv;
        CollegeBuildingListAdapter buildingAdapter;
        BaseFragment fragment;

        public ViewHolder(View v, BaseFragment fragment) {
            super(v);
            // Stored before the listeners are created; they read it each time an event fires.
            this.fragment = fragment;
            butterknife.ButterKnife.bind(this, v);
            buildingAdapter = new CollegeBuildingListAdapter(fragment);
            buildingRv.setAdapter(buildingAdapter);
            // The outer row's adapter position and the clicked building's inner position together
            // identify the building. For example, (2, 0) is the first building of the third block.
            buildingAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ((BuildingListFragment) ViewHolder.this.fragment).openBuilding(getAdapterPosition(), position);
                }
            });
            // Tells the fragment whether this inner list is idle; each row reports for its own
            // list.
            buildingRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // 0 is the idle scroll state
                    ((BuildingListFragment) ViewHolder.this.fragment).setScrollIdle(newState == 0);
                }
            });
        }
    }

}
