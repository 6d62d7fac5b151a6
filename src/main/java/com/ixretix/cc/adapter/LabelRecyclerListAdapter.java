/*
 * Shows a list of labels in a RecyclerView with sticky section headers. Each row inflates the item
 * layout and shows the label text. The sticky-header library asks getHeaderId for each position
 * and uses the header holder methods to draw a title for each group, chosen from the label's type.
 * The label list is held by reference, so addLabels appends to the caller's list and redraws every
 * row.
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
import com.ixretix.cc.bean.LabelBO;

import java.util.List;

public class LabelRecyclerListAdapter extends BaseClickAdapter implements StickyRecyclerHeadersAdapter {

    private Activity activity;
    private LayoutInflater inflater;

    /**
     * This is the same list object the caller passed in. Every position used by getItem,
     * getHeaderId and the binders indexes into it, so positions must stay below its size.
     */
    private List<LabelBO> labels;

    public LabelRecyclerListAdapter(Activity activity, List<LabelBO> labels) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.labels = labels;
    }

    public LabelBO getItem(int position) {
        return labels.get(position);
    }

    public void addLabels(List<LabelBO> labels) {
        // Appends to the end, then refreshes all rows, because no range of inserted positions is
        // reported.
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout's params are applied.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_label_recommend_list,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // Runs BaseClickAdapter's binding for this holder before the label text is set.
        super.onBindViewHolder(holder, position);
        final LabelBO labelBO = getItem(position);
        holder.name.setText(labelBO.getLabel());

    }

    // for implements interface
    // Header id: labels are grouped by their type.
    @Override
    public long getHeaderId(int position) {
        // The sticky-header library starts a new header where this id differs from the previous
        // position's, so labels of one type must be adjacent; types 1,1,2,1 would give three
        // headers.
        return getItem(position).getType();
    }

    // Creates the header view holder.
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public ViewHeaderHolder createHeaderViewHolder(ViewGroup parent) {
        return new ViewHeaderHolder(LayoutInflater.from(activity).inflate(R.layout.item_header_label_recommend_list,
                parent, false));
    }

    // Binds the header view holder.
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((ViewHeaderHolder) holder, position);
    }

    public void bindHeaderViewHolder(ViewHeaderHolder holder, int position) {
        final LabelBO labelBO = getItem(position);
        // Type 1 gets the recent title; every other type, such as 2, gets the recommend title.
        if (labelBO.getType() == 1) {
            holder.headerName.setText(activity.getString(R.string.label_recent_title));
        } else {
            holder.headerName.setText(activity.getString(R.string.label_recommend_title));
        }
    }


    @Override
    public int getItemCount() {
        return labels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_label_recommend_name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class ViewHeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_header_recommend_list_name)
        TextView headerName;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
