/*
 * Lists semesters for choosing one, and marks the selected semester with an image. The selected
 * semester is set at construction and nothing in this class changes it afterward. On every bind,
 * its id is compared with the id of the row's semester, and the mark is shown or hidden to match.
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

import java.util.List;

public class LessonSemesterSelectAdapter extends BaseClickAdapter {

    private Activity activity;
    private List<SemesterBO> semesters;
    /**
     * May be null, in which case no row shows the mark.
     */
    private SemesterBO selectedSemester;

    public LessonSemesterSelectAdapter(Activity activity, List<SemesterBO> semesters, SemesterBO selectedSemester) {
        super();
        this.activity = activity;
        this.semesters = semesters;
        this.selectedSemester = selectedSemester;
    }

    public SemesterBO getItem(int position) {
        return semesters.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_lesson_semester_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SemesterBO semester = getItem(position);
        holder.tvSemesterName.setText(semester.getName());
        // Matches by id with equals, so a different SemesterBO object with the same id still
        // counts as selected. When a selected semester is given, its id must be non-null.
        if (selectedSemester != null && selectedSemester.getId().equals(semester.getId())) {
            holder.ivSemesterSelected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space in the row. Setting visibility in both branches
            // also resets a recycled row.
            holder.ivSemesterSelected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return semesters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_semester_name)
        TextView tvSemesterName;
        @Bind(R.id.iv_semester_selected)
        ImageView ivSemesterSelected;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
