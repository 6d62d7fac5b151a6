package com.ixretix.cc.adapter;

import android.app.Activity;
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
import com.ixretix.cc.bean.LocalAlbum;
import com.ixretix.cc.bean.LocalImage;

import java.util.List;

/**
 * Album list of the image picker: the first image as cover, the album name and its image count.
 */
public class GalleryListAdapter extends RecyclerView.Adapter<GalleryListAdapter.ViewHolder> {

    private Activity activity;
    private List<LocalAlbum> albums;
    private OnItemClickListener onItemClickListener;

    public GalleryListAdapter(Activity activity, List<LocalAlbum> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public String getBucketName(int position) {
        return albums.get(position).bucketDisplayName;
    }

    public List<LocalImage> getImages(int position) {
        return albums.get(position).localImageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_gallery_album, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LocalAlbum album = albums.get(position);
        holder.albumName.setText(album.bucketDisplayName);
        holder.albumCount.setText(String.valueOf(album.count));
        if (!album.localImageList.isEmpty()) {
            Glide.with(activity).load(album.localImageList.get(0).thumbnailData).centerCrop().into(holder.albumCover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.album_cover)
        ImageView albumCover;
        @Bind(R.id.album_name)
        TextView albumName;
        @Bind(R.id.album_count)
        TextView albumCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
