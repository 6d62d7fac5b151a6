/*
 * Shows category names in a RecyclerView, one text row per category. onCreateViewHolder and
 * onBindViewHolder hand off to the typed createItemViewHolder and bindItemViewHolder. The list
 * passed to the constructor is kept, and replaceCategories changes it in place.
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
import com.ixretix.cc.bean.CategoryBO;

import java.util.List;

public class MarketCategoryRecyclerAdapter extends BaseClickAdapter {

    private Activity activity;
    private List<CategoryBO> categories;
    private LayoutInflater inflater;

    public MarketCategoryRecyclerAdapter(Activity activity, List<CategoryBO> categories) {
        this.activity = activity;
        this.categories = categories;
        inflater = this.activity.getLayoutInflater();
    }

    /**
     * Copies the new categories into the same list object instead of swapping the reference, so
     * the caller's list changes too; passing that very list would clear it before copying and
     * leave it empty.
     */
    public void replaceCategories(List<CategoryBO> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public CategoryBO getCategory(int position) {
        return categories.get(position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CategoryBO category = categories.get(position);
        holder.item.setText(category.getName());
    }

    @Override
    public int getItemCount() {
        // The count reads the held list's size directly, so the list must not change without a
        // notify call.
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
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
