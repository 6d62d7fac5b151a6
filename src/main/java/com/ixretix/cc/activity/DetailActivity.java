/*
 * Abstract base for screens that show one item's detail above a paged list of comments, with a
 * comment input, comment voting, attention, report or delete, and sharing. setContentView adds the
 * detail header, the comments header and the no-comment placeholder to the list, then binds views
 * and builds the input bar and the adapter. onStart either shows an already-loaded detail through
 * initAndRefresh or starts a throttled, delayed refresh through initViews; both paths lead to
 * requestComments, whose response passes through applyComments to updateCommentHeader. Results of
 * RequestBO-based calls come back as events to the onEvent methods, and subclasses supply the
 * data, ids and URLs through the abstract methods.
 */
package com.ixretix.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixretix.cc.R;
import com.ixretix.cc.adapter.CommentAdapter;
import com.ixretix.cc.bean.CommentBO;
import com.ixretix.cc.bean.CommentCountBO;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RequestBO;
import com.ixretix.cc.bean.VoteBO;
import com.ixretix.cc.model.AttentionEvent;
import com.ixretix.cc.model.ClubDetailOpenEvent;
import com.ixretix.cc.model.ClubInfoOpenEvent;
import com.ixretix.cc.model.CommentResultEvent;
import com.ixretix.cc.model.CommentVoteEvent;
import com.ixretix.cc.model.DeleteEvent;
import com.ixretix.cc.model.ShareEvent;
import com.ixretix.cc.model.VoteEvent;
import com.ixretix.cc.ui.ActionPopupMenu;
import com.ixretix.cc.ui.EnterLayout;
import com.ixretix.cc.ui.ListDialog;
import com.ixretix.cc.util.Global;
import com.ixretix.cc.util.SharePopupWindow;
import com.ixretix.cc.util.UpdateTypeEnum;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.views.RefreshLayout;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * This is a very abstract activity. Some methods which related the detail-UI
 * are still abstract, that means, any class inherits this should have its own detail-UI.
 */
public abstract class DetailActivity extends BaseActivity 
	implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
	
	private static final String COMMENT_URL = UrlConfig.getApiUrl() + "api/comment/";
	private static final String VOTE_URL2 = UrlConfig.getApiUrl() + "api/vote/";
	private static final String ATTENTION_URL = UrlConfig.getApiUrl() + "api/attention/";
	
	/**
	 * Shared static array; index 3 is rewritten before each comment menu is shown, so it holds the
	 * label chosen for the last comment opened.
	 */
	private static final String[] MENU_ITEMS = new String[]{ "点赞", "回复", "复制内容", "举报"};
	
	@Bind(R.id.comments_header_txv_counts)
	TextView commentCountsTv;
	@Bind(R.id.message_detail_view)
	View detailView;
	@Bind(R.id.mask_view)
	View mMaskView;
	@Bind(R.id.refresh_layout)
	RefreshLayout refreshLayout;
	@Bind(R.id.rl_content)
	RelativeLayout rlContent;
	
	private ListView commentListView;
	private CommentAdapter commentAdapter;
	
	private View noCommentView;
	private EnterLayout enterLayout;
	/** Whether to show the comment input at the beginning. */
	private boolean openComment = false;
	
	/** True  means don't need to Call initAndRefresh() for loading data when onStart() being called */
	private boolean initDataTag = false;
	
	/**
	 * 0 means no refresh has run yet; initViews uses this to hide the list and the input until the
	 * first content arrives.
	 */
	private long lastRefreshTime = 0;
    	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// After recreation only initDataTag is restored; openComment stays false, so the keyboard
    	// is not reopened.
    	if(savedInstanceState != null) {
    		initDataTag = savedInstanceState.getBoolean("init_data_tag", false);
		} else {
			openComment = getIntent().getBooleanExtra("comment", false);
            initDataTag = getIntent().getBooleanExtra("init_data_tag", false);
		}
    }
    
    @Override
    public void setContentView(int layoutResId) {
    	// initListView has to run before ButterKnife.bind: binding goes through the findViewById
    	// override below, which searches commentListView, and the bound comment-count view lives
    	// in a list header. setupViews comes last because it uses the bound views.
    	super.setContentView(layoutResId);
    	initListView();
    	ButterKnife.bind(this);
		setupViews();
    }
    
    @Override
    public View findViewById(int id) {
    	// commentListView must be assigned before this runs; initListView does that by calling
    	// super.findViewById directly. A view found in the list or its headers wins over the rest
    	// of the window.
    	View view = commentListView.findViewById(id);
    	return view == null ? super.findViewById(id) : view; 
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// openComment is consumed once, so a later return to this activity does not open the
    	// keyboard again.
    	if(openComment) {
    		enterLayout.showKeyboard();
    		openComment = false;
    	}
    	// When initDataTag is false and the detail is already loaded, the detail is shown at once
    	// and comments are requested; otherwise initViews runs a throttled refresh that also calls
    	// prepareRefresh.
    	if(!initDataTag && isDetailLoaded()) {
    		initAndRefresh();
    	} else {
    		initViews();
    	}
    }
    
    /** Begin refreshing data */
    public void initViews() {
    	long now = System.currentTimeMillis();
		// The first call always passes because lastRefreshTime is 0. For a cycle of 30000 ms, a
		// refresh at t=100000 makes every call up to t=130000 do nothing.
		if (now - lastRefreshTime > getResources().getInteger(R.integer.refresh_cycle)) {
			if (lastRefreshTime == 0) {
				commentListView.setVisibility(View.INVISIBLE);
				enterLayout.setInputVisible(false);
			}
			
			// The refresh runs 100 ms later on this thread's looper, but lastRefreshTime is
			// stamped immediately, so a second call within the cycle is ignored even before this
			// fires.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshLayout.setRefreshing(true);
					doRefresh();
				}
			}, 100);
			lastRefreshTime = now;
		}
    }
    
    /** Obtain data used for showing the detail-content and all comments. */
    public void initAndRefresh() {
    	updateCommentHeader();
		requestComments(UpdateTypeEnum.REFRESH, null);
	}
        
    public void showContent() {
    	commentListView.setVisibility(View.VISIBLE);
		enterLayout.setInputVisible(true);
		refreshLayout.setRefreshing(false);
    }
    
	private void doRefresh() {
		loadCommentsIfValid();
	}
	
	private void onSwipeRefresh() {
		loadCommentsIfValid();
	}
	
	/**
	 * An objectId of 0 or less is treated as invalid: a failure toast is shown and the indicators
	 * stop, with no request sent.
	 */
	private void loadCommentsIfValid() {
		if (getObjectId() > 0) {
			prepareRefresh();
			requestComments(UpdateTypeEnum.REFRESH, null);
		} else {
			showFormattedToast(R.string.init_message_detail_failed);
			stopRefreshing();
		}
	}
	
	public void loadMoreComments() {
		// The paging cursor is the creation time of the last comment held by the adapter, sent as
		// current_time.
		requestComments(UpdateTypeEnum.LOAD_MORE, commentAdapter.getLastCreatedTime());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("init_data_tag", initDataTag);
	}
	
    /** Initialize the ListView showing the content and comments */
    private void initListView() {
    	// Headers are added in the order detail, comments header, no-comment view, giving three
    	// header rows; applyComments uses that count of 3 to tell whether the no-comment view is
    	// still attached.
    	commentListView = (ListView) super.findViewById(R.id.message_detail_list);
		commentListView.addHeaderView(createDetailHeader(commentListView));
		commentListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		commentListView.addHeaderView(createCommentsHeader(commentListView));
		noCommentView = createNoCommentView(commentListView);
		commentListView.addHeaderView(noCommentView);
		
		commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows report id -1 through the list's header adapter, so only comment rows
				// open the menu; their id is passed on as the adapter position.
				if(id >= 0) {
					showCommentMenu((int)id);
				}
			}
		});
    }
    
    private void setupViews() {
		// EnterLayout and the refresh listeners use detailView, rlContent and refreshLayout, which
		// exist only after binding.
		enterLayout = new EnterLayout(this, (ViewGroup)detailView, rlContent);
		
		commentAdapter = new CommentAdapter(this);
		commentListView.setAdapter(commentAdapter);

		refreshLayout.setColorSchemeResources(R.color.colorDominant);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onSwipeRefresh();
			}
		});
		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				loadMoreComments();
			}
		});
		
		// The input bar's callback passes the text and the reply target, null for a plain comment,
		// to sendComment.
		enterLayout.setSendListener(new EnterLayout.SendListener() {
			@Override
			public void setReplyTarget(String content, Object targetId) {
				sendComment(content, targetId);
			}
		});
	}
    
    /** Update the comment count and the detail shown in the header views of the comment list. */
    public final void updateCommentHeader() {
		// Does nothing until the subclass reports the detail loaded; a null comment count is shown
		// as 0. invalidateOptionsMenu makes onPrepareOptionsMenu redraw the attention icon.
		if (isDetailLoaded()) {
			commentCountsTv.setText(String.format(getString(R.string.comment_count), 
			        getCommentCount() != null ? getCommentCount() : 0));
			updateDetailInfo();
			showContent();
			invalidateOptionsMenu();
		}
	}

    /** Request comments and update the UI. */
	public void requestComments(final UpdateTypeEnum type, String currentTime) {
		// Each page uses the subclass parameters plus paging=1, and LOAD_MORE also adds
		// current_time. Both success and error stop the swipe and load-more indicators.
		BeanRequest<CommentCountBO> request = new BeanRequest<CommentCountBO>(COMMENT_URL, CommentCountBO.class, getRequestParams(),
			new Response.Listener<CommentCountBO>() {
				@Override
				public void onResponse(CommentCountBO response) {
					applyComments(type, response);
					stopRefreshing();
				}
			}, new UrlConfig.VolleyErrorListener(this) {
				@Override
				public void onHttpError(HttpErrorBO error) {
					stopRefreshing();
				}
			});
		
		if(type == UpdateTypeEnum.LOAD_MORE) {
			request.addParam("current_time", currentTime);
		}
		request.addParam("paging", "1");
		addRequest(request);
	}

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

	public void applyComments(UpdateTypeEnum type, CommentCountBO response) {
		// The placeholder is removed once a non-empty page arrives for an empty list, and re-added
		// only if the list ends up empty with fewer than three headers. Example: an empty list
		// receives a REFRESH with 5 comments, so headers go from 3 to 2; a later REFRESH with 0
		// brings it back, since 2 < 3.
		if (commentAdapter.getCount() == 0 && response.getComments().size() > 0) {
			commentListView.removeHeaderView(noCommentView);
		}
		
	    switch (type) {
			case REFRESH:
				commentAdapter.replaceComments(response.getComments());
				break;
			case LOAD_MORE:
				commentAdapter.addComments(response.getComments());
				break;
			default:
			    break;
		}
		if (commentAdapter.getCount() == 0 && commentListView.getHeaderViewsCount() < 3) {
			commentListView.addHeaderView(noCommentView);
		}
		if(isDetailLoaded()) {
			// The server count replaces the subclass's count before the header text is redrawn.
			setCommentCount(response.getCount());
			updateCommentHeader();
		}
		
    }
    
    /** The first 3 positions in ListView are headers */
    private void showCommentMenu(final int position) {
    	final CommentBO comment = (CommentBO) commentAdapter.getItem(position);
    	// Index 3 switches between its two labels depending on whether the comment is the user's
    	// own; the which values 0 to 3 below follow MENU_ITEMS order.
    	MENU_ITEMS[3] = comment.isMy(DetailActivity.this) ? "删除" : "举报";
    	new ListDialog.Builder(this).setItems(MENU_ITEMS).setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
    		@Override
			public void onItemSelected(String item, int which) {
				switch(which) {
				case 0: // 点赞
					// Handled by onEvent(CommentVoteEvent), which keeps the row position for the
					// later adapter update.
					EventBus.getDefault().post(new CommentVoteEvent(position, comment.getId()));
					break;
				case 1: // 回复
					enterLayout.setReplyTarget(comment.getCreater().getNick_name(), comment.getId());
					enterLayout.showKeyboard();
					break;
				case 2: // 复制内容
					Global.copyToClipboard(DetailActivity.this, comment.getContent());
					showFormattedToast(R.string.copy_successfully);
					break;
				case 3: // 举报 删除
					// Own comments are deleted without a dialog, and success comes back as
					// CommentResultEvent. Other users' comments are reported with a loading
					// dialog, the fixed success hint and the shared parameter map.
					if(comment.isMy(DetailActivity.this)) {
						sendRequest(new RequestBO(Request.Method.DELETE, COMMENT_URL, 
							new CommentResultEvent(position), comment.getId()));
					} else {
						sendRequestWithLoading(new RequestBO(Request.Method.POST, CurrencyActivity.REPORT_URL, "举报成功", 
								buildRequestParams("comment", comment.getId())), true);	
					}
					break;
				}
			}
		}).create().show();
    }
    
    public void onEvent(CommentResultEvent event) {
    	// event.response is the StatusBO attached by sendRequestWithLoading; only a successful
    	// delete reloads the list from the first page.
    	if(event.response.isSuccess()) {
    		requestComments(UpdateTypeEnum.REFRESH, null);
    	}
    }

	/**
	 * A non-null targetId makes this a reply, sent as comment_to. On success the list reloads and
	 * the reply target and emoji panel are reset; on error only the dialog closes, so the reply
	 * target is kept.
	 */
	public void sendComment(String content, Object targetId) {
		showLoading();
		BeanRequest<CommentBO> request = new BeanRequest<CommentBO>(Request.Method.POST, 
				COMMENT_URL, CommentBO.class, getRequestParams(),
			new Response.Listener<CommentBO>() {
				@Override
				public void onResponse(CommentBO response) {
					dismissLoading();
					showFormattedToast(R.string.upload_comment_successfully);
					requestComments(UpdateTypeEnum.REFRESH, null);
					enterLayout.clearReplyTarget();
					enterLayout.hideEmojiPanel();
				}
			}, new UrlConfig.VolleyErrorListener(this) {
				@Override
				public void onErrorResponse(VolleyError error) {
				    super.onErrorResponse(error);
					dismissLoading();
				}
			});
		if(targetId != null) {
			request.addParam("comment_to", String.valueOf(targetId));
		}
		request.addParam("content", content);
		addRequest(request);
	}
	
	@Override
	public void onEmojiconBackspaceClicked(View view) {
		enterLayout.deleteEmoji(view);
	}
	
	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		enterLayout.inputEmoji(emojicon);
	}

    @Override
    public void onBackPressed() {
		// enterLayout gets the back press first; only when it returns false is the result set and
		// the activity finished.
		if(!enterLayout.handleBackPressed()) {
    		finishWithResult();
			super.onBackPressed();
    	}
    }
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home returns without calling super; every other item falls through to super, whose value
		// is returned.
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finishWithResult();
			return retValue;
		case R.id.collection:
			sendRequestWithLoading(new RequestBO(Request.Method.POST, ATTENTION_URL, new AttentionEvent(), 
					getRequestParams()), true);
			break;
		case R.id.action_menu:
			if(isDetailLoaded()) {
				showMoreMenu();
			}
			break;
		default:
			break;
		}
		retValue = super.onOptionsItemSelected(item);
		return retValue;
	}

	public void onEvent(AttentionEvent event) {
	    // isSelected on the response tells whether the item is now attended; invalidating the menu
	    // redraws the attention icon.
	    showFormattedToast(event.response.isSelected() ? R.string.attention_successfully : R.string.un_attention_successfully);
	
	    if(isDetailLoaded()) {
	    	updateAttentionState(event.response.isSelected());
	    }
	
	    invalidateOptionsMenu();
	}
	
	private void showMoreMenu() {
		ActionPopupMenu menu = new ActionPopupMenu(getToolbar(), this)
			.setDimView(mMaskView)
			.addItem(R.drawable.ic_th_copy_icon, "复制", new ActionPopupMenu.OnMenuItemClickListener() {
				@Override
				public void onMenuItemClick(View view) {
					copyContent();
					showFormattedToast(R.string.copy_successfully);
				}
			});
		// Own content offers delete through getDeleteUrl and the object id, ending in
		// onEvent(DeleteEvent); other content offers a report with the subclass parameters.
		if(isOwnContent()) {
			menu.addItem(R.drawable.ic_menu_delete_icon, "删除", new ActionPopupMenu.OnMenuItemClickListener() {
	        	@Override
	        	public void onMenuItemClick(View view) {
					sendRequestWithLoading(new RequestBO(Request.Method.DELETE, getDeleteUrl(), new DeleteEvent(),
						getObjectId()), true);
	        	}
	        });
		} else {
			menu.addItem(R.drawable.ic_th_report_icon, "举报", new ActionPopupMenu.OnMenuItemClickListener() {
				@Override
				public void onMenuItemClick(View view) {
                    sendRequestWithLoading(new RequestBO(Request.Method.POST, CurrencyActivity.REPORT_URL,
                            getString(R.string.report_successfully), getRequestParams()), true);
				}
			});
		}
		menu.show();
	}
	
	public void onEvent(DeleteEvent event) {
	    if (event.response.isSuccess()) {
            // Result code 4001 with no data, which differs from the 2001 set by finishWithResult.
            setResult(4001, null);
            finish();
	    }
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if(isDetailLoaded()) {
			// Before the detail loads, the icon from the menu resource is left unchanged.
			menu.findItem(R.id.collection).setIcon(
				isAttended() ? R.drawable.icon_font_guanzhu_pressed : R.drawable.icon_font_guanzhu);
		}
		return true;
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.menu_message_detail, menu);
	    return true;
    }
	
	public void onEvent(VoteEvent voteEvent) {
		// No error listener is passed, so a failure has no visible effect here.
		// updateCommentHeader runs after every success and itself skips when no detail is loaded.
		addRequest(new BeanRequest<VoteBO>(Request.Method.POST, VOTE_URL2,
			VoteBO.class, getRequestParams(), new Response.Listener<VoteBO>() {
				@Override
				public void onResponse(VoteBO response) {
					if(isDetailLoaded()) {
						updateVoteState(response);
					}
					updateCommentHeader();
				}
			}, null));
	}
	
	public void onEvent(ClubDetailOpenEvent event) {
		enterLayout.showKeyboard();
	}
	
	public void onEvent(ClubInfoOpenEvent event) {
		// Only the object id changes; nothing is reloaded here.
		setObjectId(event.userId);
	}
	
	/** up vote or cancels up vote of the correspond comment. */
	public void onEvent(final CommentVoteEvent event) {
		// Sends the comment's id with source=comment instead of the subclass parameters; the
		// response updates the row at the position captured when the menu opened.
		BeanRequest<VoteBO> request = new BeanRequest<VoteBO>(Request.Method.POST, 
			VOTE_URL2, VoteBO.class,
			new Response.Listener<VoteBO>() {
				@Override
				public void onResponse(VoteBO response) {
					commentAdapter.updateVote(event.position, response);
				}
		});
		request.addParam("object_id", String.valueOf(event.commentId));
		request.addParam("source", "comment");
			
		addRequest(request);
	}
	
	public void onEvent(ShareEvent shareEvent) {
		if(isDetailLoaded()) {
			 shareDetail();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		enterLayout.hideEmojiPanel();
	}
	
	/** 返回键和左上角的返回操作统一调用finishWithResult() */
    public void finishWithResult() {
        // Result code 2001, with the intent the subclass builds for the tag detail_data_tag.
        setResult(2001, createIntent("detail_data_tag"));
        finish();
    }
    
    public void shareDetail() {
	    // share_url is formatted with mobileUrl, the target and the subtitle; the image falls back
	    // to app_icon_url when getShareImageUrl is null or empty.
	    new SharePopupWindow(this)
	    .setShareTitle(getShareTitle()).setShareText(getShareText())
		    .setShareTargetUrl(getString(R.string.share_url, UrlConfig.mobileUrl, 
		    		getShareTarget(), getShareSubtitle()))
		    .setShareMedia(!TextUtils.isEmpty(getShareImageUrl()) ? 
		    		getShareImageUrl() : getString(R.string.app_icon_url))
		    .buildPopup().show();
    }

	/** Image URL for sharing; the app icon is used when it is empty. */
	public String getShareImageUrl() {
		// Null by default, so shareDetail uses the app icon unless a subclass overrides this.
		return null;
	}
	
	public View createCommentsHeader(ViewGroup parent) {
		return getLayoutInflater().inflate(R.layout.include_comments_header, parent, false);
	}
	
	public View createNoCommentView(ViewGroup parent) {
		return getLayoutInflater().inflate(R.layout.view_no_comment, parent, false);
	}
	
	public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
	
	public void setRefreshEnabled(boolean enable) {
	    // The null check lets this be called before setContentView has bound the views.
	    if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }
	
	/** Update the detail information to the parent view which holds the detail-content. */
	public abstract void updateDetailInfo();
	
	/**
	 * Called before each valid refresh request, from the delayed start-up refresh or a swipe.
	 */
	public abstract void prepareRefresh();
		
	/**
	 * Gates the header update, the attention icon, the more menu, vote state and sharing.
	 */
	public abstract boolean isDetailLoaded();
	
	public abstract String getCommentCount();
	
	public abstract String getShareTitle();

	public abstract String getShareSubtitle();
	
	public abstract String getShareText();
	
	public abstract String getShareTarget();
	
	/**
	 * Parameters for comment paging, posting, attention, vote and report requests.
	 */
	public abstract Map<String, String> getRequestParams();
	
	public abstract void copyContent();
	
	public abstract String getDeleteUrl();
	
	/** Create the parent view which need to hold the detail-content. */
	public abstract View createDetailHeader(ViewGroup parent);
	
	/** Set the ID of this detail. */
	public abstract void setObjectId(long objectId);
	
	/** Update state of voting after a vote-request succeeded. */
	public abstract void updateVoteState(VoteBO vote);
	
	public abstract void updateAttentionState(boolean isAttention);
	
	/** Create the result intent used when this activity finishes. */
	public abstract Intent createIntent(String detailTag);
	
	public abstract void setCommentCount(String count);
	
	/** Judge whether has been collected */
	public abstract boolean isAttended();
	
	/** Judge whether the detail-content was created by me.  */
	public abstract boolean isOwnContent();
	
	/**
	 * A value of 0 or less blocks refreshing in loadCommentsIfValid.
	 */
	public abstract long getObjectId();

}
