/*
 * Shows colleges in rows with a round logo, the name as title and the English name as description.
 * Items are typed as CollegeBO through the generic base, so getItem needs no cast. bindViewHolder
 * fills the text and starts a Glide bitmap load for each row.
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
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.CollegeBO;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollegeListAdapter extends BaseListAdapter<RecyclerView.ViewHolder, CollegeBO> {
    private BaseFragment fragment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public CollegeListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ViewHolder cvh = new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_collage_list, parent, false));
        return cvh;
    }

    public void bindViewHolder(final ViewHolder holder, int postion) {
        super.onBindViewHolder(holder, postion);
        CollegeBO collegeBO  = getItem(postion);
        holder.desc.setText(collegeBO.en_name);
        holder.title.setText(collegeBO.name);
        // Loads the logo as a Bitmap into a custom target built on holder.headImage; the load is
        // tied to the fragment's lifecycle.
        Glide.with(fragment).load(collegeBO.logo).asBitmap().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.headImage) {

            @Override
            protected void setResource(final Bitmap resource) {
                // Puts the decoded bitmap on the circular image view when the load finishes.
                holder.headImage.setImageBitmap(resource);
            }

        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * A CircleImageView draws the logo clipped to a circle.
         */
        @Bind(R.id.head_image)
        CircleImageView headImage;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.desc)
        TextView desc;

        public ViewHolder(View v) {
            super(v);
            // Binds the three fields before any bind call can use them.
            ButterKnife.bind(this, v);
        }
    }
}
