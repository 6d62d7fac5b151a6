/*
 * Shows a fragment's news comments in a RecyclerView, one row per NewsCommentBO with avatar,
 * title, text, time and an unread marker. The RecyclerView callbacks hand off to createHolder and
 * bindHolder, and the items come from the base list adapter. The read-state methods change the
 * item objects in place and then redraw the list. Tapping an avatar passes the comment creator's
 * id to the owning NewsCommentFragment.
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
import com.ixretix.cc.activity.news.NewsCommentFragment;
import com.ixretix.cc.bean.NewsCommentBO;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsCommentAdapter extends BaseListAdapter<RecyclerView.ViewHolder, NewsCommentBO> {

    /**
     * Used to inflate rows, to scope Glide loads and to handle avatar taps. The tap casts it to
     * NewsCommentFragment, so the adapter must be built with that fragment type.
     */
    private BaseFragment fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((NewsCommentHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsCommentAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * Changes the item object itself, so the flag survives later rebinds. notifyDataSetChanged
     * redraws all rows, not just this one.
     */
    public void setItemReadState(boolean isRead, int position) {
        NewsCommentBO bo = getItem(position);
        bo.setIs_readed(isRead);
        notifyDataSetChanged();
    }


    public void markAllRead() {
        for (Object item : getItems()) {
            NewsCommentBO bo = (NewsCommentBO) item;
            bo.setIs_readed(true);
        }
        notifyDataSetChanged();
    }




    public NewsCommentHolder createHolder(ViewGroup parent, int viewType) {
        return new NewsCommentHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_news_comment_list, parent, false));
    }


    public void bindHolder(final NewsCommentHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewsCommentBO bo = getItem(position);
        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows line up the
        // same.
        holder.isUnreadTip.setVisibility(bo.is_readed() ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(bo.getTitle());
        holder.desc.setText(bo.getContent());
        holder.prettyTime.setText(bo.getPretty_time());
        Glide.with(fragment).load(bo.getCreater().getPortrait()).asBitmap().placeholder(R.drawable.replace_head).into(new BitmapImageViewTarget(holder.headImage) {
            @Override
            protected void setResource(Bitmap resource) {
                holder.headImage.setImageBitmap(resource);
            }
        });
        // The id travels in the view's tag and is read back on click, so a recycled row opens the
        // user of the item last bound to it. The stored value is unboxed as a long.
        holder.headImage.setTag(R.id.id_tag, bo.getCreater().getId());
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsCommentFragment) fragment).openUserInfo((long) v.getTag(R.id.id_tag));
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class NewsCommentHolder extends RecyclerView.ViewHolder {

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

        public NewsCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
