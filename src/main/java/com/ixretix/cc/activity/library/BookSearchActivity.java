/*
 * Runs the library search screen: three tag grids (top authors, top books, new books) filled from
 * one GET request, and a text box whose search action opens BookActivity. The search mode, "TITLE"
 * or "AUTHOR", lives in the toggle button's tag. The button switches the tag, and the editor
 * action reads it to decide which search to start. Tapping an author or book tag starts the same
 * search as typing it, while tapping a new-book tag opens that book by id. onCreate inflates,
 * binds, then builds the adapters before sending the request, so the response always finds all
 * three adapters ready.
 */
package com.ixretix.cc.activity.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.adapter.BaseClickAdapter;
import com.ixretix.cc.adapter.BookTagRecyclerAdapter;
import com.ixretix.cc.bean.BookSearchContentBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ObjectRequest;

public class BookSearchActivity extends BaseActivity {

    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.clean_text_imv)
    ImageView cleanTextImv;
    @Bind(R.id.btn_author_or_name)
    Button btnAuthorOrName;
    @Bind(R.id.book_name_recyclerView)
    RecyclerView bookNameRecyclerView;
    @Bind(R.id.book_author_recyclerView)
    RecyclerView bookAuthorRecyclerView;
    @Bind(R.id.book_new_recyclerView)
    RecyclerView bookNewRecyclerView;

    /**
     * There is one adapter per grid. loadSearchContent's response fills each one, and each grid's
     * click listener reads its tags back by position.
     */
    private BookTagRecyclerAdapter authorAdapter;
    private BookTagRecyclerAdapter nameAdapter;
    private BookTagRecyclerAdapter newAdapter;
    /**
     * Built once when the class loads, from the library base URL in UrlConfig.
     */
    private static final String SEARCH_URL = UrlConfig.libUrl + "library/search_page_content/";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BookSearchActivity.class));
        // Called right after startActivity, this replaces the default window transition with a
        // fade.
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        // Binding must follow setContentView because views are looked up in the inflated layout.
        // initViews must follow binding because it uses the bound grids.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Each grid lays its tags out in three vertical staggered columns.
        bookAuthorRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        bookAuthorRecyclerView.setItemAnimator(new DefaultItemAnimator());
        authorAdapter = new BookTagRecyclerAdapter(this);
        bookAuthorRecyclerView.setAdapter(authorAdapter);
        authorAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tag text at the clicked position becomes the search text, as if it had been
                // typed in author mode.
                searchByAuthor(authorAdapter.getTag(position));
            }
        });

        bookNameRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        bookNameRecyclerView.setItemAnimator(new DefaultItemAnimator());
        nameAdapter = new BookTagRecyclerAdapter(this);
        bookNameRecyclerView.setAdapter(nameAdapter);
        nameAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                searchByTitle(nameAdapter.getTag(position));
            }
        });

        bookNewRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        bookNewRecyclerView.setItemAnimator(new DefaultItemAnimator());
        newAdapter = new BookTagRecyclerAdapter(this);
        bookNewRecyclerView.setAdapter(newAdapter);
        newAdapter.setItemClickListener(new BaseClickAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // For new books the tag value is passed on as a book id, not as search text.
                openBookDetail(newAdapter.getTag(position));
            }
        });

        // The request is sent last, after all three adapters exist.
        loadSearchContent();
    }


    @OnClick(R.id.clean_text_imv)
    public void cleanTextOnClick() {
        // Setting empty text fires onTextChanged, which hides this icon again.
        editText.setText("");
    }

    @OnTextChanged(value = R.id.editText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the icon's space in the layout. The icon shows for any non-empty text,
        // for example one character.
        if (s.length() > 0) {
            cleanTextImv.setVisibility(View.VISIBLE);
        } else {
            cleanTextImv.setVisibility(View.INVISIBLE);
        }
    }

    @OnEditorAction(R.id.editText)
    public boolean onEditorAction(EditText editText, int actionId, KeyEvent event) {
        // Only the search action is handled here. Any other action returns false, so the
        // platform's default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String searchText = this.editText.getText().toString();
                // An empty query is consumed without starting any search.
                if (TextUtils.isEmpty(searchText)) return true;
                // the button's tag holds the current search mode
                String tag = (String) btnAuthorOrName.getTag();
                // After a search the box is cleared. A tag other than the two known modes starts
                // nothing and leaves the text in place, but still returns true.
                switch (tag) {
                    case "TITLE":
                        searchByTitle(searchText);
                        this.editText.setText("");
                        break;
                    case "AUTHOR":
                        searchByAuthor(searchText);
                        this.editText.setText("");
                        break;
                }
                return true;
        }
        return false;
    }

    @OnClick(R.id.btn_author_or_name)
    public void onChangeAuthorOrName(Button button) {
        // The toggle maps "AUTHOR" to "TITLE" and anything else, including no tag at all, to
        // "AUTHOR". So a first tap on an untagged button selects author mode.
        if ("AUTHOR".equals(button.getTag())) {
            button.setTag("TITLE");
            button.setText(R.string.book_title_string);
        } else {
            button.setTag("AUTHOR");
            button.setText(R.string.book_author_string);
        }
    }

    /**
     * The mode string passed here matches the strings stored in the toggle button's tag.
     */
    private void searchByTitle(String text) {
        BookActivity.startSearchByTag(this, "TITLE", text);
    }

    private void searchByAuthor(String text) {
        BookActivity.startSearchByTag(this, "AUTHOR", text);
    }

    private void openBookDetail(String bookId) {
        BookActivity.startNewBookSearch(this, bookId);
    }

    private void loadSearchContent() {
        // One GET to SEARCH_URL, parsed into BookSearchContentBO. The success listener fills the
        // three grids, and errors go to UrlConfig's shared error listener.
        addRequest(new ObjectRequest(
                Request.Method.GET,
                SEARCH_URL,
                BookSearchContentBO.class,
                null,
                new Response.Listener<BookSearchContentBO>() {
                    @Override
                    public void onResponse(BookSearchContentBO response) {
                        authorAdapter.setTags(response.getTop_authors());
                        nameAdapter.setTags(response.getTop_books());
                        newAdapter.setTags(response.getNew_books());
                    }
                },
                new UrlConfig.VolleyErrorListener(getApplicationContext()) {
                    @Override
                    public void onHttpError(HttpErrorBO error) {
                        // Only the shared handling runs on an error, so the grids stay empty.
                        super.onHttpError(error);
                    }
                }
        ));
    }
}
