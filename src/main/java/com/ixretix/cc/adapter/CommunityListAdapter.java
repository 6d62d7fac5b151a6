/*
 * Turns CommunityBO posts into rows for a header-aware RecyclerView adapter. Each row shows the
 * creator header, text, images, a vote and comment bar, and up to five inline comments. bindHolder
 * fills the fixed views, then bindComments rebuilds the comment lines from scratch. Taps on the
 * post text or a comment line go to the base class's item click listener with the holder's data
 * position. The more button goes to CommunityFragment.handleAction, and author names open
 * OthersInfoActivity. updateVote and updateAttention change one item and redraw the whole list.
 */
package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.log.Logger;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.community.CommunityDetailActivity;
import com.ixretix.cc.activity.community.CommunityFragment;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.bean.CommentBO;
import com.ixretix.cc.bean.CommunityBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.ui.ItemBottomControl;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.ListUtil;

import java.util.List;

public class CommunityListAdapter extends BaseHeaderAdapter<RecyclerView.ViewHolder, CommunityBO> {
    /**
     * Supplies the activity, context and resources; the more button casts it to CommunityFragment.
     */
    private BaseFragment fragment;
    
    /**
     * Built once in the constructor and applied to the author name in every comment line.
     */
    private ForegroundColorSpan highlightSpan;
    /**
     * Format string read once from resources; buildCommentSpan passes the author as the first
     * argument and the content as the second.
     */
    private String commentFormat;
    
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Community) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return this.createHolder(parent, type);
    }
    
    public CommunityListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        this.commentFormat = fragment.getString(R.string.cc_item_comment_format);
        highlightSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.cc_active_text_color));
    }
    
    public void updateVote(int position, VoteBO voteBO) {
        items.get(position).setVote_count(voteBO.getCount());
        items.get(position).setIs_voted(voteBO.isVoted());
        notifyDataSetChanged();
    }
    
    public void updateAttention(int position, boolean isAttention) {
        items.get(position).setIs_attention(isAttention);
        notifyDataSetChanged();
        
    }
    
    public Community createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_community_list, parent, false);
        return new Community(view);
    }
    
    public void bindHolder(final Community holder, final int position) {
        final CommunityBO communityBO = getItem(position);
        
        holder.ccMessageRlytStudentHeader.setItemStudentUserBO(
            fragment.getActivity(), communityBO.getCreater(), communityBO.getPretty_time(), communityBO.getIs_anonymous());
        
        holder.ccItemControlbar.setItemPosition(
            communityBO.getComments_count(), communityBO.getVote_count(), communityBO.is_voted(), position);

        holder.txvContent.setText(communityBO.getContent(), true);
    
        // A tap on a link is only logged, while a tap elsewhere on the text behaves like a tap on
        // the whole row.
        holder.txvContent.setOnClickListener(new LinkTextView.LinkClickListener() {
            @Override
            public void onLinkClicked(String link) {
                Logger.i(link);
            }
            
            @Override
            public void onViewClicked(View view) {
                getClickListener().onItemClick(holder.itemView, getDataPosition(holder));
            }
        });
        
        // The more button is hidden for anonymous posts and for posts where isMy returns true, and
        // shown otherwise.
        holder.itemMoreControl.setVisibility(communityBO.getIs_anonymous() || communityBO.isMy(fragment.getContext()) ? View.GONE : View.VISIBLE);

        Global.showImagesFromFragment(fragment, communityBO.getImage_list(), holder.ccMessageImgvMulti);
        
        holder.itemMoreControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommunityFragment) fragment).handleAction(getDataPosition(holder), v);
            }
        });
    
        bindComments(holder, communityBO);
    }
    
    private void bindComments(final Community holder, final CommunityBO communityBO) {
        List<CommentBO> comments = communityBO.getComments();
        // The holder may be recycled from another post, so its old comment lines are removed
        // before new ones are added.
        holder.llCcComments.removeAllViews();
        
        // With no comments, the container is hidden and nothing is inflated.
        if (ListUtil.isEmpty(comments)) {
            holder.llCcComments.setVisibility(View.GONE);
            return;
        }
    
        holder.llCcComments.setVisibility(View.VISIBLE);
    
        // At most five comments are shown: with eight comments, indices 0 to 4 are rendered.
        // subList is a view of the post's list, not a copy.
        List<CommentBO> commentBOs = comments.size() > 5 ? comments.subList(0, 5 ) : comments;
    
        for (final CommentBO commentBO : commentBOs) {
            // Inflated with no parent, so the layout attributes on the root are not applied, and
            // addView below gives the line the container's default parameters.
            final CommentHolder commentHolder = new CommentHolder(LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.item_cc_item_comment, null, false));
        
            commentHolder.tvItemComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getClickListener().onItemClick(holder.itemView, getDataPosition(holder));
                }
            });
        
            // Only the author name is clickable, and it opens that user's profile using the user
            // id read from the tag set on the text view below.
            SpannableString builder = buildCommentSpan(commentBO.getContent(), commentBO.getCreater().getNick_name(), new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the underline the base span draws on the author name.
                    ds.setUnderlineText(false);
                }
                
                @Override
                public void onClick(View widget) {
                    OthersInfoActivity.start(
                        fragment.getActivity(), (long) widget.getTag(R.id.id_tag));
                }
            });
        
            commentHolder.tvItemComment.setText(builder);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            commentHolder.tvItemComment.setMovementMethod(LinkMovementMethod.getInstance());
            commentHolder.tvItemComment.setTag(R.id.id_tag, commentBO.getCreater().getId());
        
            holder.llCcComments.addView(commentHolder.itemView);
        }
    
        // When the post reports more than five comments in total, a final line is added that opens
        // the detail screen. This depends on comments_count, not on how many comments came with
        // the post.
        if (Integer.valueOf(communityBO.getComments_count()) > 5) {
            final CommentHolder commentHolder = new CommentHolder(LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.item_cc_item_comment, null, false));
            commentHolder.tvItemComment.setText("查看更多评论");
            commentHolder.tvItemComment.setTextColor(fragment.getResources().getColor(R.color.cc_active_text_color));
            commentHolder.tvItemComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the post's detail screen for a result, with request code 1000.
                    CommunityDetailActivity.startForResult(fragment, communityBO, 1000, false);
                }
            });
        
            holder.llCcComments.addView(commentHolder.itemView);
        }
    }
    
    /**
     * Both spans cover characters 0 to author.length(), so they mark the name only when the format
     * places the author at the start. For author "Ann" that is characters 0 to 3.
     */
    private SpannableString buildCommentSpan(String content, String author, ClickableSpan clickableSpan) {
        SpannableString commentSpan = new SpannableString(String.format(commentFormat, author, content));
        commentSpan.setSpan(clickableSpan, 0, author.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentSpan.setSpan(highlightSpan, 0, author.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return commentSpan;
    }

    class Community extends RecyclerView.ViewHolder {
        @Bind(R.id.cc_message_rlyt_student_header)
        ItemStudentHeader ccMessageRlytStudentHeader;
        @Bind(R.id.cc_message_txv_content)
        LinkTextView txvContent;
        @Bind(R.id.cc_message_imgv_multi)
        TableLayout ccMessageImgvMulti;
        @Bind(R.id.cc_item_controlbar)
        ItemBottomControl ccItemControlbar;
        @Bind(R.id.ll_cc_comments)
        LinearLayout llCcComments;
        @Bind(R.id.item_more_control)
        ImageView itemMoreControl;

        public Community(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    /**
     * Not a RecyclerView holder: it only keeps one inflated comment line and its bound text view
     * while bindComments builds that line.
     */
    static class CommentHolder {
        @Bind(R.id.tv_item_comment)
        TextView tvItemComment;
        View itemView;

        public CommentHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
    
}
