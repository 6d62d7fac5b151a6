package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;

import com.ixretix.cc.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Click adapter that holds its items of type T. The paging helpers return the first or last
 * item's id or time as a String, or null when the list is empty.
 */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends BaseClickAdapter<VH> {

    protected List<T> items = new ArrayList<>();

    public BaseListAdapter(BaseFragment fragment) {
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        resetItems(items);
    }

    public void resetItems(List<T> items) {
        this.items.clear();
        addItems(items);
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        addItems(items);
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void addData(List<T> items) {
        addItems(items);
    }

    public void setItem(T item, int position) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void updateItem(T item, int position) {
        setItem(item, position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getFirstId() {
        return value(0, "getId");
    }

    public String getFirstCreatedTime() {
        return value(0, "getCreated_time");
    }

    public String getLastCreatedTime() {
        return value(items.size() - 1, "getCreated_time");
    }

    public String getLastItemTime() {
        return getLastCreatedTime();
    }

    public String getLastUpdateTime() {
        return value(items.size() - 1, "getUpdate_time");
    }

    /**
     * Calls the named getter of the item at index; the item types share no base class.
     */
    private String value(int index, String getter) {
        if (items.isEmpty()) return null;
        try {
            Object item = items.get(index);
            return String.valueOf(item.getClass().getMethod(getter).invoke(item));
        } catch (Exception e) {
            return null;
        }
    }
}
