/*
 * Turns a list of ArticleBO items into article rows, with header handling left to
 * BaseHeaderAdapter. createItemViewHolder and bindItem forward to createHolder and bindHolder,
 * which inflate the row layout and fill it from the article at that position. A tap on a row's
 * vote area flips the follow icon at once and hands the row's adapter position to the owning
 * fragment's voteArticle. updateVote writes a new count and voted flag into one item and redraws
 * the list.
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

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.activity.tings.ColumnArticleFragment;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.VoteBO;

public class ColumnArticleListAdapter extends BaseHeaderAdapter<RecyclerView.ViewHolder, ArticleBO> {
    /**
     * Used for inflating, Glide loads and vote callbacks; the vote click casts it to
     * ColumnArticleFragment, so any other fragment type fails there.
     */
    private BaseFragment fragment;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ArticleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public ColumnArticleListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * position indexes items directly, and notifyDataSetChanged rebinds every visible row so the
     * follow icon and count pick up the new values.
     */
    public void updateVote(int position, VoteBO voteBO) {
        items.get(position).setVote_count(voteBO.getCount());
        items.get(position).setIs_voted(voteBO.isVoted());
        notifyDataSetChanged();
    }

    public ArticleHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_column_article_list, parent, false);
        return new ArticleHolder(view);
    }

    public void bindHolder(final ArticleHolder holder, final int position) {
        ArticleBO articleBO = getItem(position);
        holder.vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips before the vote is processed; the next bind resets it from the
                // article's is_voted flag.
                holder.follow.setSelected(!holder.follow.isSelected());
                ((ColumnArticleFragment) fragment).voteArticle(holder.getAdapterPosition());
            }
        });
        // Cancels any pending load on a recycled image view, so an image requested for an earlier
        // row cannot land in this one.
        Glide.clear(holder.coverPic);
        Glide.with(fragment)
                .load(articleBO.getCover_pic())
                .centerCrop()
                .thumbnail(0.5f)
                .into(holder.coverPic);
        holder.introduction.setText(articleBO.getDesc());
        holder.title.setText(articleBO.getTitle());
        holder.follow.setSelected(articleBO.is_voted());
        holder.txvFollow.setText(articleBO.getVote_count());
        holder.checkCountTv.setText(articleBO.getNew_check_count());
        holder.tvArticleAuthor.setText(articleBO.getCreater().getNick_name());
    }

    class ArticleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover_pic)
        ImageView coverPic;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.introduction)
        TextView introduction;
        @Bind(R.id.follow)
        ImageView follow;
        @Bind(R.id.txv_follow)
        TextView txvFollow;
        @Bind(R.id.check_count_tv)
        TextView checkCountTv;
        @Bind(R.id.vote)
        View vote;
        @Bind(R.id.tv_article_author)
        TextView tvArticleAuthor;

        public ArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
