/*
 * Shows today's rise ranking as a vertical timeline in a RecyclerView. setRankList replaces the
 * data. onBindViewHolder colours the connector lines by position, loads the rank badge and the
 * creator's portrait with Glide, and fills in the nickname and time.
 */
package com.ixretix.cc.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.RiseRankBO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RiseRankTodayListAdapter extends BaseClickAdapter<RiseRankTodayListAdapter.ViewHolder> {

    private List<RiseRankBO> rankList;
    private Fragment fragment;
    private LayoutInflater inflater;

    public RiseRankTodayListAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.rankList = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.fragment.getContext());
    }

    public void setRankList(List<RiseRankBO> rankList) {
        this.rankList.clear();
        this.rankList.addAll(rankList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rise_rank_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RiseRankBO rank = rankList.get(position);
        // The first row's top line and the last row's bottom line are painted white, so the
        // coloured connector only runs between rows. In a one-row list both lines are white.
        holder.topLine.setBackgroundColor(fragment.getResources()
                .getColor(position == 0 ? android.R.color.white : R.color.rise_rank_dominant_color)
        );
        holder.bottomLine.setBackgroundColor(fragment.getResources()
                .getColor(position == getItemCount() - 1 ? android.R.color.white : R.color.rise_rank_dominant_color)
        );
        // Ranks outside 1 to 8 have no badge image.
        if (rank.getRank() >= 1 && rank.getRank() <= 8) {
            Glide.with(fragment).load(Uri.parse(String.format("file:///android_asset/%s", "rank/rank_" + rank.getRank() + ".png"))).centerCrop().into(holder.rankImage);
        } else {
            // Clearing first cancels any badge load still pending for this recycled view, so an
            // older rank picture cannot arrive later. Setting null then empties the view.
            Glide.clear(holder.rankImage);
            holder.rankImage.setImageDrawable(null);
        }
        // getCreater() must not be null. The placeholder shows while the portrait loads, and the
        // overridden setResource puts the bitmap straight into the circular view.
        Glide.with(fragment).load(rank.getCreater().getPortrait()).asBitmap().placeholder(R.drawable.replace_head).centerCrop().into(new BitmapImageViewTarget(holder.imagePortrait) {
            @Override
            protected void setResource(Bitmap resource) {
                holder.imagePortrait.setImageBitmap(resource);
            }
        });
        holder.nickname.setText(rank.getCreater().getNick_name());
        holder.time.setText(rank.getTime());
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.top_line)
        View topLine;
        @Bind(R.id.rank_image)
        ImageView rankImage;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.image_portrait)
        CircleImageView imagePortrait;
        @Bind(R.id.bottom_line)
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
