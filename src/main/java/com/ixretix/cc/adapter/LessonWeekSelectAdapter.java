/*
 * Lists the weeks of one semester for choosing a week, one row per week, numbered from 1. Each row
 * shows a week label, using the current-week wording only for the current week of an ongoing
 * semester, and shows a mark on the selected week. The selected and current week numbers are fixed
 * at construction.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.SemesterBO;

public class LessonWeekSelectAdapter extends BaseClickAdapter {

    private Activity activity;
    private int selectedWeek;
    private int currentWeek;
    private SemesterBO semester;

    public LessonWeekSelectAdapter(Activity activity, int selectedWeek, int currentWeek, SemesterBO semester) {
        super();
        this.activity = activity;
        this.selectedWeek = selectedWeek;
        this.currentWeek = currentWeek;
        this.semester = semester;
    }

    /**
     * Positions start at 0 and week numbers at 1, so position 0 is week 1 and position 4 is week
     * 5.
     */
    public int getWeekNumber(int position) {
        return position + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_lesson_week_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With currentWeek 3, position 2 maps to week 3 and gets the current-week text, but only
        // while semester.isOngoingSemester() is true; otherwise it gets the plain week text.
        if (currentWeek == getWeekNumber(position) && semester.isOngoingSemester()) {
            holder.tvWeekName.setText(activity.getString(
                    R.string.current_week_format,
                    getWeekNumber(position)));
        } else {
            holder.tvWeekName.setText(
                    activity.getString(R.string.week_format,
                    getWeekNumber(position)));
        }
        holder.ivWeekSelected.setVisibility(
                selectedWeek == getWeekNumber(position)
                        ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // The row count equals the semester's week count, so a count of 18 gives weeks 1 to 18. A
        // selectedWeek outside that range marks no row.
        return semester.getWeek_count();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_week_name)
        TextView tvWeekName;
        @Bind(R.id.iv_week_selected)
        ImageView ivWeekSelected;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
