/*
 * Shows a list of buildings, each row with a portrait loaded through Glide, a name, a numeric rank
 * and a star image chosen from the rank. It serves as the inner adapter of each building block row
 * in CollegeBuildingBlockListAdapter.
 */
package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.CollegeBuildingBO;
import com.ixretix.cc.util.ResourceUtil;

public class CollegeBuildingListAdapter extends BaseListAdapter {
    private BaseFragment fragment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public CollegeBuildingListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ViewHolder cvh = new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_collage_building_list, parent, false));
        return cvh;
    }

    public void bindViewHolder(ViewHolder holder, int postion) {
        super.onBindViewHolder(holder, postion);
        CollegeBuildingBO bo  = (CollegeBuildingBO) getItem(postion);
        // Glide.with(fragment) ties the request to the fragment's lifecycle; the image is
        // center-cropped and cross-faded in.
        Glide.with(fragment).load(bo.portrait).crossFade().centerCrop().into(holder.buildingIv);
        // The rank text shows the full value, while the star image below uses the rank rounded
        // down.
        holder.buildingStarTv.setText(String.valueOf(bo.rank));
        holder.buildingNameTv.setText(bo.name);

        try {
            // The drawable name is built from the floored rank: a rank of 7.6 gives rank_star_7.
            // Math.floor plus the int cast keeps the name whole for fractional ranks.
            holder.buildingStarIv.setImageResource(ResourceUtil.getDrawableId(fragment.getContext(), "rank_star_" + (int) Math.floor(bo.rank)));
        } catch (Exception e) {
            // Any exception from the lookup or from setting the image falls back to rank_star_10.
            holder.buildingStarIv.setImageResource(R.drawable.rank_star_10);
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.building_iv)
        ImageView buildingIv;
        @Bind(R.id.building_name_tv)
        TextView buildingNameTv;
        @Bind(R.id.building_star_iv)
        ImageView buildingStarIv;
        @Bind(R.id.building_star_tv)
        TextView buildingStarTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
