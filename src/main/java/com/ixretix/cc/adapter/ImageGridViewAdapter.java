/*
 * GridView adapter for picking local images: each cell shows a Glide thumbnail and, when
 * selectable, a check box plus a mask that is visible for selected images. Selection state lives
 * on the LocalImage objects in the list, which the adapter holds by reference, so a caller reading
 * getImages sees the same flags. A tick by the user updates the flag and reports the change
 * through SelectionListener. With no listener set, a tick leaves the stored flag unchanged.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.LocalImage;

import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {

    private Context context;

    private List<LocalImage> images;

    private LayoutInflater inflater;

    private SelectionListener selectionListener;

    /**
     * Decides once per inflated cell whether the check box is hidden, and on each bind whether the
     * selection wiring runs. No setter exists, so it is fixed at construction.
     */
    private boolean selectable = true;

    public ImageGridViewAdapter(Activity activity, List<LocalImage> images, boolean selectable) {
        this.inflater = activity.getLayoutInflater();
        this.context = activity;
        this.images = images;
        this.selectable = selectable;
    }

    public LocalImage getImage(int position) {
        return this.images.get(position);
    }

    /**
     * Changes only the flag; the check box and mask show it on the next getView, for example after
     * notifyDataSetChanged.
     */
    public void setImageSelected(int position, boolean selected) {
        this.images.get(position).selected = selected;
    }

    /**
     * Keeps the new list by reference and refreshes the grid.
     */
    public void setImages(List<LocalImage> images) {
        this.images = images;

        this.notifyDataSetChanged();
    }

    public List<LocalImage> getImages() {
        return this.images;
    }

    public String getImagePath(int position) {
        return this.images.get(position).data;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getImage is the way to reach an item.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view != null) {
            holder = (ViewHolder) view.getTag();

        } else {

            view = this.inflater.inflate(R.layout.item_image_grid, parent, false);
            holder = new ViewHolder(view);
            // Hidden only when the cell is inflated. Recycled cells keep that state, which matches
            // because selectable never changes.
            if (!this.selectable) {
                holder.isSelected.setVisibility(View.GONE);
            }
            view.setTag(holder);
        }

        Glide
                .with(this.context)
                .load(this.images.get(position).thumbnailData)
                .centerCrop()
                .placeholder(R.drawable.ic_note_img_loading)
                .thumbnail(0.1f)
                .crossFade()
                .into(holder.image);

        if (this.selectable) {

            // The listener is installed before setChecked below, so that call fires it. The
            // comparison with the stored flag makes that firing do nothing. Setting a new listener
            // on a recycled cell replaces the old one, so a cell never reports its previous
            // position.
            holder.isSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked != ImageGridViewAdapter.this.images.get(position).selected) {

                        // The flag is written only when a listener exists, just before the
                        // listener is told of the change.
                        if (ImageGridViewAdapter.this.selectionListener != null) {
                            ImageGridViewAdapter.this.images.get(position).selected = isChecked;
                            ImageGridViewAdapter.this.selectionListener.onSelectionChanged(position, isChecked);
                        }
                    }

                }
            });

            holder.isSelected.setChecked(this.images.get(position).selected);
            // The mask follows the stored flag at bind time; ticking the box does not change the
            // mask until the cell is bound again.
            if (this.images.get(position).selected) {
                holder.mask.setVisibility(View.VISIBLE);
            } else {
                holder.mask.setVisibility(View.GONE);
            }

        }

        return view;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    static class ViewHolder {

        @Bind(R.id.item_image_grid_text)
        TextView itemImageGridText;

        @Bind(R.id.image)
        ImageView image;

        @Bind(R.id.mask)
        ImageView mask;

        @Bind(R.id.isselected)
        CheckBox isSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Called after the image's selected flag is updated, with the image's position and its new
     * state.
     */
    public interface SelectionListener {

        void onSelectionChanged(int position, boolean selected);
    }

}
