/*
 * Shows picked local images as thumbnails in a RecyclerView, plus one trailing add tile while
 * fewer than maxCount images are held. The list passed in is stored as the same object, so
 * addImage and removeImage also change the caller's list. Each mutator refreshes the whole view.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.LocalImage;

import java.util.ArrayList;

public class PreviewListAdapter extends BaseClickAdapter {
    private ArrayList<LocalImage> images;
    private Context context;
    private int maxCount;

    public PreviewListAdapter(Activity activity, int maxCount, ArrayList<LocalImage> images) {
        this.context = activity;
        this.images = images;
        this.maxCount = maxCount;
    }

    public void addImage(LocalImage image) {
        images.add(image);
        notifyDataSetChanged();
    }

    public void setImages(ArrayList<LocalImage> images){
        // Replaces the held list with the given object; later add and remove calls act on this new
        // list.
        this.images = images;
        notifyDataSetChanged();
    }

    public void removeImage(LocalImage image) {
        // Removal matches by LocalImage equality; an image that is not in the list leaves it
        // unchanged, but the view is still refreshed.
        images.remove(image);
        notifyDataSetChanged();
    }

    public ArrayList<LocalImage> getImages() {
        return images;
    }

    public int getImageCount() {
        return images.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPreviewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPreviewHolder((PreviewViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, 4 images give 5 items, the last being the add tile, and 9 images give 9
        // items with no tile.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }


    /**
     * 创建ViewHolder
     */
    public PreviewViewHolder createPreviewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_preview, parent, false));
    }

    /**
     * ViewHolder和View绑定,未满时最后一项显示添加图标
     */
    public void bindPreviewHolder(PreviewViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With 4 of 9 images and 5 items, position 4 gets the add icon; once the list is full,
        // getImageCount equals maxCount and every position, the last included, loads a thumbnail.
        if (position >= getItemCount() - 1 && getImageCount() != maxCount) {
            holder.itemPreviewImg.setImageResource(R.drawable.ic_gallery_last_rect_dark);
        } else {
            // Loads the stored thumbnail data, cropped to fill the cell, and shows a loading
            // drawable until it arrives.
            Glide.with(context)
                    .load(images.get(position).thumbnailData)
                    .centerCrop()
                    .placeholder(R.drawable.ic_note_img_loading)
                    .thumbnail(0.1f)
                    .crossFade()
                    .into(holder.itemPreviewImg);
        }
    }

    /**********************************Holder****************************************/

    class PreviewViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_preview_img)
        ImageView itemPreviewImg;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
