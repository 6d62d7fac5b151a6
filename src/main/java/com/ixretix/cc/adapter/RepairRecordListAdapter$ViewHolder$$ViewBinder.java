/*
 * Binds the three views of a repair record row by id into the holder: the status image
 * iv_head_image, then the content and time TextViews tv_repair_content and tv_repair_time. Each
 * must exist in the layout, since findRequiredView is used. unbind sets all three fields to null
 * so the holder lets go of the row views.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class RepairRecordListAdapter$ViewHolder$$ViewBinder<T extends RepairRecordListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage'");
        target.ivHeadImage = finder.castView(view, R.id.iv_head_image, "field 'ivHeadImage'");
        view = finder.findRequiredView(source, R.id.tv_repair_content, "field 'tvRepairContent'");
        target.tvRepairContent = finder.castView(view, R.id.tv_repair_content, "field 'tvRepairContent'");
        view = finder.findRequiredView(source, R.id.tv_repair_time, "field 'tvRepairTime'");
        target.tvRepairTime = finder.castView(view, R.id.tv_repair_time, "field 'tvRepairTime'");
    }

    @Override
    public void unbind(T target) {
        target.ivHeadImage = null;
        target.tvRepairContent = null;
        target.tvRepairTime = null;
    }
}
