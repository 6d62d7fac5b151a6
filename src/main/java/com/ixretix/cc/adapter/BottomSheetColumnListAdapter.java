/*
 * Feeds a RecyclerView with a fixed first row followed by one text row per column, using the same
 * row layout as the college list. The column list is copied at construction, and adapter position
 * p reads list index p - 1. The icon view exists in the layout but is hidden on every row.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.ColumnBO;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetColumnListAdapter extends BaseClickAdapter<BottomSheetColumnListAdapter.ViewHolder> {

    private Activity activity;
    private List<ColumnBO> columnList;

    /**
     * Copies the elements into a new list, so later changes to the caller's list do not reach the
     * rows; a null list makes addAll throw.
     */
    public BottomSheetColumnListAdapter(Activity activity, List<ColumnBO> list) {
        this.columnList = new ArrayList<>();
        this.activity = activity;
        this.columnList.addAll(list);
    }

    public ColumnBO getItem(int position) {
        return columnList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bottom_sheet_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Hidden on every bind, including rows 0 and up, because no row here supplies an image.
        holder.itemIcon.setVisibility(View.GONE);
        // The first row stands for all columns; the list items follow it
        if (position == 0) {
            holder.itemName.setText("全部");
        } else {
            // Offset for the fixed first row: with two columns, getItemCount is 3 and position 2
            // reads index 1.
            ColumnBO columnBO = getItem(position - 1);
            holder.itemName.setText(columnBO.getTitle());
        }

    }

    @Override
    public int getItemCount() {
        // Adds one for the fixed first row, so an empty column list still yields one row.
        return columnList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_icon)
        ImageView itemIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
