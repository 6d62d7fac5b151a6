/*
 * Shows a list of label strings, one text row per label, in a RecyclerView. The list starts empty
 * and is replaced as a whole by setLabels, which also triggers a full redraw. Rows are inflated
 * with the activity's LayoutInflater, which the constructor fetches once.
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

public class BuildingSearchLabelRecyclerAdapter extends BaseClickAdapter<BuildingSearchLabelRecyclerAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<String> labels;

    public BuildingSearchLabelRecyclerAdapter(Activity activity) {
        this.activity = activity;
        labels = new ArrayList<>();
        inflater = this.activity.getLayoutInflater();
    }

    /**
     * Replaces the whole contents, so calling it again on a recycled outer row never leaves old
     * labels behind. Because the list is cleared first, inserting at index 0 gives the same order
     * as the input. A null argument throws after the clear, leaving the list empty.
     */
    public void setLabels(List<String> labels) {
        this.labels.clear();
        this.labels.addAll(0, labels);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_buildings_search_tag_detail, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Position maps directly to the label index; there is no extra header row here.
        holder.tvLabel.setText(labels.get(position));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_label)
        TextView tvLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Bind the view so that we don't need to call findViewById
            //after the view is inflated.
            ButterKnife.bind(this, itemView);
        }
    }
}
