/*
 * Shows club actions in a RecyclerView, one item_club_action_list row per ClubActionBO.
 * onCreateViewHolder and onBindViewHolder forward to newViewHolder and bindViewHolder, which
 * inflate the row and fill it from the item at that position. updateVote writes a new vote count
 * and voted flag into one stored item and redraws the list, so the next bind shows them.
 */
package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.ClubActionBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.util.Global;

public class ClubActionListAdapter extends BaseListAdapter {
    private BaseFragment fragment;

    public ClubActionListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * position indexes the stored items directly and must be in range; the VoteBO values are
     * copied into the item.
     */
    public void updateVote(int position, VoteBO data) {
        ((ClubActionBO) items.get(position)).setVote_count(data.getCount());
        ((ClubActionBO) items.get(position)).setIs_voted(data.isVoted());
        // Rebinds every visible row, not just the changed one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ClubViewHolder) holder, position);
    }

    public ClubViewHolder newViewHolder(ViewGroup parent, int viewType) {
        ClubViewHolder cvh = new ClubViewHolder(LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.item_club_action_list, parent, false));
        return cvh;
    }

    public void bindViewHolder(final ClubViewHolder holder, int postion) {
        // The base class's bind runs before this row's views are filled.
        super.onBindViewHolder(holder, postion);
        ClubActionBO clubActionBO = (ClubActionBO) getItem(postion);
        holder.userDesc.setText(clubActionBO.getClub().getDesc());
        // The header gets the activity, the club and the item's pretty time in one call.
        holder.headerView.setItemStudentClubBO(fragment.getActivity(), clubActionBO.getClub(),
                clubActionBO.getPretty_time());
        holder.clubActionItemInfoName.setText(clubActionBO.getTitle());
        holder.clubActionItemInfoLocation.setText(clubActionBO.getLocation());
        // Passes the row position along with the counts and voted flag; it is the same index
        // updateVote takes.
        holder.ccItemControlBar.setItemPosition(clubActionBO.getComments_count(), clubActionBO.getVote_count(),
                clubActionBO.is_voted(), postion);
        holder.clubActionItemInfoTime.setText(clubActionBO.getTime());
        holder.clubActionItemInfoContent.setText(clubActionBO.getContent());
        // Fills the imgvMulti table with the item's image list through Global, loading via the
        // fragment.
        Global.showImagesFromFragment(fragment, clubActionBO.getImage_list(), holder.imgvMulti);
    }

    static class ClubViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cc_item_controlbar)
        ItemBottomControl ccItemControlBar;
        @Bind(R.id.cc_message_rlyt_student_header)
        ItemStudentHeader headerView;
        @Bind(R.id.cc_message_imgv_multi)
        TableLayout imgvMulti;
        @Bind(R.id.user_desc)
        TextView userDesc;
        @Bind(R.id.club_action_item_info_content)
        TextView clubActionItemInfoContent;
        @Bind(R.id.club_action_item_info_time)
        TextView clubActionItemInfoTime;
        @Bind(R.id.club_action_item_info_location)
        TextView clubActionItemInfoLocation;
        @Bind(R.id.club_action_item_info_name)
        TextView clubActionItemInfoName;
        @Bind(R.id.club_action_item_info_name_layout)
        LinearLayout clubActionItemInfoNameLayout;

        public ClubViewHolder(View v) {
            super(v);
            // Must run before the next two lines, which use fields that stay null until bound.
            butterknife.ButterKnife.bind(this, v);
            clubActionItemInfoNameLayout.setVisibility(View.VISIBLE);
            // Rows show at most three lines of content; both settings are made once per holder,
            // not on every bind.
            clubActionItemInfoContent.setMaxLines(3);
        }
    }
}
