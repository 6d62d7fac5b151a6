/*
 * Feeds ActionRegistrationBO entries from BaseListAdapter into a RecyclerView, with one row layout
 * for every item. Each bind shows the applicant's nick name, the content and the pretty time,
 * marks unchecked entries with the unread tip, and loads the applicant's portrait with Glide into
 * the head image. The fragment supplies the inflater context and scopes the image load.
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
import com.ixretix.cc.bean.ActionRegistrationBO;

public class ActionRegistrationAdapter extends BaseListAdapter {

    private BaseFragment fragment;

    public ActionRegistrationAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * The view type is ignored, so every row uses item_news_recent_message_list.
     */
    public NewsLetterHolder createHolder(final ViewGroup parent, int type) {
        NewsLetterHolder holder = new NewsLetterHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_news_recent_message_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((NewsLetterHolder) holder), position);
    }

    public void bindHolder(final NewsLetterHolder holder, int position) {
        // The base class binding runs before the row is filled from the item.
        super.onBindViewHolder(holder, position);
        // The cast assumes the base list holds only ActionRegistrationBO items.
        ActionRegistrationBO bo = (ActionRegistrationBO) getItem(position);
        // INVISIBLE keeps the tip's space in the layout while it is hidden.
        holder.isUnreadTip.setVisibility(bo.isUnChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.title.setText(bo.getApplicant().getNick_name());
        holder.desc.setText(bo.getContent());
        holder.prettyTime.setText(bo.getPretty_time());
        // replace_head shows until the portrait arrives, and setResource is overridden to put the
        // decoded bitmap straight into headImage.
        Glide.with(fragment).load(bo.getApplicant().getPortrait()).asBitmap().placeholder(R.drawable.replace_head).into(
                new BitmapImageViewTarget(holder.headImage) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        holder.headImage.setImageBitmap(bitmap);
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

        public NewsLetterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
