/*
 * RecyclerView adapter for an integral history list: each row shows a description, a relative
 * time, a balance, and the number for that entry coloured by its sign. The adapter owns its list:
 * setIntegrals loads a fresh page, appendIntegrals adds the next page, and addIntegral puts a
 * single entry at the top. getLastCreatedTime gives the last row's created time as a string, or
 * null when the list is empty. The RecyclerView overrides only route to createHolder and bindItem.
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
import com.ixretix.cc.bean.IntegralBO;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailAdapter extends BaseClickAdapter {

    private LayoutInflater inflater;

    /**
     * Owned list; the set and append methods copy into it.
     */
    private List<IntegralBO> integrals;

    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public IntegralDetailAdapter(Activity activity) {
        this.activity = activity;
        this.integrals = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Clears and then copies, so the caller's list stays separate from the adapter's.
     */
    public void setIntegrals(List<IntegralBO> integralBOs) {
        this.integrals.clear();
        this.integrals.addAll(integralBOs);
        this.notifyDataSetChanged();
    }

    public void appendIntegrals(List<IntegralBO> integralBOs) {
        this.integrals.addAll(integralBOs);
        this.notifyDataSetChanged();
    }

    /**
     * Inserts at index 0, so this entry shows as the first row; the whole list is then rebound.
     */
    public void addIntegral(IntegralBO integral) {
        this.integrals.add(0, integral);
        this.notifyDataSetChanged();
    }

    public String getLastCreatedTime() {
        // A last entry with created time 42 returns "42"; an empty list returns null.
        return this.integrals.size() > 0 ? String.valueOf(this.integrals.get(this.integrals.size() - 1).getCreated_time()) : null;
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_integral_history_list, parent,
                false));
    }


    public void bindItem(ViewHolder holder, final int position) {
        // BaseClickAdapter's bind step runs before the row's texts are set.
        super.onBindViewHolder(holder, position);

        holder.description.setText(this.integrals.get(position).getDescription());
        holder.createdTime.setText(String.valueOf(this.integrals.get(position).getPretty_time()));
        // The balance is passed as text into balance_format, so a balance of 120 fills the format
        // with "120".
        holder.balance.setText(this.activity.getString(R.string.balance_format, String.valueOf(this.integrals.get(position).getBalance())));
        // Zero and negative numbers are shown raw in the subtract colour, so -5 shows as "-5" and
        // zero also takes that colour. Positive numbers go through integral_add_text_format in the
        // add colour, so 5 fills that format with "5".
        if (this.integrals.get(position).getNumber() <= 0) {
            holder.number.setText(String.valueOf(this.integrals.get(position).getNumber()));
            holder.number.setTextColor(this.activity.getResources().getColor(R.color.integral_subtract_color));
        } else if (this.integrals.get(position).getNumber() > 0) {
            holder.number.setText(this.activity.getString(R.string.integral_add_text_format, String.valueOf(this.integrals.get(position).getNumber())));
            holder.number.setTextColor(this.activity.getResources().getColor(R.color.integral_add_color));
        }
    }

    @Override
    public int getItemCount() {
        return this.integrals.size();
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.description)
        TextView description;

        @Bind(R.id.created_time)
        TextView createdTime;

        @Bind(R.id.balance)
        TextView balance;

        @Bind(R.id.number)
        TextView number;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
