/*
 * Shows building search groups, each row holding a name and a nested grid of label tags. Each
 * outer ViewHolder builds its own BuildingSearchLabelRecyclerAdapter and three-column staggered
 * grid once, when it is created. Binding a row only swaps the name and the labels in that inner
 * adapter. A tap on a label calls back into the activity with both the outer row position and the
 * label position.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.freshman.BuildingSearchActivity;
import com.ixretix.cc.bean.BuildingSearchBO;

import java.util.ArrayList;
import java.util.List;

public class BuildingSearchPageRecyclerAdapter extends BaseClickAdapter<BuildingSearchPageRecyclerAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<BuildingSearchBO> items;

    /**
     * The activity supplies the inflater and is passed to every holder. Label clicks cast it to
     * BuildingSearchActivity, so it must be that type.
     */
    public BuildingSearchPageRecyclerAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        inflater = this.activity.getLayoutInflater();
    }

    public BuildingSearchBO getItem(int position) {
        return items.get(position);
    }


    /**
     * Clears then copies, so the adapter keeps its own list; a null argument throws after the
     * clear.
     */
    public void setItems(List<BuildingSearchBO> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_buildings_search_tag, parent, false), activity);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BuildingSearchBO buildingSearchBO = items.get(position);
        holder.tvName.setText(buildingSearchBO.getName());
        // A recycled holder keeps its inner adapter, and setLabels overwrites whatever labels the
        // previous row left in it.
        holder.labelAdapter.setLabels(buildingSearchBO.getLabels());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.recyclerView)
        RecyclerView recyclerView;

        Activity activity;
        BuildingSearchLabelRecyclerAdapter labelAdapter;

        /**
         * Runs once per created holder, not per bind, so the layout manager, animator, inner
         * adapter and click listener are set up only once and reused across rows.
         */
        public ViewHolder(View itemView, Activity activity) {
            super(itemView);
            // Bind the view so that we don't need to call findViewById
            //after the view is inflated.
            ButterKnife.bind(this, itemView);

            this.activity = activity;
            // Labels flow into three vertical columns, with item heights allowed to differ.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
                    StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            labelAdapter = new BuildingSearchLabelRecyclerAdapter(this.activity);
            recyclerView.setAdapter(labelAdapter);

            // The outer position is read with getAdapterPosition at click time rather than
            // captured at bind time, so it follows the row after recycling or shifts; RecyclerView
            // returns -1 there while a layout is pending.
            labelAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ((BuildingSearchActivity) ViewHolder.this.activity).openSearchResult(getAdapterPosition(), position);
                }
            });
        }
    }
}
