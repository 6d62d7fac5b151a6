/*
 * Shows a list of tag strings in a RecyclerView, with one item_book_tag text row each. setTags
 * replaces the adapter's own copy of the list and redraws it, and getTag lets callers map a
 * position back to its string. BaseClickAdapter's own binding runs before each row's text is set.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;

import java.util.ArrayList;
import java.util.List;

public class BookTagRecyclerAdapter extends BaseClickAdapter {
    private Activity activity;
    private LayoutInflater inflater;

    private List<String> tags;

    public BookTagRecyclerAdapter(Activity activity) {
        this.activity = activity;
        tags = new ArrayList<>();
        // The inflater is taken once from the activity and reused for every row.
        inflater = this.activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Elements are copied into the existing list, so the caller's list is not kept, and an empty
     * list clears all rows.
     */
    public void setTags(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public String getTag(int pos) {
        return tags.get(pos);
    }

    public ViewHolder createHolder(final ViewGroup parent, int type) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_book_tag, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((ViewHolder) holder), position);
    }

    public void bindHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.item.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item)
        TextView item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
