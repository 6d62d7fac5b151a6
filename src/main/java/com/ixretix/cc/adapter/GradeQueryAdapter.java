package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.GradeBO;

/**
 * Grade list, one row per lesson: name, credit and total mark, or the pass text when the lesson
 * has no grade.
 */
public class GradeQueryAdapter extends BaseListAdapter<GradeQueryAdapter.ViewHolder, GradeBO> {

    private BaseFragment fragment;

    public GradeQueryAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_grade_query, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GradeBO grade = getItem(position);
        holder.lessonName.setText(grade.getLesson_name());
        holder.credit.setText(grade.getCredit());
        holder.totalMark.setText(grade.isNotHaveGrade() ? grade.getIs_pass() : String.valueOf(grade.getTotal_mark()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.grade_lesson_name)
        TextView lessonName;
        @Bind(R.id.grade_credit)
        TextView credit;
        @Bind(R.id.grade_total_mark)
        TextView totalMark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
