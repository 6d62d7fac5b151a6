/*
 * Shows one article. It takes the article object and/or id from saved state or the launching
 * intent, fetches the article from the API by id, and renders its cover, HTML body (inserted into
 * an asset template), title, vote count and vote and collection flags. An app bar offset listener
 * keeps state, which onPrepareOptionsMenu and onRestart read to tint the comment and back icons.
 * Vote and collection taps flip their icons at once and then post to the API. Pressing back
 * returns the article, with its current vote data, as the activity result.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RequestBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.model.CollectionEvent;
import com.ixretix.cc.util.FileUtil;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ArticleActivity extends BaseActivity {

    /**
     * Public base URL for the article fetch; the id is sent as a request parameter, not appended
     * to the path.
     */
    public static final String ARTICLE_API_URL = UrlConfig.getApiUrl() + "api/articles/";

    private static final String VOTE_API_URL   = UrlConfig.getApiUrl() + "api/vote/";

    private static final String COLLECT_API_URL = UrlConfig.getApiUrl() + "api/article_collect/";

    /**
     * Also used as the saved-state key for the article, while the id always uses the literal key
     * bo_id_tag.
     */
    public static String EXTRA_ARTICLE = "bo_tag";

    public static String EXTRA_DATA = "bo_data_tag";


    /**
     * Stays null when started by id until the fetch succeeds, which is why every handler checks it
     * first.
     */
    public ArticleBO article;
    /**
     * Zero means no id was supplied by any source.
     */
    public long articleId;
    /**
     * Null until the first offset callback; every check treats null the same as EXPANDED or IDLE.
     */
    private State state;
    /**
     * Stays null if the article asset cannot be read.
     */
    private String htmlTemplate;
    @Bind(R.id.article_header_im) ImageView articleHeaderIm;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.comment) WebView webView;
    @Bind(R.id.vote_image) ImageView voteImage;
    @Bind(R.id.vote_txv) TextView voteTxv;
    @Bind(R.id.collection_image) ImageView mCollectionImage;
    @Bind(R.id.appBarLayout) AppBarLayout mAppBarLayout;

    /**
     * Passes only the id, so the screen has no article object until loadArticle's response
     * arrives, and no result goes back to the caller.
     */
    public static void startById(Activity activity, long id) {
        activity.startActivity(new Intent(activity, ArticleActivity.class).putExtra("bo_id_tag", id));
    }

    /**
     * The caller's onActivityResult later receives the article under EXTRA_DATA when the user
     * leaves with back.
     */
    public static void startForResult(Fragment fragment, ArticleBO article, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ArticleActivity.class)
                .putExtra(EXTRA_ARTICLE, article), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        setDefaultBackIcon();
        // Must come before initViews, which uses the bound WebView and AppBarLayout.
        ButterKnife.bind(this);
        loadArguments(savedInstanceState);
        initViews();
    }

    private void loadArguments(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated activity keeps its last
        // article, including vote changes, instead of the intent's copy.
        if (savedInstanceState != null) {
            ArticleBO articleBO =
                    (ArticleBO) savedInstanceState.getParcelable(EXTRA_ARTICLE);
            article = articleBO;
            articleId = savedInstanceState.getLong("bo_id_tag", 0L);
        } else {
            Intent intent = getIntent();
            article = intent.getParcelableExtra(EXTRA_ARTICLE);
            articleId = intent.getLongExtra("bo_id_tag", 0L);
        }
        // For example, startForResult sets only the article, so the id comes from article.getId().
        // If neither source is present, the id stays 0 and the fetch asks for id 0.
        if (articleId == 0 && article != null) {
            articleId = article.getId();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_ARTICLE, article);
        outState.putLong("bo_id_tag", articleId);
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling closes the activity.
        finishWithResult(article);
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-applies the back icon tint for the last known toolbar state when the activity returns
        // to the foreground.
        if (state == State.COLLAPSED) {
            setBackIconColor(R.color.colorDominant);
        } else setBackIconColor(android.R.color.white);
    }

    /**
     * Copies the vote count and voted flag from result onto article and returns article with
     * RESULT_OK. If either one is null, it finishes without setting a result.
     */
    public void finishWithResult(ArticleBO result) {
        if (article != null && result != null) {
            Intent intent = new Intent();
            article.setVote_count(result.getVote_count());
            article.setIs_voted(result.is_voted());
            intent.putExtra(EXTRA_DATA, article);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void initViews(){
        Global.configureWebView(webView);
        try {
            // A read failure is only logged.
            htmlTemplate = FileUtil.readStream(getAssets().open("article"));
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        // track the toolbar's collapse state to switch the menu icons
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded. A magnitude at or past the total scroll
                // range means collapsed. For example, with a range of 300, -300 gives COLLAPSED
                // and -120 gives IDLE. The menu is invalidated only when the state actually
                // changes.
                if (verticalOffset == 0) {
                    if (state != State.EXPANDED) {
                        state = State.EXPANDED;
                        invalidateOptionsMenu();
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != State.COLLAPSED) {
                        state = State.COLLAPSED;
                        invalidateOptionsMenu();
                    }
                } else if (state != State.IDLE) {
                    state = State.IDLE;
                    invalidateOptionsMenu();
                }
            }
        });

        loadArticle();
    }

    // fetch the article by id and render it
    public void loadArticle() {
        // The fetched object replaces article entirely, so the local new_check_count is copied
        // onto it first to keep that value.
        BeanRequest<ArticleBO> request = new BeanRequest<>(ARTICLE_API_URL, ArticleBO.class, null,
                new Response.Listener<ArticleBO>() {
                    @Override
                    public void onResponse(ArticleBO response) {
                        if (article != null) {
                            response.setNew_check_count(article.getNew_check_count());
                        }
                        // finished loading
                        article = response;
                        renderArticle();
                        dismissLoading();
                    }
                }, new UrlConfig.VolleyErrorListener(this, R.string.get_data_failed) {
                    @Override
                    public void onHttpError(HttpErrorBO error) {
                        super.onHttpError(error);
                        dismissLoading();
                    }
                });
        // Sends articleId, which is 0 when no id was found.
        request.addParam("id", String.valueOf(articleId));
        // loading indicators
        showLoadingForRequest(R.string.loading, request);
        // enqueue the request
        addRequest(request);
    }

    /**
     * Runs after each fetch and each vote response and does nothing while article is null. It
     * inserts the HTML content in place of the ${webview_content} marker and loads the result with
     * no base URL.
     */
    public void renderArticle() {
        if (article != null) {
            Glide.with(this).load(article.getCover_pic()).centerCrop().into(articleHeaderIm);
            String realUrl = htmlTemplate.replace("${webview_content}", article.getHtml_content());
            webView.setWebViewClient(new ArticleWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Makes the WebView visible only once loading reports 100 percent.
                    if (newProgress >= 100) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            });
            webView.loadDataWithBaseURL(null, realUrl, "text/html", "UTF-8", null);
            // set to ui.
            mCollapsingToolbarLayout.setTitle(article.getTitle());
            mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
            mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);
            voteTxv.setText(article.getVote_count());
            voteImage.setSelected(article.is_voted());
            mCollectionImage.setSelected(article.is_collection());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article_activity, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_comment);
        // Uses the blue icon and dominant back tint only when collapsed. EXPANDED, IDLE and null
        // state all get white.
        if (state == State.COLLAPSED) {
            item.setIcon(R.drawable.icon_font_xiaoxi_blue);
            setBackIconColor(R.color.colorDominant);
        } else {
            item.setIcon(R.drawable.icon_font_xiaoxi_white);
            setBackIconColor(android.R.color.white);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_comment:
                // Opens comments for this article only once an article is present. The item is
                // still passed on to the default handling.
                if (article != null) {
                    CommentActivity.start(this, "article",
                            String.valueOf(article.getId()));
                }
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.control_bar_share) public void shareOnclick(View view) {
        shareArticle();
    }

    private void shareArticle() {
        if (article != null) {
            SharePopupWindow popupWindow = new SharePopupWindow(this);
            // The share link is built from the share_url string resource with the mobile URL, the
            // type article and the article's uuid.
            popupWindow.setShareTitle(article.getTitle())
                    .setShareText(article.getDesc())
                    .setShareTargetUrl(getString(R.string.share_url, UrlConfig.mobileUrl,
                            "article", article.getUuid()))
                    .setShareMedia(getString(R.string.app_icon_url))
                    .buildPopup()
                    .show();
        }
    }

    @OnClick(R.id.control_bar_vote) public void voteOnclick(View view) {
        if (article != null) {
            // Flips the icon before the request as an immediate response. The success handler then
            // sets is_voted and the count from the server and re-renders, so the icon ends up
            // matching the server's value.
            voteImage.setSelected( !voteImage.isSelected());
            BeanRequest<VoteBO> request =
                    new BeanRequest<>(Request.Method.POST, VOTE_API_URL, VoteBO.class,
                            new Response.Listener<VoteBO>() {
                                @Override
                                public void onResponse(VoteBO response) {
                                    article.setIs_voted(response.isVoted());
                                    article.setVote_count(response.getCount());
                                    renderArticle();
                                }
                            });
            // The server identifies the vote by object id and the source type article.
            request.addParam("object_id", String.valueOf(article.getId()));
            request.addParam("source", "article");
            // enqueue the request
            addRequest(request);
        }
    }

    @OnClick(R.id.control_bar_collection) public void collectionOnclick(View view) {
        if (article != null) {
            // Flips the icon immediately. The server reply is delivered through the
            // CollectionEvent passed in the request, and nothing here writes it back to article.
            mCollectionImage.setSelected( !mCollectionImage.isSelected());
            Map<String, String> params = new HashMap<>();
            params.put("article", String.valueOf(article.getId()));
            RequestBO requestBO = new RequestBO(Request.Method.POST,
                    COLLECT_API_URL, new CollectionEvent(), params,
                    getString(R.string.collection_successful));
            sendRequestWithLoading(requestBO, true);
        }
    }

    // WebViewClient
    public static class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.debug("start");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns image loading back on once the page has finished, if the settings had it
            // switched off.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
        }

    }

    /**
     * Three toolbar states: fully expanded, fully collapsed, or somewhere in between.
     */
    private enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

}
