/*
 * Shows a list of columns as styled text items, one inflated item_column row per ColumnBO. Each
 * bind first runs BaseClickAdapter's own bind, then sets the title. It then picks one of three
 * looks from the position: a special look for specialIndex, a highlighted look for currentIndex,
 * or a normal look otherwise.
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
import com.ixretix.cc.bean.ColumnBO;

import java.util.List;

public class ColumnRecyclerAdapter extends BaseClickAdapter {
    private LayoutInflater inflater;
    /**
     * Kept as passed in, not copied, and getItemCount reads its size on each call.
     */
    private List<ColumnBO> columns;
    private Activity activity;
    private int currentIndex;
    private int specialIndex;

    public ColumnRecyclerAdapter(Activity activity, List<ColumnBO> columns, int currentIndex, int specialIndex) {
        this.activity = activity;
        this.columns = columns;
        this.currentIndex = currentIndex;
        this.specialIndex = specialIndex;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public ViewHolder createHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.item_column, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ColumnBO columnBO = columns.get(position);
        holder.item.setText(columnBO.getTitle());
        //设置背景
        if (specialIndex == position && specialIndex != currentIndex) {
            // The special look wins only when specialIndex differs from currentIndex. With
            // currentIndex 2 and specialIndex 2, position 2 falls through to the current look.
            holder.item.setTextColor(activity.getResources().getColor(R.color.content_light));
            holder.item.setBackgroundResource(R.drawable.column_edit_item_special_bg);
        } else if (position == currentIndex) {
            holder.item.setTextColor(activity.getResources().getColor(android.R.color.white));
            holder.item.setBackgroundResource(R.drawable.column_edit_current_item_bg_normal);
        } else {
            // Every branch sets both the text color and the background, because a recycled row
            // would otherwise keep the look of the position it showed before.
            holder.item.setBackgroundResource(R.drawable.column_edit_item_bg);
            holder.item.setTextColor(activity.getResources().getColor(R.color.content_light));
        }

    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item)
        TextView item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
