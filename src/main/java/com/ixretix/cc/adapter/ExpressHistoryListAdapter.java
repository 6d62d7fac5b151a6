/*
 * Shows recent express queries, one text row per entry with company name and tracking code.
 * addHistory drops the last entry when there are five or more, inserts the new entry at the front,
 * and notifies the list so it redraws. The list passed to the constructor is changed in place, so
 * it must support remove and add.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.ExpressHistoryBO;

import java.util.List;

/**
 * 物流查询历史记录的Adapter
 */
public class ExpressHistoryListAdapter extends BaseAdapter {

    private Activity activity;
    private List<ExpressHistoryBO> histories;

    public ExpressHistoryListAdapter(Activity activity, List<ExpressHistoryBO> histories) {
        this.activity = activity;
        this.histories = histories;
    }

    public void addHistory(ExpressHistoryBO bo){
        //历史记录达到5条时先删除最后一条
        if(this.histories.size()>=5){
            // With five entries [A,B,C,D,E], adding F removes E and gives [F,A,B,C,D]. A list
            // passed in with more than five entries loses only one per call, so its size stays the
            // same.
            this.histories.remove(this.histories.size()-1);
        }
        // Index 0 places the newest entry at the top of the list.
        this.histories.add(0,bo);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.histories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView!=null){
            // Recycled rows always carry a holder, because new rows set their tag as soon as they
            // are inflated.
            holder=(ViewHolder)convertView.getTag();
        }else{
            convertView=activity.getLayoutInflater().inflate(R.layout.item_express_history,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Row text is the company name, " -- ", then the tracking code; for example, company X and
        // code 123 give "X -- 123".
        holder.text.setText(String.format("%s -- %s",histories.get(position).getComName(),histories.get(position).getExpressCode()));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.text)
        TextView text;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
