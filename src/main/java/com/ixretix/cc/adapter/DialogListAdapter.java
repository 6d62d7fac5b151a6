/*
 * Supplies a fixed String array to a list dialog, one row per string. getView reuses a recycled
 * row through the holder kept in its tag, or inflates dlg_normal_list_item and attaches a new
 * holder. It then sets the row text and shows the divider on every row except the last.
 */
package com.ixretix.cc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;

/**
 * 功能：ListDialog的Adapter
 */
public class DialogListAdapter extends BaseAdapter {

    private Context context;
    private String[] items;

    public DialogListAdapter(Context context, String[] items) {
        this.context = context;
        // The array is kept by reference; getCount and getView read it directly.
        this.items = items;
    }


    @Override
    public int getCount() {
        // An empty array gives no rows; a null array throws here.
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView!=null){
            // Recycled rows always carry a holder, because a new row gets its tag right after it
            // is created.
            holder=(ViewHolder)convertView.getTag();
        }else{
            convertView=LayoutInflater.from(this.context).inflate(R.layout.dlg_normal_list_item,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.dialogItem.setText(this.items[position]);
        // Both branches set the divider because a recycled row keeps its old visibility. With
        // three items, position 2 hides the divider and positions 0 and 1 show it.
        if(position==this.getCount()-1){
            holder.actionDivider.setVisibility(View.GONE);
        }else {
            holder.actionDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.dialog_item)
        TextView dialogItem;
        @Bind(R.id.action_divider)
        View actionDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
