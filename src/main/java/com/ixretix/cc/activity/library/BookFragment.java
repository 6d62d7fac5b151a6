/*
 * Lists books from the library search, either a title search filtered by tag or a new-book
 * listing, and opens BookDetailActivity for a tapped item. refresh, refreshData and loadMore all
 * go through requestBooks. requestBooks builds the query from the arguments and, when paging, from
 * the last response kept in searchResult; updateBookList then replaces or appends adapter items.
 * The root view is cached, so the adapter is built only the first time the view is created.
 */
package com.ixretix.cc.activity.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.LazyLoadDataFragment;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.BookListAdapter;
import com.ixretix.cc.bean.BookBO;
import com.ixretix.cc.bean.BookSearchBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ObjectRequest;

import java.util.List;

public class BookFragment extends LazyLoadDataFragment {
    private static final String libraryUrl = UrlConfig.libUrl + "library/lib/";
    @Bind(R.id.book_empty)
    View bookEmptyHint;
    private BookListAdapter adapter;
    private String searchTag;
    private String searchString;
    private BookSearchBO searchResult;
    private boolean searchNewBook;

    private View rootView;

    public static BookFragment newInstance(String searchTag, String searchString, boolean searchNewBook) {
        BookFragment fragment = new BookFragment();
        Bundle args = new Bundle();
        args.putBoolean("init_data", true);
        args.putString("search_string", searchString);
        args.putString("search_tag", searchTag);
        args.putBoolean("search_new_book", searchNewBook);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            searchTag = getArguments().getString("search_tag");
            searchString = getArguments().getString("search_string");
            searchNewBook = getArguments().getBoolean("search_new_book", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root view is returned as it is, keeping the adapter and its items instead of
        // inflating and loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_book, container, false);
            ButterKnife.bind(this, rootView);
            setupAdapter();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is still attached to the old container; a view that has a parent cannot
        // be added to another, so it is detached here before onCreateView returns it again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void setupAdapter() {
        adapter = new BookListAdapter(this);
        setupList(adapter);
        adapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookDetailActivity.startBookDetail(getActivity(), adapter.getItem(position).getBook_id());
            }
        });
    }

    @Override
    public void loadMore() {
        requestBooks(UpdateTypeEnum.LOAD_MORE);
    }

    @Override
    public void refresh() {
        requestBooks(UpdateTypeEnum.REFRESH);
    }

    @Override
    protected void refreshData() {
        requestBooks(UpdateTypeEnum.REFRESH);
    }

    public void requestBooks(final UpdateTypeEnum updateType) {
        ObjectRequest<BookSearchBO> request = new ObjectRequest<>(Request.Method.GET, libraryUrl, BookSearchBO.class,
                null, new Response.Listener<BookSearchBO>() {
            @Override
            public void onResponse(BookSearchBO response) {
                // Replaced on every success, including refreshes, so the next loadMore pages from
                // the latest result.
                searchResult = response;
                bookEmptyHint.setVisibility(View.GONE);
                updateBookList(updateType, response.getContents());
            }
        }, new UrlConfig.VolleyErrorListener(getContext()) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                super.onHttpError(error);
                if (error != null) {
                    showMessage(error.getContent());
                    bookEmptyHint.setVisibility(View.VISIBLE);
                } else {
                    showFormattedMessage(R.string.search_book_error);
                }
                hideLoading();
            }
        });

        if (searchNewBook) {
            // The new-book listing has no paging, so a load-more request is dropped without being
            // sent.
            if (updateType == UpdateTypeEnum.LOAD_MORE) {
                return;
            }
            request.addParam("date", searchString);
            request.addParam("disp_new_book", "1");
        } else {
            if (updateType == UpdateTypeEnum.LOAD_MORE) {
                // Paging stops when no page is left or the result lacks curkey or addr. Example:
                // page_count 4 and next_page 2 requests page 2 with the stored curkey and addr.
                // Once next_page reaches 4, 4 <= 4 returns without a request.
                if (searchResult.getPage_count() <= searchResult.getNext_page() || TextUtils.isEmpty(searchResult.getCurkey
                        ()) || TextUtils.isEmpty(searchResult.getAddr())) {
                    return;
                }

                request.addParam("curkey", searchResult.getCurkey());
                request.addParam("addr", searchResult.getAddr());
                request.addParam("page", String.valueOf(searchResult.getNext_page()));
            }
            // These three parameters are sent on every title search, on the first page and on each
            // later one.
            request.addParam("search", "1");
            request.addParam("title", searchString);
            request.addParam("index", searchTag);
        }


        addRequest(request);
    }

    private void updateBookList(UpdateTypeEnum updateType, List<BookBO> data) {
        switch (updateType) {
            case REFRESH:
                // A refresh replaces all items and resets the paging state, then ends the refresh
                // indicator.
                adapter.setItems(data);
                resetPaging();
                stopRefreshing();
                break;
            case LOAD_MORE:
                // Load-more results are appended after the items already shown.
                adapter.appendItems(data);
                break;
            default:
                break;
        }
    }
}
