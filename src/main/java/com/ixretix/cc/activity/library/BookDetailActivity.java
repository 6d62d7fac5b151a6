/*
 * Shows one book's catalogue record and where each copy is held, fetched by book id. onCreate
 * restores the id and calls requestDetail; its response is stored in book and drawn by showDetail.
 * showDetail chooses between the plain detail card and the rating card and adds one row per copy
 * to libraries. When the record has is_douban_reject set, a second lookup by ISBN runs, and
 * showDoubanDetail switches to the rating card when it answers. Both display paths read the book
 * field, so they run only after the first response has arrived.
 */
package com.ixretix.cc.activity.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.BookDetailBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.LibraryBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.ObjectRequest;

public class BookDetailActivity extends BaseActivity {
    /**
     * Shares this base path with BookFragment's search; the two requests differ in the parameters
     * they add.
     */
    private static final String libraryUrl = UrlConfig.libUrl + "library/lib/";
    @Bind(R.id.book_detail_card)
    CardView bookDetailCard;
    @Bind(R.id.dou_ban_detail_card)
    CardView douBanDetailCard;
    @Bind(R.id.desc_card)
    CardView descCard;
    @Bind(R.id.book_title)
    TextView bookTitle;
    @Bind(R.id.book_author)
    TextView bookAuthor;
    @Bind(R.id.book_publishing)
    TextView bookPublishing;
    @Bind(R.id.book_image)
    ImageView bookImage;
    @Bind(R.id.dou_ban_book_title)
    TextView douBanBookTitle;
    @Bind(R.id.dou_ban_average)
    TextView douBanAverage;
    @Bind(R.id.dou_ban_book_num_raters)
    TextView douBanBookNumRaters;
    @Bind(R.id.dou_ban_book_author)
    TextView douBanBookAuthor;
    @Bind(R.id.dou_ban_book_publishing)
    TextView douBanBookPublishing;
    @Bind(R.id.libraries)
    LinearLayout libraries;
    @Bind(R.id.book_price_and_pages)
    TextView bookPriceAndPages;
    @Bind(R.id.book_index)
    TextView bookIndex;
    @Bind(R.id.book_isbn)
    TextView bookIsbn;
    @Bind(R.id.desc)
    TextView descTvx;
    /**
     * Kept across recreation through onSaveInstanceState and sent as the book_id parameter.
     */
    private String bookId;
    /**
     * Set only in requestDetail's response listener, so it is null until the first response
     * arrives.
     */
    private BookDetailBO book;

    public static void startBookDetail(Activity activity, String bookId) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("book_id", bookId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);

        setDefaultBackIcon();
        initTitleView();

        // Must run before initViews, because the request started there sends bookId.
        restoreBookId(savedInstanceState);
        initViews();
    }

    private void restoreBookId(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            bookId = getIntent().getStringExtra("book_id");
        } else {
            bookId = savedInstanceState.getString("book_id");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("book_id", bookId);
    }

    private void initViews() {
        requestDetail();
    }

    /**
     * The success and HTTP-error listeners both dismiss the loading indicator, so it closes
     * whichever way the request ends.
     */
    private void requestDetail() {
        ObjectRequest<BookDetailBO> request = new ObjectRequest<>(Request.Method.GET, libraryUrl, BookDetailBO.class,
                null, new Response.Listener<BookDetailBO>() {
            @Override
            public void onResponse(BookDetailBO book) {
                dismissLoading();
                BookDetailActivity.this.book = book;
                showDetail();
            }
        }, new UrlConfig.VolleyErrorListener(getApplicationContext(), R.string.get_book_detail_failed) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                super.onHttpError(error);
                dismissLoading();
                showFormattedToast(R.string.book_detail_error_hint);
            }
        });
        // The request is sent only at addRequest, so showing the loading indicator and adding the
        // two parameters may come in any order before it.
        showLoadingForRequest(R.string.loading, request);

        request.addParam("book_id", bookId);
        request.addParam("book_detail", "1");

        addRequest(request);
    }

    private void showDetail() {
        // Embedded rating data is used only when the record is not rejected and carries it.
        // Example: reject false with data present shows the rating card at once and makes no
        // second request. Reject true shows the plain card now and fetches by ISBN below.
        if (!book.is_douban_reject() && book.getDouban() != null) {
            showDoubanDetail(book.getDouban());
        } else {
            bookDetailCard.setVisibility(View.VISIBLE);
            bookTitle.setText(book.getTitle());
            bookPublishing.setText(getString(R.string.book_publishing_format, book.getPublishing()));
            bookAuthor.setText(getString(R.string.book_author_format, book.getAuthor()));
        }

        // These three fields are filled whichever card was chosen above.
        bookIndex.setText(getString(R.string.book_index_format, book.getIndex()));
        bookIsbn.setText(getString(R.string.book_isbn_format, book.getIsbn()));
        bookPriceAndPages.setText(getString(R.string.book_price_and_pages_format, book.getPage_count(), book.getPrice()));

        if (book.getLibraries() != null) {
            for (LibraryBO library : book.getLibraries()) {
                // Inflated with attachToRoot false so the row takes libraries' layout parameters,
                // and is then attached by the addView at the end of the loop.
                View libraryView = getLayoutInflater().inflate(R.layout.item_book_addr, libraries, false);
                BookAddrViewHolder viewHolder = new BookAddrViewHolder(libraryView);
                viewHolder.bookBarCode.setText(getString(R.string.book_bar_code_format, library.getBar_code()));
                viewHolder.addrAndStatus.setText(getString(R.string.book_addr_and_status_format, library.getAddr(),
                        library.getStatus()));
                // Copies in the library get book_status_in_color and all others get
                // book_status_out_color.
                viewHolder.bookStatusColor.setBackgroundColor(library.isInLibrary() ? getResources().getColor
                        (R.color.book_status_in_color) : getResources().getColor(R.color.book_status_out_color));
                // A return date is shown only for a copy that is out and has a non-empty date;
                // otherwise the row keeps the text from its layout.
                if (!library.isInLibrary() && !TextUtils.isEmpty(library.getShould_return_date())) {
                    viewHolder.bookReturnData.setText(getString(R.string.book_return_date_format,
                            library.getShould_return_date()));
                }

                libraries.addView(libraryView);
            }
        }

        // This runs after the plain card is already filled, so if the lookup fails or its data is
        // malformed, the plain card stays visible.
        if (book.is_douban_reject()) {
            requestDoubanDetail();
        }
    }

    private void requestDoubanDetail() {
        // The URL template can be replaced through a system property, and its %s receives the
        // ISBN.
        ObjectRequest<JSONObject> request = new ObjectRequest<>(Request.Method.GET,
                String.format(System.getProperty("cc.doubanUrl", "http://api.douban.com/v2/book/isbn/%s"), book.getIsbn()), JSONObject.class, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        showDoubanDetail(json);
                    }
                }, new UrlConfig.VolleyErrorListener(getApplicationContext(), R.string.get_book_detail_failed) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                // This request showed no loading indicator, so only the base listener's handling
                // is needed.
                super.onHttpError(error);
            }
        });

        addRequest(request);
    }

    /**
     * Title, author and publishing always come from book, so they stay correct whichever source
     * json came from; only rating, cover image and summary are read from json. Any exception stops
     * the remaining steps and leaves the views already filled as they are.
     */
    private void showDoubanDetail(JSONObject json) {
        try {
            bookDetailCard.setVisibility(View.GONE);
            douBanDetailCard.setVisibility(View.VISIBLE);

            douBanBookTitle.setText(book.getTitle());
            douBanBookAuthor.setText(getString(R.string.book_author_format, book.getAuthor()));
            douBanBookPublishing.setText(getString(R.string.book_publishing_format, book.getPublishing()));

            JSONObject rating = json.getJSONObject("rating");
            // A missing rating object leaves both rating views untouched.
            if (rating != null) {
                douBanBookNumRaters.setText(getString(R.string.book_num_raters_format, rating.getString("numRaters")));
                douBanAverage.setText(rating.getString("average"));
            }

            JSONObject image = json.getJSONObject("images");
            if (image != null) {
                String url = image.getString("medium");
                // The cover is loaded only for a non-empty medium URL; otherwise bookImage keeps
                // its layout image.
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(this).load(url).priority(Priority.HIGH).into(bookImage);
                }
            }

            String desc = json.getString("summary");
            // The description card is made visible only when there is a summary, so an empty
            // summary leaves it hidden.
            if (!TextUtils.isEmpty(desc)) {
                descCard.setVisibility(View.VISIBLE);
                descTvx.setText(desc);
            }
        } catch (Exception e) {
            // Malformed Douban data is ignored
        }
    }

    /**
     * Holds the views of one copy row, bound from the row view passed to the constructor.
     */
    static class BookAddrViewHolder {
        @Bind(R.id.book_bar_code)
        TextView bookBarCode;
        @Bind(R.id.book_status_color)
        View bookStatusColor;
        @Bind(R.id.addr_and_status)
        TextView addrAndStatus;
        @Bind(R.id.book_return_date)
        TextView bookReturnData;

        BookAddrViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
