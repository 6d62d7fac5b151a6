/*
 * Shows a fragment's order history, one row per OrderBO with goods title, creation time, status
 * text and price. The adapter owns its list: setItems replaces the contents, appendItems adds to
 * the end, and both redraw every row. getLastCreatedTime reads the time of the last row in the
 * list.
 */
package com.ixretix.cc.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.OrderBO;
import com.ixretix.cc.util.Global;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseClickAdapter {

    private Fragment fragment;
    private List<OrderBO> orders;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The inflater is taken from the fragment's activity here, so the fragment must already be
     * attached when the adapter is built.
     */
    public OrderListAdapter(Fragment fragment) {
        this.fragment = fragment;
        orders = new ArrayList<>();
        inflater = LayoutInflater.from(this.fragment.getActivity());
    }

    public void setItems(List<OrderBO> list) {
        // Copies the entries into the adapter's own list, so later changes to the passed list are
        // not seen.
        orders.clear();
        orders.addAll(list);
        notifyDataSetChanged();
    }

    public void appendItems(List<OrderBO> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    public String getLastCreatedTime() {
        // Gives the created time of the last order as text, for example 1500000000 becomes
        // "1500000000", and null when there are no orders.
        return orders.size() > 0 ? String.valueOf(orders.get(orders.size() - 1).getCreated_time()) : null;
    }

    /**
     * Returns the live list, not a copy; changes made to it show only after a notify call.
     */
    public List<OrderBO> getItems() {
        return orders;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_history_list, parent, false));
    }


    public void bindHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OrderBO bo = orders.get(position);
        holder.createdTimeTv.setText(Global.dateTimeFormat.format(bo.getCreated_time() * 1000l));
        holder.descriptionTv.setText(bo.getGoods().getTitle());
        // Any status other than the three below leaves the status text as it was, which in a
        // reused row is the previous order's status.
        switch (bo.getStatus()) {
            case "create":
                holder.orderStatusTv.setText(R.string.order_create_hint);
                break;
            case "underway":
                holder.orderStatusTv.setText(R.string.order_underwa_hint);
                break;
            case "completed":
                holder.orderStatusTv.setText(R.string.order_completed_hint);
                break;
        }
        holder.orderPriceTv.setText(String.valueOf(bo.getPrice()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.description_tv)
        TextView descriptionTv;
        @Bind(R.id.created_time_tv)
        TextView createdTimeTv;
        @Bind(R.id.order_status_tv)
        TextView orderStatusTv;
        @Bind(R.id.order_price_tv)
        TextView orderPriceTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
