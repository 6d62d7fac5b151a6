/*
 * Shows repair records in a RecyclerView on top of BaseListAdapter, which owns the items list this
 * class reads. Each row shows a RepairDetailBO's content and date time, plus a status icon chosen
 * from its current status. Rows are inflated with the fragment's activity as context.
 */
package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.RepairDetailBO;

public class RepairRecordListAdapter extends BaseListAdapter {

    private BaseFragment fragment;

    public RepairRecordListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecordHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public ViewHolder createRecordHolder(ViewGroup parent, int viewType) {
        // The fragment must be attached to an activity when rows are created, since its activity
        // supplies the inflater.
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_repair_record_list,
                parent, false));
    }

    public void bindRecordHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // items comes from the base class and must hold RepairDetailBO objects, otherwise the cast
        // throws.
        RepairDetailBO models = (RepairDetailBO) items.get(position);
        holder.tvRepairContent.setText(models.getContent());
        holder.tvRepairTime.setText(models.getDate_time());
        // A null status throws here. The three in-progress states share one icon, and completed
        // and evaluated share another. A status with no matching case leaves the image untouched,
        // so a recycled row keeps its previous icon.
        switch (models.getCurrent_status()) {
            case "repairing":
            case "director_assigned":
            case "maintainer_assigned":
                holder.ivHeadImage.setImageResource(R.drawable.ic_repair_repairing);
                break;
            case "failed":
                holder.ivHeadImage.setImageResource(R.drawable.ic_repair_error);
                break;
            case "completed":
            case "evaluated":
                holder.ivHeadImage.setImageResource(R.drawable.ic_repair_completed);
                break;
            case "created":
                holder.ivHeadImage.setImageResource(R.drawable.ic_repair_created);
                break;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head_image)
        ImageView ivHeadImage;
        @Bind(R.id.tv_repair_content)
        TextView tvRepairContent;
        @Bind(R.id.tv_repair_time)
        TextView tvRepairTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
