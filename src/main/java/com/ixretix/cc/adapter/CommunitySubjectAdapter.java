/*
 * Adapter that shows community subjects as RecyclerView rows through the item-row hooks of
 * BaseHeaderAdapter. onCreateItemViewHolder inflates item_community_subject into a holder whose
 * fields ButterKnife binds. onBindItemViewHolder fills each row from the CommunitySubjectBO at
 * that item position and loads its icon through Glide.
 */
package com.ixretix.cc.adapter;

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
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.CommunitySubjectBO;

/**
 * 社区主题的adapter
 */
public class CommunitySubjectAdapter extends BaseHeaderAdapter<CommunitySubjectAdapter.ViewHolder, CommunitySubjectBO> {

    private BaseFragment fragment;

    /**
     * The fragment goes to the base class and is also kept here, because inflation uses its
     * activity and Glide ties image loads to its lifecycle.
     */
    public CommunitySubjectAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }


    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // leaving attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_community_subject, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        CommunitySubjectBO bo=getItem(position);
        // centerCrop fills the ImageView and crops any overflow; on a recycled holder this request
        // replaces the one Glide had for the same view.
        Glide.with(fragment).load(bo.getIcon_url()).centerCrop().into(holder.subjectIcon);
        holder.title.setText(bo.getTitle());
        holder.desc.setText(bo.getDesc());
        holder.prettyTime.setText(bo.getPretty_time());

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.subject_icon)
        ImageView subjectIcon;  //主题的图标
        @Bind(R.id.title)
        TextView title;      //主题标题
        @Bind(R.id.pretty_time)
        TextView prettyTime;   //时间
        @Bind(R.id.desc)
        TextView desc;       //主题描述

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView; the binder fails if any of the ids is
            // missing.
            ButterKnife.bind(this,itemView);
        }
    }
}
