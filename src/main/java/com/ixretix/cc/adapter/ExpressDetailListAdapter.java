/*
 * Shows the tracking steps of one shipment as list rows. setExpress stores the shipment, appends
 * its steps and notifies the list. getView fills each row with a step's time and text, and styles
 * position 0 apart from the rest. It also turns phone numbers in the text into links. Tapping a
 * number opens a ListDialog that offers to dial the number or copy it to the clipboard.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.klinker.android.link_builder.LinkBuilder;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ExpressBO;
import com.ixretix.cc.bean.ExpressInfoBO;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.LinkBuilders;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情查询的Adapter
 */
public class ExpressDetailListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Read in getView for position 0, so setExpress must run before any row is drawn; until then
     * the step list is empty and getCount is 0.
     */
    private ExpressBO express;
    private List<ExpressInfoBO> expressInfos;

    public ExpressDetailListAdapter(Activity activity) {
        this.activity = activity;
        this.expressInfos=new ArrayList<>();
    }

    public void setExpress(ExpressBO express){
        this.express=express;
        // Steps are appended, not replaced. Calling setExpress twice leaves both shipments' steps
        // in the list, while express holds only the second shipment.
        this.expressInfos.addAll(express.getData());
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.expressInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.expressInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView!=null){
            // Recycled rows always carry a holder, because new rows get their tag right after
            // inflation.
            holder=(ViewHolder)convertView.getTag();
        }else{
            convertView=activity.getLayoutInflater().inflate(R.layout.item_express_detail_info,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.time.setText(expressInfos.get(position).getTime());
        holder.content.setText(expressInfos.get(position).getContext());
        if(position==0){
            // Only status 6 gives position 0 the express_end drawable and colours; for any other
            // status these are left as the view already had them.
            if(express.getStatus()==6){
                holder.process.setBackgroundResource(R.drawable.express_end);
                holder.time.setTextColor(activity.getResources().getColor(R.color.express_end_color));
                holder.content.setTextColor(activity.getResources().getColor(R.color.express_end_color));
            }
            // The mask is visible only on position 0. Every other row makes it INVISIBLE, which
            // keeps its space in the layout.
            holder.maskView.setVisibility(View.VISIBLE);
        }else{
            // Every row after the first resets the drawable and both text colours, because a
            // recycled view may still carry position 0's end styling.
            holder.process.setBackgroundResource(R.drawable.express_process);
            holder.time.setTextColor(activity.getResources().getColor(R.color.content_light));
            holder.content.setTextColor(activity.getResources().getColor(R.color.content_light));
            holder.maskView.setVisibility(View.INVISIBLE);
        }
        // Links are built on the text set just above, on every getView call. The phone pattern and
        // its styling come from LinkBuilders.phoneLinkBuilder.
        LinkBuilder.on(holder.content)
                .addLink(LinkBuilders.phoneLinkBuilder(activity)
                        .setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
                            @Override
                            public void onClick(final String phone) {
                                // The item order matters: index 0 dials and index 1 copies,
                                // matching the switch below.
                                String[] ss = new String[]{"拨打电话", "复制"};
                                ListDialog dialog = new ListDialog.Builder(activity)
                                        .setItems(ss)
                                        .setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                                            @Override
                                            public void onItemSelected(String item, int which) {
                                                // which is the index into ss; any index other than 0
                                                // or 1 does nothing.
                                                switch (which) {
                                                    case 0:
                                                        // ACTION_DIAL only opens the dialer with the tapped
                                                        // number filled in; the user places the call.
                                                        activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
                                                        break;
                                                    case 1:
                                                        Global.copyToClipboard(activity, phone);
                                                        break;
                                                }
                                            }
                                        }).create();
                                dialog.show();
                            }
                        }))
                .build();
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.mask_view)
        View maskView;
        @Bind(R.id.process)
        View process;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
