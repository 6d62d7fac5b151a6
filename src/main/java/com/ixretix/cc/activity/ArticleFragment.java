/*
 * Shows one article and its vote, collection, comment, share and back controls. onCreateView
 * inflates and binds the layout once and caches it, initViews sizes the header and reads the HTML
 * template from assets, and onActivityCreated then fetches the article whose id the host
 * ArticleActivity holds. bindArticle needs both htmlTemplate and article, loading the cover into
 * the zoom header and the filled template into the WebView. Vote replies update article directly,
 * while collection results arrive as CollectionEvent through EventBus, registered in onCreate and
 * unregistered in onDestroy; updateStatus redraws title, count and selected states from article.
 */
package com.ixretix.cc.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.ArticleBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RequestBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.model.CollectionEvent;
import com.ixretix.cc.util.FileUtil;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.ScreenUtil;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.log.Logger;

public class ArticleFragment extends BaseFragment {

	public static final String ARTICLES_URL = UrlConfig.getApiUrl() + "api/articles/";
	private static final String VOTE_URL = UrlConfig.getApiUrl() + "api/vote/";
	private static final String COLLECT_URL = UrlConfig.getApiUrl() + "api/article_collect/";

	@Bind(R.id.scroll_view_user) PullToZoomScrollViewEx pullToZoomScrollView;
	@Bind(R.id.comment) WebView webView;
	@Bind(R.id.zoom_background) ImageView zoomBackground;
	@Bind(R.id.mask_view) View maskView;
	@Bind(R.id.content_title) TextView title;
	@Bind(R.id.vote_image) ImageView voteImage;
	@Bind(R.id.vote_txv) TextView voteTxv;
	@Bind(R.id.collection_image) ImageView collectionImage;
	@Bind(R.id.article_header_info) View articleHeaderInfo;

	/**
	 * Kept across onDestroyView so a later onCreateView returns the same tree with its bindings
	 * intact.
	 */
	private View rootView;
	private String htmlTemplate;
	/**
	 * Null until the first successful load response.
	 */
	private ArticleBO article;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating, binding and initViews happen only on the first call; later calls reuse
		// rootView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_article, container, false);
			ButterKnife.bind(this, rootView);
			initViews();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading starts here rather than in onCreate because it casts getActivity() to
		// ArticleActivity to read articleId.
		loadArticle();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached root from its old container so the next onCreateView can hand it to
		// a new one.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			parent.removeView(rootView);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding waits for onDestroy because the cached view and its bindings outlive each
		// onDestroyView.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	@SuppressWarnings("unchecked")
	private void loadArticle() {
		BeanRequest request = new BeanRequest<ArticleBO>(ARTICLES_URL, ArticleBO.class, null, new Response.Listener<ArticleBO>() {
			@Override
			public void onResponse(ArticleBO articleBO) {
				// The response can arrive after the fragment has left its activity; then nothing
				// is bound.
				if (getActivity() != null) {
					articleHeaderInfo.setVisibility(View.VISIBLE);
					article = articleBO;
					bindArticle();
					hideLoading();
				}
			}
		}, new UrlConfig.VolleyErrorListener(getActivity(), R.string.get_data_failed) {
			@Override
			public void onHttpError(HttpErrorBO error) {
				super.onHttpError(error);
				// On an HTTP error the base listener's handling runs first, then the loading
				// dialog is dismissed.
				ArticleFragment.this.hideLoading();
			}
		});
		request.addParam("id", String.valueOf(((ArticleActivity) getActivity()).articleId));
		// Shows a loading dialog tied to this request, then queues it under the fragment's tag so
		// BaseFragment.onDestroy cancels it.
		startRequest(R.string.loading, request);
		addRequest(request);
	}

	private void initViews() {
		// Header is screen width by three quarters of it: a 1080 px screen gives 1080 / 16 * 12 =
		// 810 px.
		LinearLayout.LayoutParams headerLayoutParams =
				new LinearLayout.LayoutParams(
						ScreenUtil.getScreenWidth(getActivity()),
						(int) ((float) ScreenUtil.getScreenWidth(getActivity()) / 16 * 12));
		pullToZoomScrollView.setHeaderLayoutParams(headerLayoutParams);
		Global.configureWebView(webView);
		try {
			htmlTemplate = FileUtil.readStream(getActivity().getAssets().open("article"));
		} catch (Exception e) {
			// A failed read is only logged, and htmlTemplate keeps its previous value.
			Logger.error(e.getMessage());
		}
	}

	private void bindArticle() {
		Glide.with(this).load(article.getCover_pic()).asBitmap().priority(Priority.HIGH).centerCrop().fitCenter().thumbnail(0.8f)
				.into(new BitmapImageViewTarget(zoomBackground) {
					@Override protected void setResource(Bitmap resource) {
						zoomBackground.setImageBitmap(resource);
						// The mask is shown only once the cover bitmap is in place.
						maskView.setVisibility(View.VISIBLE);
					}
				});

		// The template's ${webview_content} placeholder receives the article's HTML body.
		String html = htmlTemplate.replace("${webview_content}", article.getHtml_content());

		webView.setWebViewClient(new ArticleWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The WebView is made visible once loading progress reaches 100.
				if (newProgress >= 100) {
					view.setVisibility(View.VISIBLE);
				}
			}
		});
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		updateStatus();
	}

	@OnClick(R.id.control_bar_share)
	public void shareOnclick(View view) {
		if (isAdded()) {
			share();
		}
	}

	@OnClick(R.id.control_bar_vote)
	public void voteOnclick(View view) {
		// The icon flips at once; the reply then sets is_voted and vote_count from the server and
		// updateStatus redraws both.
		voteImage.setSelected(!voteImage.isSelected());
		BeanRequest request = new BeanRequest<VoteBO>(Request.Method.POST, VOTE_URL, VoteBO.class, new Response.Listener<VoteBO>() {
			@Override
			public void onResponse(VoteBO voteBO) {
				article.setIs_voted(voteBO.isVoted());
				article.setVote_count(voteBO.getCount());
				updateStatus();
			}
		});
		request.addParam("object_id", String.valueOf(article.getId()));
		request.addParam("source", "article");
		addRequest(request);
	}

	@OnClick(R.id.control_bar_collection)
	public void collectionOnclick(View view) {
		// Flipped at once as well; the server's answer comes back through onEvent.
		collectionImage.setSelected(!collectionImage.isSelected());
		Map<String, String> params = new HashMap<>();
		params.put("article", String.valueOf(article.getId()));
		((CurrencyActivity) getActivity()).sendRequestWithLoading(
				new RequestBO(Request.Method.POST, COLLECT_URL, new CollectionEvent(), params, getString(R.string.collection_successful))
				, true);
	}

	/**
	 * EventBus delivers CollectionEvent here by this method's name, after the POST sent in
	 * collectionOnclick completes.
	 */
	public void onEvent(CollectionEvent event) {
		article.setIs_collection(event.response.isSelected());
		updateStatus();
	}

	@OnClick(R.id.comment_image)
	public void comment(View view) {
		// Opens comments with source type "article" and this article's id.
		CommentActivity.start(getActivity(), "article", String.valueOf(article.getId()));
	}

	@OnClick(R.id.left_back_icon)
	public void onBack() {
		((ArticleActivity) getActivity()).finishWithResult(article);
	}

	private void updateStatus() {
		title.setText(article.getTitle());
		voteTxv.setText(article.getVote_count());
		voteImage.setSelected(article.is_voted());
		collectionImage.setSelected(article.is_collection());
	}

	private void share() {
		// The share link is the share_url string formatted with the mobile site URL, "article" and
		// the article's uuid.
		new SharePopupWindow((CurrencyActivity) getActivity())
				.setShareTitle(article.getTitle())
				.setShareText(article.getDesc())
				.setShareTargetUrl(getString(R.string.share_url, UrlConfig.mobileUrl, "article", article.getUuid()))
				.setShareMedia(getString(R.string.app_icon_url))
				.buildPopup()
				.show();
	}

	/**
	 * Logs page starts and turns automatic image loading on when a page finishes, if it was off.
	 */
	public static class ArticleWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Logger.debug("start");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!view.getSettings().getLoadsImagesAutomatically()) {
				view.getSettings().setLoadsImagesAutomatically(true);
			}
		}

	}
}
