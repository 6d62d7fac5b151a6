/*
 * Lists a fragment's recent messages, one row per NewsRecentMessageBO, showing the other user's
 * avatar and nick name, the message text, its time and an unread marker. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder, and items come from the base list
 * adapter. The read-state methods change items in place before redrawing. An avatar tap sends the
 * other user's id to the owning NewsRecentMessageFragment.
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
import com.ixretix.cc.activity.news.NewsRecentMessageFragment;
import com.ixretix.cc.bean.NewsRecentMessageBO;

public class NewsRecentMessageAdapter extends BaseListAdapter<RecyclerView.ViewHolder, NewsRecentMessageBO> {

    /**
     * Used to inflate rows, scope Glide loads and handle avatar taps. The tap casts it to
     * NewsRecentMessageFragment, so only that fragment type may build this adapter.
     */
    private BaseFragment fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewsLetterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsRecentMessageAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    public void setItemReadState(boolean isRead, int position) {
        NewsRecentMessageBO bo = getItem(position);
        bo.setIs_readed(isRead);
        notifyDataSetChanged();
    }


    /**
     * Marks every item read, whatever its position, and redraws once after the loop rather than
     * once per item.
     */
    public void markAllRead() {
        for (Object item : getItems()) {
            NewsRecentMessageBO bo = (NewsRecentMessageBO) item;
            bo.setIs_readed(true);
        }
        notifyDataSetChanged();
    }


    public NewsLetterHolder createHolder(ViewGroup parent, int viewType) {
        return new NewsLetterHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_news_recent_message_list, parent, false));
    }


    public void bindHolder(final NewsLetterHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewsRecentMessageBO bo = getItem(position);
        holder.isUnreadTip.setVisibility(bo.is_readed() ? View.INVISIBLE : View.VISIBLE);
        // Title, avatar and click target all come from getOpposite_user, so an item without that
        // user fails when bound.
        holder.title.setText(bo.getOpposite_user().getNick_name());
        holder.desc.setText(bo.getContent());
        holder.prettyTime.setText(bo.getPretty_time());
        // Glide.with(fragment) ties the load to the fragment's lifecycle. The placeholder shows
        // until the bitmap arrives, and setResource puts the bitmap straight into the view.
        Glide.with(fragment).load(bo.getOpposite_user().getPortrait()).asBitmap().placeholder(R.drawable.replace_head).into(new BitmapImageViewTarget(holder.headImage) {
            @Override
            protected void setResource(Bitmap resource) {
                holder.headImage.setImageBitmap(resource);
            }
        });
        // Storing the id on the view lets the shared listener read the id of whichever item was
        // bound last to this reused row.
        holder.headImage.setTag(R.id.id_tag, bo.getOpposite_user().getId());
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsRecentMessageFragment) fragment).openUserInfo((long) v.getTag(R.id.id_tag));
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class NewsLetterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.is_unread_tip)
        ImageView isUnreadTip;
        @Bind(R.id.head_image)
        ImageView headImage;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.desc)
        TextView desc;
        @Bind(R.id.pretty_time)
        TextView prettyTime;

        public NewsLetterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
