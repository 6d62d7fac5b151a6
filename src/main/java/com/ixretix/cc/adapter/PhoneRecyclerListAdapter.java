/*
 * Shows a phone directory in a RecyclerView with sticky group headers, reading everything from one
 * string array resource whose entries come in pairs: an even index holds a name with a campus
 * prefix, and the next odd index holds its number. Row i therefore uses entries 2i and 2i+1, and
 * the item count is half the array length. Headers group rows by the first character of the name
 * entry and show its first four characters, while the row name drops those four. The RecyclerView
 * callbacks pass straight to the create and bind helpers.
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

/**
 * 电话目录类
 */
public class PhoneRecyclerListAdapter extends BaseClickAdapter implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter {
    private Activity activity;
    private String[] phones;

    /**
     * 电话目录中Item对应的ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 电话目录中分组对应的ViewHolder
     */
    class ViewHeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.campus)
        TextView campus;

        public ViewHeaderHolder(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);
        }
    }

    public PhoneRecyclerListAdapter(Activity activity) {
        this.activity = activity;
        phones = activity.getResources().getStringArray(R.array.phone);
    }

    /**
     * 获取电话号码
     */
    public String getPhone(int position) {
        // Row 3 reads index 7, the number that follows the name at index 6.
        return phones[position * 2 + 1];
    }

    /********************************与组头有关的联动方法*********************************/
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {

        return createHeaderHolder(viewGroup);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder s, int i) {
        bindHeaderHolder((ViewHeaderHolder) s, i);
    }

    /**
     * 以校区名首字符作为组头ID
     *
     * @param position 位置
     * @return 组头ID
     */
    @Override
    public long getHeaderId(int position) {
        // The first character, widened to long, is the id, so consecutive rows whose name entries
        // start with the same character share one header.
        return phones[position * 2].subSequence(0, 1).charAt(0);
    }

    /********************************ViewHolder方法*********************************/

    /**
     * 初始化并获取组ViewHolder
     */
    public ViewHeaderHolder createHeaderHolder(ViewGroup parent) {
        return new ViewHeaderHolder(LayoutInflater.from(activity).inflate(R.layout.item_head_phone_list, parent, false));
    }

    /**
     * 绑定组头数据
     */
    public void bindHeaderHolder(ViewHeaderHolder holder, int position) {
        // substring(0, 4) requires every name entry to be at least four characters long, otherwise
        // it throws.
        holder.campus.setText(phones[position * 2].substring(0, 4));
    }

    /**
     * 获取组中Item数目
     */
    @Override
    public int getItemCount() {
        // Integer division drops a trailing unpaired entry; an array of 7 entries gives 3 rows.
        return phones.length / 2;
    }

    /**
     * 初始化并设置Item ViewHolder
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_phone_list, parent, false));
    }

    /**
     * 绑定Item数据
     */
    public void bindItemHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The name shown is the text after the four-character prefix used for the header.
        holder.name.setText(phones[position * 2].substring(4));
        holder.phone.setText(phones[position * 2 + 1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItemHolder((ViewHolder) holder, position);
    }
}
