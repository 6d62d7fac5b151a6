/*
 * Ignore-list adapter built on BaseHeaderAdapter, which holds the IgnoreBO items and is asked here
 * only to create and bind item rows. Each row shows the ignored user's portrait, the user's nick
 * name, the item's title and its relative time. The two overrides narrow the general holder to
 * ViewHolder and hand off to methods of the same name below.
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
import com.ixretix.cc.bean.IgnoreBO;

public class IgnoreListAdapter extends BaseHeaderAdapter<RecyclerView.ViewHolder, IgnoreBO> {

    private BaseFragment fragment;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public IgnoreListAdapter(BaseFragment fragment) {
        super(fragment);

        this.fragment = fragment;
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_ignore_list, parent, false));
    }

    public void bindItem(final ViewHolder holder, int position) {
        // getItem is BaseHeaderAdapter's, and it receives the position exactly as passed in.
        // Unlike the other adapters here, no base bind step is called first.
        IgnoreBO ignore = getItem(position);

        // Tying the load to the fragment lets Glide pause it with the fragment's lifecycle.
        Glide.with(fragment).load(ignore.getIgnore_user().getPortrait()).centerCrop().into(holder.headImage);
        holder.title.setText(ignore.getIgnore_user().getNick_name());
        holder.desc.setText(ignore.getTitle());
        holder.prettyTime.setText(ignore.getPretty_time());

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.head_image)
        ImageView headImage;

        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.pretty_time)
        TextView prettyTime;

        @Bind(R.id.desc)
        TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
