/*
 * Lists article comments in a ListView from the adapter's own comment list, which replaceComments
 * replaces as a whole and updateVote patches row by row, each change triggering a redraw. getView
 * recycles rows through a tagged ViewHolder. Tapping a row's vote area flips the vote image at
 * once and posts a CommentVoteEvent with the row position and comment id on the default EventBus,
 * leaving the count to a later updateVote call.
 */
package com.ixretix.cc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.model.CommentVoteEvent;
import com.ixretix.cc.bean.CommentBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentAdapter extends BaseAdapter {

    private List<CommentBO> comments;
    private Activity activity;

    public ArticleCommentAdapter(Activity activity) {
        this.activity = activity;
        comments = new ArrayList<>();
    }

    /**
     * position must index an existing comment, or get throws; the count and voted flag are copied
     * from bo, and the redraw resets the vote image to is_voted.
     */
    public void updateVote(int position, VoteBO bo){
        comments.get(position).setVote_count(bo.getCount());
        comments.get(position).setIs_voted(bo.isVoted());
        notifyDataSetChanged();
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the passed list show
     * only after the next call.
     */
    public void replaceComments(List<CommentBO> bo){
        comments.clear();
        comments.addAll(0, bo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * Ids are positions, so they change whenever the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, while a new row is inflated
        // and tagged once.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_article_comment_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final CommentBO comment = comments.get(position);
        holder.commentContent.setVisibility(View.VISIBLE);
        holder.contentTv.setReplyLinkText(comment.getContent(), comment.getComment_to() != null);
        holder.studentHeader.setItemStudentUserBO(activity, comment.getCreater(), comment.getPretty_time());

        holder.commentVoteCount.setText(comment.getVote_count());
        holder.commentVoteImage.setSelected(comment.is_voted());
        // The listener is replaced on each bind, so a recycled row posts the position and id of
        // the comment it now shows.
        holder.commentVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.commentVoteImage.setSelected(!holder.commentVoteImage.isSelected());
                EventBus.getDefault().post(new CommentVoteEvent(position, comment.getId()));
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.cc_item_student_header)
        ItemStudentHeader studentHeader;

        @Bind(R.id.contentTv)
        LinkTextView contentTv;

        @Bind(R.id.comment_content)
        RelativeLayout commentContent;

        @Bind(R.id.comment_vote)
        View commentVote;

        @Bind(R.id.comment_vote_count)
        TextView commentVoteCount;

        @Bind(R.id.comment_vote_image)
        ImageView commentVoteImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
