/*
 * Lists a fragment's vote notices, one row per NewsVoteBO with creator avatar, title, description
 * and an unread marker. RecyclerView's create and bind calls go through createHolder and
 * bindHolder, and the items come from the base list adapter. The read-state methods change items
 * in place and redraw. An avatar tap hands the creator's id to the owning NewsVoteFragment.
 */
package com.ixretix.cc.adapter;

import android.graphics.Bitmap;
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
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.news.NewsVoteFragment;
import com.ixretix.cc.bean.NewsVoteBO;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The base adapter is used without type arguments, so items arrive untyped and are cast to
 * NewsVoteBO where used. An item of any other type fails with a ClassCastException.
 */
public class NewsVoteAdapter extends BaseListAdapter {

    private BaseFragment fragment;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewsVoteHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsVoteAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        inflater = fragment.getActivity().getLayoutInflater();
    }

    public NewsVoteHolder createHolder(ViewGroup parent, int viewType) {
        return new NewsVoteHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_news_vote_list, parent, false));
    }

    /**
     * position indexes the base adapter's items. The changed flag lives on the item, and
     * notifyDataSetChanged redraws every row.
     */
    public void setItemReadState(boolean isRead, int position) {
        NewsVoteBO bo = (NewsVoteBO) getItem(position);
        bo.setIs_readed(isRead);
        notifyDataSetChanged();
    }

    public void markAllRead() {
        for (Object item : getItems()) {
            NewsVoteBO bo = (NewsVoteBO) item;
            bo.setIs_readed(true);
        }
        notifyDataSetChanged();
    }

    public void bindHolder(final NewsVoteHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final NewsVoteBO bo = (NewsVoteBO) getItem(position);
        // INVISIBLE keeps the marker's space reserved, so text in read and unread rows stays
        // aligned.
        holder.isUnreadTip.setVisibility(bo.is_readed() ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(bo.getTitle());
        holder.desc.setText(bo.getDesc());
        Glide.with(fragment).load(bo.getCreater().getPortrait()).asBitmap().placeholder(R.drawable.replace_head).into(new BitmapImageViewTarget(holder.headImage) {
            @Override
            protected void setResource(Bitmap resource) {
                holder.headImage.setImageBitmap(resource);
            }
        });
        // The creator id is stored on the avatar and read back in the listener, so a reused row
        // opens the user of the item last bound. The tag is unboxed to long.
        holder.headImage.setTag(R.id.id_tag, bo.getCreater().getId());
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsVoteFragment) fragment).openUserInfo((long) v.getTag(R.id.id_tag));
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class NewsVoteHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.head_image)
        CircleImageView headImage;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.pretty_time)
        TextView prettyTime;
        @Bind(R.id.desc)
        TextView desc;
        @Bind(R.id.is_unread_tip)
        ImageView isUnreadTip;

        public NewsVoteHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
