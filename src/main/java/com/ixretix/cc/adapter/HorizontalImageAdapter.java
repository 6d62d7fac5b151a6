/*
 * RecyclerView adapter that shows a row of thumbnails for a fixed list of image strings. The
 * constructor copies the list it is given, so later changes to the caller's list are not seen, and
 * no method here updates the list afterwards. Each bind formats R.string.thumbnail_url with the
 * stored string and loads the result into the row's ImageView through Glide.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalImageAdapter extends BaseClickAdapter {

    private Activity activity;

    private List<String> imageUrls = new ArrayList<>();

    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HorizontalImageAdapter(Activity activity, List<String> imageUrls) {
        // Copies rather than aliasing the caller's list; a null list throws here.
        this.imageUrls.addAll(imageUrls);
        this.activity = activity;
        this.inflater = this.activity.getLayoutInflater();
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_image_list, parent,
                false));
    }


    public void bindItem(ViewHolder holder, final int position) {
        // BaseClickAdapter's bind step runs before the image is requested.
        super.onBindViewHolder(holder, position);

        Glide
                .with(this.activity)
                .load(this.activity.getString(R.string.thumbnail_url, this.imageUrls.get(position)))
                .crossFade()
                .centerCrop()
                .into(holder.iv);

    }

    @Override
    public int getItemCount() {
        return this.imageUrls.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
