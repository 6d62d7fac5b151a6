/*
 * Shows a horizontal timeline of repair statuses in a RecyclerView, one row per status.
 * setStatuses replaces the list and triggers a redraw. onBindViewHolder then styles each row from
 * its own time and status and from its position in the list. The ViewHolder fields are filled by
 * ButterKnife from the row layout.
 */
package com.ixretix.cc.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.RepairStatusBO;

import java.util.ArrayList;
import java.util.List;

public class RepairStatusAdapter extends BaseClickAdapter<RepairStatusAdapter.ViewHolder> {
    Fragment fragment;
    List<RepairStatusBO> statuses;
    private LayoutInflater inflater;

    /**
     * The inflater comes from the fragment's activity, so the fragment must already be attached
     * when the adapter is built.
     */
    public RepairStatusAdapter(Fragment fragment) {
        this.fragment = fragment;
        statuses = new ArrayList<>();
        inflater = fragment.getActivity().getLayoutInflater();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until this is called again. A null argument makes addAll throw.
     */
    public void setStatuses(List<RepairStatusBO> statuses){
        this.statuses.clear();
        this.statuses.addAll(statuses);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_timeline_horizontal,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RepairStatusBO status = statuses.get(position);
        holder.tvStatusTitle.setText(status.getStatusCN());
        // Only statuses with a time get the dominant colour and the full icon, the others the
        // pending look of the layout. Chars 2..15 of a "yyyy-MM-dd HH:mm:ss" value give
        // "yy-MM-dd HH:mm", which is split at the space and shown on two lines. The string needs
        // at least 16 characters and that space.
        if (!TextUtils.isEmpty(status.getDate_time())){
            String[] date = status.getDate_time().substring(2,16).split(" ");
            holder.tvStatusTime.setText(String.format("%s\n%s",date[0],date[1]));
            holder.viewStatusLineLeft.setBackgroundResource(R.color.colorDominant);
            holder.viewStatusLineRight.setBackgroundResource(R.color.colorDominant);
            holder.ivStatusImage.setImageResource(R.drawable.icon_font_round_full);
            holder.tvStatusTitle.setTextColor(fragment.getResources().getColor(R.color.colorDominant));
            holder.tvStatusTime.setTextColor(fragment.getResources().getColor(R.color.colorDominant));
        } else {
            // A recycled holder may still show a timed status, so the pending look is set again.
            holder.tvStatusTime.setText("");
            holder.viewStatusLineLeft.setBackgroundResource(R.color.wide_divider);
            holder.viewStatusLineRight.setBackgroundResource(R.color.wide_divider);
            holder.ivStatusImage.setImageDrawable(null);
            holder.tvStatusTitle.setTextColor(fragment.getResources().getColor(R.color.content_light));
            holder.tvStatusTime.setTextColor(fragment.getResources().getColor(R.color.content_light));
        }
        // Both connector lines are made visible again first, because a recycled holder may have
        // hidden one of them at an edge position.
        holder.viewStatusLineLeft.setVisibility(View.VISIBLE);
        holder.viewStatusLineRight.setVisibility(View.VISIBLE);
        // With a single status, position 0 is also the last position, so both lines end up hidden.
        if (position == 0){ //first item , set invisible
            holder.viewStatusLineLeft.setVisibility(View.INVISIBLE);
        }
        // The last row hides its right line. Unless its status is "failed" or "completed", it then
        // gets the half icon, which overrides the full or empty icon set above. getStatus() must
        // not be null here, or equals throws.
        if (position == statuses.size() -1){ //last item , set invisible
            holder.viewStatusLineRight.setVisibility(View.INVISIBLE);
            if (status.getStatus().equals("failed") || status.getStatus().equals("completed")){
                return;
            }
            holder.ivStatusImage.setImageResource(R.drawable.icon_font_round_half);
        }
    }


    /**
     * The binder class fills these fields in the constructor. Each id must exist in
     * item_timeline_horizontal.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_status_line_left)
        View viewStatusLineLeft;
        @Bind(R.id.iv_status_image)
        ImageView ivStatusImage;
        @Bind(R.id.view_status_line_right)
        View viewStatusLineRight;
        @Bind(R.id.tv_status_title)
        TextView tvStatusTitle;
        @Bind(R.id.tv_status_time)
        TextView tvStatusTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
