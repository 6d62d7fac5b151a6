/*
 * Lists college questions, each row showing the question, its description, a check count and a
 * comment count. onCreateViewHolder and onBindViewHolder forward to newViewHolder and
 * bindViewHolder. The base class is typed with CollegeQuestionBO, so getItem returns the item
 * without a cast.
 */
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
import com.ixretix.cc.bean.CollegeQuestionBO;

public class CollegeQuestionListAdapter extends BaseListAdapter<RecyclerView.ViewHolder, CollegeQuestionBO> {
    private BaseFragment fragment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public CollegeQuestionListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the fragment's activity as context and attachToRoot false, leaving
        // attachment to the RecyclerView.
        ViewHolder cvh = new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_collage_question_list, parent, false));
        return cvh;
    }

    public void bindViewHolder(ViewHolder holder, int postion) {
        // The base class bind runs first, then the four text views are filled from the item at
        // this position.
        super.onBindViewHolder(holder, postion);
        CollegeQuestionBO bo  = getItem(postion);
        holder.questionTv.setText(bo.question);
        holder.questionDescTv.setText(bo.desc);
        // The check count and the comment count go to two separate views, checkCountTv and
        // commentCountTv.
        holder.checkCountTv.setText(bo.check_count);
        holder.commentCountTv.setText(bo.comments_count);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.question_tv)
        TextView questionTv;
        @Bind(R.id.question_desc_tv)
        TextView questionDescTv;
        @Bind(R.id.comment_count_tv)
        TextView commentCountTv;
        @Bind(R.id.check_count_tv)
        TextView checkCountTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
