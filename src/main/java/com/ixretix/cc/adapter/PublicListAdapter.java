/*
 * Lists ItemBO entries with multi-select, where the selection lives in a list supplied by the
 * caller. toggleSelection adds or removes the item at a position in that list. getView marks a row
 * whose item is in the list, found by equals, with the check image and the dominant text colour;
 * otherwise it uses the plain colour and hides the image.
 */
package com.ixretix.cc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.ItemBO;

import java.util.ArrayList;
import java.util.List;

public class PublicListAdapter extends BaseAdapter {

    private List<ItemBO> items = new ArrayList<>();    //用于存储数据
    private List<ItemBO> selectedItems;
    private Context context;

    public PublicListAdapter(Context context, List<ItemBO> selectedItems) {
        this.selectedItems = selectedItems;
        this.context = context;
    }

    public void setItems(List<ItemBO> ItemBOs) {
        items.clear();
        // Copies the given entries into the adapter's own list, so later changes to the argument
        // do not reach the view.
        items.addAll(0, ItemBOs);
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // remove returns false when the item was absent, which is the cue to add it; an item that
        // is present is removed once per call.
        if (!selectedItems.remove(items.get(position))) {
            selectedItems.add(items.get(position));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_public_list, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        ItemBO ItemBO = items.get(position);

        if (selectedItems.indexOf(ItemBO) >= 0) {
            vh.item_image.setVisibility(View.VISIBLE);
            vh.item_name.setTextColor(context.getResources().getColor(R.color.colorDominant));
        } else {
            vh.item_name.setTextColor(context.getResources().getColor(R.color.content_dark));
            // INVISIBLE rather than GONE keeps the image's space, so the row layout does not shift
            // between states.
            vh.item_image.setVisibility(View.INVISIBLE);
        }

        vh.item_name.setText(ItemBO.getTitle());
        return convertView;
    }

    public static final class ViewHolder {

        @Bind(R.id.item_name) TextView item_name;
        @Bind(R.id.item_selected) ImageView item_image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
