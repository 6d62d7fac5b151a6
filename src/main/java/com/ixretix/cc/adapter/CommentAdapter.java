/*
 * Backs an AdapterView with comment rows built from an in-memory list of CommentBO. Callers add,
 * replace or remove comments and update vote state through the public methods, and each of these
 * ends with notifyDataSetChanged so the list redraws. getView reuses rows through a ViewHolder
 * kept in the view's tag, and fills in the creator header, the content and the vote state. A tap
 * on the vote area flips the vote icon and posts a CommentVoteEvent with the row position and
 * comment id on the default EventBus.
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

import de.greenrobot.event.EventBus;

import com.ixretix.cc.R;
import com.ixretix.cc.model.CommentVoteEvent;
import com.ixretix.cc.bean.CommentBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and filled only by copying elements from the lists callers
     * pass in.
     */
    private List<CommentBO> comments;
    private Activity activity;

    public CommentAdapter(Activity activity) {
        this.activity = activity;
        this.comments = new ArrayList<>();
    }

    public void addComments(List<CommentBO> comments) {
        // Inserting at index size appends the new comments after the existing ones.
        this.comments.addAll(this.comments.size(), comments);
        notifyDataSetChanged();
    }

    public void removeComment(int position) {
        comments.remove(position);
        notifyDataSetChanged();
    }

    public void updateVote(int position, VoteBO voteBO) {
        comments.get(position).setVote_count(voteBO.getCount());
        comments.get(position).setIs_voted(voteBO.isVoted());
        notifyDataSetChanged();
    }

    public void replaceComments(List<CommentBO> comments) {
        this.comments.clear();
        this.comments.addAll(0, comments);
        notifyDataSetChanged();
    }

    /**
     * Returns the created time of the last comment as text, for example "1500" when that field is
     * 1500, or null when the list is empty.
     */
    public String getLastCreatedTime() {
        return comments.size() > 0 ?
            String.valueOf(comments.get(comments.size() - 1).getCreated_time()) : null;
    }

    public CommentBO getComment(int position) {
        return comments.get(position);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(final int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever a comment is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // A recycled row already carries its ViewHolder in its tag, while a new row is inflated
        // and its holder stored there.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_comment_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final CommentBO comment = comments.get(position);

        viewHolder.commentContent.setVisibility(View.VISIBLE);
        // The flag is true when the comment replies to another comment.
        viewHolder.contentTv.setReplyLinkText(
            comment.getContent(), comment.getComment_to() != null);
        viewHolder.studentHeader.setItemStudentUserBO(
            activity, comment.getCreater(), comment.getPretty_time());
        viewHolder.commentVoteCount.setText(comment.getVote_count());
        viewHolder.commentVoteImage.setSelected(comment.is_voted());
        // The listener is replaced on every bind, so it captures this row's position and comment
        // rather than those of an earlier use of the view.
        viewHolder.commentVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.commentVoteImage.setSelected(
                    !viewHolder.commentVoteImage.isSelected());
                EventBus.getDefault()
                    .post(new CommentVoteEvent(position, comment.getId()));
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
