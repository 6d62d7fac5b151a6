/*
 * Shows a list of lessons, one row per entry, giving its teacher, name, start and end times and
 * place. RecyclerView creates rows through createItemViewHolder and fills them through
 * bindItemViewHolder. That method first runs BaseClickAdapter's binding, then copies the fields of
 * the lesson at that position into the row's TextViews.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.bean.LessonMetaBO;

import java.util.ArrayList;
import java.util.List;

public class LessonListAdapter extends BaseClickAdapter {

    private Activity activity;

    private List<LessonMetaBO> lessons;

    public LessonListAdapter(Activity activity) {
        this.activity = activity;
        // The list starts empty, so getItemCount is zero and no rows appear until entries are in
        // this list.
        this.lessons = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row.
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_lesson_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // getLesson must return non-null for every entry, since the name and teachers are read
        // from it.
        LessonMetaBO lessonMetaBO = lessons.get(position);
        holder.teacherTvx.setText(lessonMetaBO.getLesson().getTeachers());
        holder.lessonNameTvx.setText(lessonMetaBO.getLesson().getName());
        // Times are shown as the strings the entry holds, with no formatting.
        holder.startTime.setText(lessonMetaBO.getStart_time());
        holder.endTime.setText(lessonMetaBO.getEnd_time());
        holder.placeTvx.setText(lessonMetaBO.getAddr());
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.start_time)
        TextView startTime;
        @Bind(R.id.end_time)
        TextView endTime;
        @Bind(R.id.lesson_name_tvx)
        TextView lessonNameTvx;
        @Bind(R.id.teacher_tvx)
        TextView teacherTvx;
        @Bind(R.id.place_tvx)
        TextView placeTvx;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
