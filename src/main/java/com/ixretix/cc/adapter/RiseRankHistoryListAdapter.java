/*
 * Lists past rise-rank entries in a RecyclerView and supports both replacing and appending pages
 * of data. Each row shows the rank as a bundled image or as text, a formatted date and time, and a
 * bar whose width scales with the entry's hour of day.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.net.Uri;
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
import com.ixretix.cc.bean.RiseRankBO;
import com.ixretix.cc.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class RiseRankHistoryListAdapter extends BaseClickAdapter<RiseRankHistoryListAdapter.ViewHolder> {

    private List<RiseRankBO> rankList;
    private Activity activity;
    private LayoutInflater inflater;

    public RiseRankHistoryListAdapter(Activity activity) {
        this.activity = activity;
        this.rankList = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.activity);
    }

    public void setRankList(List<RiseRankBO> rankList) {
        this.rankList.clear();
        this.rankList.addAll(rankList);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end without clearing, so repeated calls grow the list. Items passed twice appear
     * twice.
     */
    public void appendRankList(List<RiseRankBO> rankList) {
        this.rankList.addAll(rankList);
        notifyDataSetChanged();
    }

    /**
     * Returns the created time of the last entry as text, or null when the list is empty. It
     * depends on the append order above.
     */
    public String getLastCreatedTime() {
        return rankList.size() > 0
                ? String.valueOf(rankList.get(rankList.size() - 1).getCreated_time())
                : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rise_rank_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RiseRankBO rank = rankList.get(position);
        if (rank.getRank() >= 1 && rank.getRank() <= 8) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
            Glide.with(activity).load(Uri.parse(String.format("file:///android_asset/%s", "rank/rank_" + rank.getRank() + ".png"))).centerCrop().into(holder.rankImage);
        } else {
            holder.rankImage.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(activity.getString(R.string.rise_rank_format_string, rank.getRank()));
        }
        holder.dateTime.setText(activity.getString(R.string.rise_date_format_string,rank.getDate(),rank.getTime()));
        ViewGroup.LayoutParams params = holder.rankRatio.getLayoutParams();
        // The screen width is split into 24 hourly slices. For example, a 1080 px screen gives 45
        // px per hour, so a float_hour of 6.5 yields a bar width of 292 px after the int cast.
        float proportion = ScreenUtil.getScreenWidth(activity) / (float)24;
        params.width = (int)(proportion * rank.getFloat_hour());
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.date_time)
        TextView dateTime;
        @Bind(R.id.rank_image)
        ImageView rankImage;
        @Bind(R.id.rank_text)
        TextView rankText;
        @Bind(R.id.rank_ratio)
        View rankRatio;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
