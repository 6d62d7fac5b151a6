/*
 * Shows building search results, one row per CollegeBuildingBO, with a round portrait, a name and
 * an info text. Item storage and getItem come from BaseListAdapter, which also receives the
 * fragment. Rows are inflated through the fragment's activity. Images load through Glide tied to
 * the fragment.
 */
package com.ixretix.cc.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.CollegeBuildingBO;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuildingSearchListAdapter extends BaseListAdapter<BuildingSearchListAdapter.ViewHolder, CollegeBuildingBO> {

    private BaseFragment fragment;

    /**
     * The fragment must already be attached, since onCreateViewHolder inflates through
     * fragment.getActivity().
     */
    public BuildingSearchListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_building_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // getItem comes from BaseListAdapter, so position indexes straight into its stored items.
        CollegeBuildingBO buildingBO = getItem(position);
        holder.desc.setText(buildingBO.info);
        holder.title.setText(buildingBO.name);

        // Glide.with(fragment) ties the request to the fragment's lifecycle. The portrait is
        // decoded as a Bitmap and set into the round image view by the overridden setResource.
        Glide.with(this.fragment).load(buildingBO.portrait).asBitmap().into(new BitmapImageViewTarget(holder.headImage) {
            @Override
            protected void setResource(Bitmap resource) {
                holder.headImage.setImageBitmap(resource);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Defers to BaseListAdapter's count.
        return super.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.head_image)
        CircleImageView headImage;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.desc)
        TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
