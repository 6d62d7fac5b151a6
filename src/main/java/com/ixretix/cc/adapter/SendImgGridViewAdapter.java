/*
 * Backs a GridView of picked images to send, capped at maxCount. While fewer images than the cap
 * are held, an extra last cell shows an add tile. getView reuses cells through a tag-stored
 * ViewHolder and loads either the add tile or a thumbnail with Glide.
 */
package com.ixretix.cc.adapter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ImageBO;

import java.util.ArrayList;
import java.util.List;

/**
 * 在Fragment中使用的GridView发送图片的Adapter
 */
public class SendImgGridViewAdapter extends BaseAdapter {

    /**
     * The cap on images. It decides whether the extra add cell exists, and it is the base for
     * getRemainingCount.
     */
    private int maxCount;
    private LayoutInflater inflater;
    private Fragment fragment;
    private List<ImageBO> imageList = new ArrayList<>();

    public SendImgGridViewAdapter(Fragment fragment, int maxCount) {
        this.maxCount = maxCount;
        this.fragment = fragment;
        inflater = fragment.getActivity().getLayoutInflater();
    }

    public void addImages(List<ImageBO> images) {
        // New images go after the existing ones. Nothing here checks the cap.
        imageList.addAll(imageList.size(), images);
        notifyDataSetChanged();
    }

    public int getRemainingCount() {
        return maxCount - getImageCount();
    }

    /**
     * Returns the internal list itself, so callers that modify it change the adapter's data
     * without a redraw.
     */
    public List<ImageBO> getImages() {
        return imageList;
    }

    /**
     * The position must be a valid image index, not the add cell's index, or remove throws.
     */
    public void removeImage(int position) {
        imageList.remove(position);
        notifyDataSetChanged();
    }

    public int getImageCount() {
        return imageList.size();
    }

    @Override
    public int getCount() {
        // Example: with maxCount 9 and 3 images the grid has 4 cells, and cell 3 is the add tile.
        // With 9 images it has exactly 9 cells.
        if (imageList.size() < maxCount) {
            return imageList.size() + 1;
        } else {
            return imageList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {

            // A recycled cell already carries its holder as a tag, set when the cell was first
            // inflated below.
            holder = (ViewHolder) convertView.getTag();

        } else {

            convertView = inflater.inflate(R.layout.item_send_img, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }
        // Picks the final cell only when it is the add tile. When the grid is full, every position
        // is an image and goes to the else branch.
        if (position >= (getCount() - 1) && getImageCount() != maxCount) {
            Glide.with(fragment)
                    .load(R.drawable.ic_add_image_frame_ps)
                    .centerCrop()
                    .into(holder.imgItem);
        } else {
            final ImageBO data = imageList.get(position);
            Glide.with(fragment)
                    .load(data.getThumbnailUrl())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_note_img_loading)
                    .thumbnail(0.1f)
                    .into(new BitmapImageViewTarget(holder.imgItem) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            holder.imgItem.setImageBitmap(resource);
                        }
                    });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_item)
        RoundedImageView imgItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
