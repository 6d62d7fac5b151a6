/*
 * Shows recent search keys in a RecyclerView, newest first, followed by one extra row for clearing
 * the history. View type 1 marks a key row and 0 the trailing clear row, chosen by comparing the
 * position with the history size. addHistory and clearHistory change the list, save it as a JSON
 * string under the search_history_tag preference, and redraw.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixretix.cc.R;
import com.ixretix.cc.util.PrefsUtil;

import java.util.List;

public class MarketSearchHistoryRecyclerAdapter extends BaseClickAdapter {

    private Activity activity;
    private List<String> history;
    private LayoutInflater inflater;

    public MarketSearchHistoryRecyclerAdapter(Activity activity, List<String> history) {
        this.activity = activity;
        this.history = history;
        inflater = this.activity.getLayoutInflater();
    }

    public String getHistoryItem(int position) {
        return history.get(position);
    }

    /**
     * Keeps at most 10 unique keys: a repeated key is moved to the front rather than duplicated,
     * and an 11th entry drops the oldest. Example: with 10 keys and a new one, the new key goes in
     * at index 0 and the key pushed to index 10 is removed. An empty or null key changes nothing,
     * but the list is still saved and redrawn.
     */
    public void addHistory(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (history.contains(key)) {
                history.remove(key);
            }
            history.add(0, key);
            if (history.size() > 10) {
                history.remove(10);
            }
        }
        PrefsUtil.put(activity.getApplicationContext(), "search_history_tag", JSON.toJSONString(history));
        notifyDataSetChanged();
    }

    public void clearHistory() {
        history.clear();
        notifyDataSetChanged();
        PrefsUtil.put(activity.getApplicationContext(), "search_history_tag", JSON.toJSONString(history));
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ?
                new ViewHolder(inflater.inflate(R.layout.item_search_history, parent, false)) :
                new ViewHolder(inflater.inflate(R.layout.item_clean_search_history, parent, false));
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == 1) {
            holder.item.setText(history.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // An empty history shows no rows, not even the clear row; 3 keys give 4 rows, with
        // positions 0 to 2 as keys and 3 as the clear row.
        return history.size() == 0 ? 0 : history.size() + 1;
    }

    public int getHistorySize() {
        return history.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHistorySize() ? 1 : 0;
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
        @Bind(R.id.item_text)
        TextView item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
