/*
 * Shows BookBO entries from the typed BaseListAdapter in a RecyclerView, with one item_book row
 * each. Each row shows the book title and a line formatted from the author and publishing fields.
 * Holders are created and bound through createHolder and bindHolder, and the fragment supplies the
 * inflater context and the string resources.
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
import com.ixretix.cc.bean.BookBO;

/**
 * The type arguments let getItem return BookBO without a cast.
 */
public class BookListAdapter extends BaseListAdapter<RecyclerView.ViewHolder, BookBO> {

    private BaseFragment fragment;

    public BookListAdapter(BaseFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ViewHolder createHolder(final ViewGroup parent, int type) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_book, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((ViewHolder) holder), position);
    }

    public void bindHolder(final ViewHolder holder, int position) {
        // The base class binding runs before the text fields are set.
        super.onBindViewHolder(holder, position);
        BookBO bo = getItem(position);
        // The format resource receives the author first and the publishing value second as its two
        // arguments.
        holder.bookAuthorAndPress.setText(fragment.getString(R.string.book_author_and_press_format, bo.getAuthor(), bo.getPublishing()));
        holder.bookName.setText(bo.getTitle());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.book_name)
        TextView bookName;
        @Bind(R.id.book_author_and_press)
        TextView bookAuthorAndPress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
