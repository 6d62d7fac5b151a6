/*
 * Shows logistics contacts, each row giving a department and its phone number, under sticky
 * headers that name the campus. The sticky-header library groups rows by the campus id from
 * getHeaderId. It draws each header by binding the contact at the group's position and taking the
 * campus name from it. The contact list is the caller's own object, held by reference.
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

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.LogisticsContactBO;

import java.util.List;

public class LogisticsContactListAdapter extends BaseClickAdapter implements StickyRecyclerHeadersAdapter {

    private Activity activity;
    /**
     * Every position in the adapter and the headers indexes this list. Each contact must have a
     * non-null campus, since both header methods read it.
     */
    private List<LogisticsContactBO> contacts;

    public LogisticsContactListAdapter(Activity activity, List<LogisticsContactBO> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_phone_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LogisticsContactBO phoneBO = contacts.get(position);
        // The row's name view shows the department, not a person's name.
        holder.name.setText(phoneBO.getDepartment());
        holder.phone.setText(phoneBO.getPhone_number());
    }

    // Header id: contacts are grouped by campus.
    @Override
    public long getHeaderId(int position) {
        // A new header starts where the campus id differs from the previous row's, so contacts of
        // one campus must be adjacent; campus ids 1,1,2,1 would give three headers.
        return contacts.get(position).getCampus().getId();
    }

    // Creates the header view holder.
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public LogisticsContactListAdapter.ViewHeaderHolder createHeaderViewHolder(ViewGroup parent) {
        return new ViewHeaderHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_head_phone_list, parent, false));
    }

    // Binds the header view holder.
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((ViewHeaderHolder) holder, position);
    }

    public void bindHeaderViewHolder(LogisticsContactListAdapter.ViewHeaderHolder holder, int position) {
        // Every contact in a group gives the same campus name, so the position the library passes
        // in is enough.
        LogisticsContactBO phoneBO = contacts.get(position);
        holder.campus.setText(phoneBO.getCampus().getName());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.campus)
        TextView campus;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
