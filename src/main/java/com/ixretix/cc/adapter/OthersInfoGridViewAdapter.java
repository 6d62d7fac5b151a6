/*
 * Fills a list-type view with titles parsed from a JSON array. loadFromJson replaces the whole
 * item list and then notifies the view. getView inflates the layout given to the constructor once
 * per row view and caches a ViewHolder in that view's tag, so recycled views skip the view lookup.
 * Each row shows only the title of its ItemBO.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ItemBO;

import java.util.ArrayList;
import java.util.List;

public class OthersInfoGridViewAdapter extends BaseAdapter {

    private Activity activity;
    private List<ItemBO> items;    //用于存储数据
    private LayoutInflater inflater;
    private int layoutRes;

    public OthersInfoGridViewAdapter(Activity activity, int layoutRes){
        this.activity = activity;
        items = new ArrayList<>();
        this.layoutRes = layoutRes;

        inflater =  LayoutInflater.from(this.activity);
    }

    /**
     * 加载Json数据进视图之中
     */
    public void loadFromJson(String json) {
        items.clear();
        // parseArray builds one ItemBO per array element; if parsing throws, the list has already
        // been cleared and stays empty.
        items.addAll(JSON.parseArray(json, ItemBO.class));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids follow positions rather than items and change
        // meaning after each loadFromJson.
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        ViewHolder vh;
        // A non-null converView was created by this method, so its tag already holds the
        // ViewHolder.
        if (converView != null) {
            vh = (ViewHolder) converView.getTag();
        } else {
            converView = inflater.inflate(layoutRes, parent, false);
            vh = new ViewHolder(converView);
            converView.setTag(vh);
        }
        vh.item.setText(items.get(position).getTitle());
        return converView;
    }

    static class ViewHolder {

        @Bind(R.id.item) TextView item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
