/*
 * Lists recent conversations through a header-aware base adapter, one row per NewsRecentMessageBO,
 * showing the other person's name, the message summary, the time, an unread marker and a portrait.
 * The base class provides getItem and holds the items, while createItemViewHolder and
 * onBindItemViewHolder hand off to the typed holder methods. Tapping a portrait passes that user's
 * id to the fragment, which must be a MessageFragment.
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
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.news.MessageFragment;
import com.ixretix.cc.bean.NewsRecentMessageBO;

public class MessageAdapter extends BaseHeaderAdapter<RecyclerView.ViewHolder, NewsRecentMessageBO> {

    private BaseFragment fragment;

    public MessageAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * Changes only the read flag on the held item and redraws all rows, which shows or hides its
     * unread marker.
     */
    public void updateReadState(boolean isRead, int position){
        getItem(position).setIs_readed(isRead);
        notifyDataSetChanged();
    }

    public NewsLetterHolder createNewsLetterHolder(ViewGroup parent, int viewType) {
        return new NewsLetterHolder(LayoutInflater.from(fragment.getActivity())
                .inflate(com.ixretix.cc.R.layout.item_news_recent_message_list, parent, false));
    }

    public void bindNewsLetterHolder(final NewsLetterHolder holder, int position) {
        NewsRecentMessageBO bo = getItem(position);
        // Read messages use INVISIBLE rather than GONE, so the marker keeps its space and the row
        // layout does not shift.
        holder.isUnreadTip.setVisibility(bo.is_readed() ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(bo.getOpposite_user().getNick_name());
        holder.desc.setText(bo.getContent());
        holder.prettyTime.setText(bo.getPretty_time());
        // The portrait is loaded as a bitmap with a placeholder shown until it arrives, and the
        // custom target sets the bitmap straight onto the image view.
        Glide.with(fragment)
                .load(bo.getOpposite_user().getPortrait())
                .asBitmap().placeholder(com.ixretix.cc.R.drawable.replace_head).into(new BitmapImageViewTarget(holder.headImage) {
            @Override
            protected void setResource(Bitmap bitmap) {
                holder.headImage.setImageBitmap(bitmap);
            }
        });
        // The user id is stored in the view's tag at bind time so the click handler reads the id
        // of the row the view now shows; the handler unboxes it as a long, so the stored id must
        // be a Long.
        holder.headImage.setTag(com.ixretix.cc.R.id.id_tag, bo.getOpposite_user().getId());
        holder.headImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MessageFragment) fragment).openUserProfile((long) view.getTag(com.ixretix.cc.R.id.id_tag));
                    }
                });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewsLetterHolder((NewsLetterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createNewsLetterHolder(parent, viewType);
    }

    class NewsLetterHolder extends RecyclerView.ViewHolder {
        @Bind(com.ixretix.cc.R.id.is_unread_tip)     ImageView isUnreadTip;// 未读信息提示
        @Bind(com.ixretix.cc.R.id.head_image)        ImageView headImage;// 与你通信人的头像
        @Bind(com.ixretix.cc.R.id.title)             TextView  title;// 通信人名字
        @Bind(com.ixretix.cc.R.id.desc)              TextView  desc;// 概要
        @Bind(com.ixretix.cc.R.id.pretty_time)       TextView  prettyTime;// 发送时间
        public NewsLetterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
