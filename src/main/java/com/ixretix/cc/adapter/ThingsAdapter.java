/*
 * Shows ArticleBO items as rows with cover, title, description, vote icon and count, check count
 * and author name. The fragment supplies the inflation context and Glide's lifecycle, and it
 * receives vote clicks. It later returns the vote result through updateVote, which rewrites that
 * item and redraws only its row. clearItems empties the shared items list.
 */
package com.ixretix.cc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.tings.FreshThingsFragment;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.VoteBO;

/**
 * Article list of FreshThingsFragment, with the row of ColumnArticleListAdapter. Items, paging
 * time and clicks come from BaseListAdapter.
 */
public class ThingsAdapter extends BaseListAdapter<ThingsAdapter.ArticleHolder, ArticleBO> {
    private FreshThingsFragment fragment;

    public ThingsAdapter(FreshThingsFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * notifyDataSetChanged is needed because RecyclerView does not watch the list; without it the
     * emptied rows would stay on screen.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Articles carry no update time; the list pages by the last one's created_time. */
    @Override
    public String getLastUpdateTime() {
        return getLastCreatedTime();
    }

    /**
     * Copies the count and the voted flag into the item, then rebinds only that row, so
     * onBindViewHolder replaces the icon toggled in the click handler with the result's state.
     */
    public void updateVote(int position, VoteBO voteBO) {
        getItem(position).setVote_count(voteBO.getCount());
        getItem(position).setIs_voted(voteBO.isVoted());
        notifyItemChanged(position);
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // its layout params.
        return new ArticleHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_column_article_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ArticleHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArticleBO articleBO = getItem(position);
        holder.vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips at once; the vote result redraws the row.
                holder.follow.setSelected(!holder.follow.isSelected());
                // The position is read at click time, not captured at bind time, so it stays right
                // if rows moved after binding.
                fragment.voteArticle(holder.getAdapterPosition());
            }
        });
        // Glide.with(fragment) ties the image request to the fragment's lifecycle.
        Glide.with(fragment).load(articleBO.getCover_pic()).centerCrop().into(holder.coverPic);
        holder.title.setText(articleBO.getTitle());
        holder.introduction.setText(articleBO.getDesc());
        holder.follow.setSelected(articleBO.is_voted());
        holder.txvFollow.setText(articleBO.getVote_count());
        holder.checkCountTv.setText(articleBO.getNew_check_count());
        holder.tvArticleAuthor.setText(articleBO.getCreater().getNick_name());
    }

    /**
     * Finds each child view once per created row, so binding only sets values.
     */
    static class ArticleHolder extends RecyclerView.ViewHolder {
        ImageView coverPic, follow;
        TextView title, introduction, txvFollow, checkCountTv, tvArticleAuthor;
        View vote;

        ArticleHolder(View itemView) {
            super(itemView);
            coverPic = (ImageView) itemView.findViewById(R.id.cover_pic);
            follow = (ImageView) itemView.findViewById(R.id.follow);
            title = (TextView) itemView.findViewById(R.id.title);
            introduction = (TextView) itemView.findViewById(R.id.introduction);
            txvFollow = (TextView) itemView.findViewById(R.id.txv_follow);
            checkCountTv = (TextView) itemView.findViewById(R.id.check_count_tv);
            tvArticleAuthor = (TextView) itemView.findViewById(R.id.tv_article_author);
            vote = itemView.findViewById(R.id.vote);
        }
    }
}
