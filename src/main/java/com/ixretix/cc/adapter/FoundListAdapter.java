package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.found.FoundFragment;
import com.ixretix.cc.bean.FoundBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ContactButton;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;
import com.ixretix.cc.util.Global;

/**
 * Lost-and-found list; each row uses the detail header layout: poster, goods name, time and place
 * (labelled as lost or found), description, images, contact and the vote/comment bar.
 */
public class FoundListAdapter extends BaseListAdapter<FoundListAdapter.ViewHolder, FoundBO> {

    private FoundFragment fragment;

    public FoundListAdapter(FoundFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    public void updateVote(int position, VoteBO vote) {
        items.get(position).setVote_count(vote.getCount());
        items.get(position).setIs_voted(vote.isVoted());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.view_lost_and_found_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FoundBO bo = getItem(position);
        holder.studentHeader.setItemStudentUserBO(fragment.getActivity(), bo.getCreater(), bo.getPretty_time());
        holder.itemControlBar.setItemPosition(bo.getComments_count(), bo.getVote_count(), bo.is_voted(), position);
        boolean lost = "lost".equals(bo.getFound_type());
        holder.nameTip.setText(lost ? R.string.lost_name_tip : R.string.found_name_tip);
        holder.timeTip.setText(lost ? R.string.lost_time_tip : R.string.found_time_tip);
        holder.locationTip.setText(lost ? R.string.lost_location_tip : R.string.found_location_tip);
        holder.goodsName.setText(bo.getGoods_name());
        holder.goodsTime.setText(bo.getGoods_time());
        holder.goodsLocation.setText(bo.getGoods_location());
        holder.content.setText(bo.getDescription());
        if (TextUtils.isEmpty(bo.getContact_number())) {
            holder.contactButton.setVisibility(View.GONE);
        } else {
            holder.contactButton.setVisibility(View.VISIBLE);
            holder.contactButton.setContact(bo.getContact_type(), bo.getContact_number());
        }
        Global.showImagesFromFragment(fragment, bo.getImage_list(), holder.imageMulti);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_time)
        TextView goodsTime;
        @Bind(R.id.goods_location)
        TextView goodsLocation;
        @Bind(R.id.cc_message_txv_content)
        LinkTextView content;
        @Bind(R.id.cc_message_rlyt_student_header)
        ItemStudentHeader studentHeader;
        @Bind(R.id.cc_item_controlbar)
        ItemBottomControl itemControlBar;
        @Bind(R.id.cc_message_imgv_multi)
        TableLayout imageMulti;
        @Bind(R.id.contact)
        ContactButton contactButton;
        @Bind(R.id.lostandfound_name_tip)
        TextView nameTip;
        @Bind(R.id.lostandfound_time_tip)
        TextView timeTip;
        @Bind(R.id.lostandfound_location_tip)
        TextView locationTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
