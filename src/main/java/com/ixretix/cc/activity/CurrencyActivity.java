/*
 * Base activity that gives its subclasses a shared loading dialog, toasts, a press-back-twice exit
 * and Volley request helpers. onCreate builds the dialog, the toast helper and the request tag
 * through initViews, so the helpers depend on onCreate having run. Each request sent through
 * addRequest carries requestTag, which is the runtime class name unless already set. This lets
 * onDestroy dismiss the dialog and cancel this activity's queued requests together.
 * sendRequestWithLoading turns a RequestBO into a StatusBO request and, on success, posts the
 * RequestBO's event on EventBus with the response attached.
 */
package com.ixretix.cc.activity;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.RequestBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.ui.LoadingDialog;
import com.ixretix.cc.util.ToastHelper;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;
import com.ixretix.cc.util.volley.RequestManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽取了一些常用操作的Activity：
	<p>
	- 加载进度对话框；<br>
	- 弹出消息；<br>
	- 点击两次退出App；<br>
	- 通过Volley发送网络请求；<br>
 */
public class CurrencyActivity extends AppCompatActivity {
    
	/**
	 * Both URLs are built once, when the class initialises, from whatever UrlConfig.getApiUrl
	 * returns at that moment; REPORT_URL is public so subclasses can send reports.
	 */
	public static final String REPORT_URL = UrlConfig.getApiUrl() + "api/report/";
	private static final String VOTE_URL = UrlConfig.getApiUrl() + "api/vote/";
	
	/** volley requests tag */
	private String requestTag;
	
	private LoadingDialog loadingDialog;// Show on ongoing requests
	private ToastHelper toast;
		
	/** The last time when user click the back button */
	private long lastBackPressTime = 0;

	/**
	 * buildRequestParams reuses this one map, so each call overwrites source and object_id in the
	 * same instance, and any other key put there earlier stays.
	 */
	private Map<String, String> requestParams = new HashMap<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}
	
	/**
	 * The tag is only assigned while still empty; it defaults to the full class name, so instances
	 * of the same subclass share one tag.
	 */
	private void initViews() {
		toast = new ToastHelper(this);
		
		loadingDialog = new LoadingDialog.Builder(this)
		.setMessage(R.string.upload_hint).create();
		
		// request tag will same to the name of this class by default.
		if(TextUtils.isEmpty(requestTag)) {
			requestTag = getClass().getName();
		}
	}
	
	public void showLoading() {
		showLoadingMessageWithListener(R.string.upload_hint, null);
	}

	public void showLoadingWithListener(LoadingDialog.OnDismissCallback listener) {
	    showLoadingMessageWithListener(R.string.upload_hint, listener);
    }
	
	public void showLoadingMessage(int hint) {
		showLoadingMessageWithListener(hint, null);
	}
	
	/**
	 * Does nothing while the dialog is null. A null listener leaves any dismiss callback already
	 * set in place rather than clearing it.
	 */
	public void showLoadingMessageWithListener(int hint, LoadingDialog.OnDismissCallback listener) {
		if (loadingDialog != null) {
			if (listener != null) {
				loadingDialog.setDismissCallback(listener);
			}
			loadingDialog.setMessage(hint);
			loadingDialog.show();
		}
	}
	
	public void showLoadingForRequest(int hint, final Request request) {
	    // Any dismissal of the dialog, including by the user, cancels the given request; this
	    // replaces whatever callback was set before.
	    loadingDialog.setDismissCallback(new LoadingDialog.OnDismissCallback() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			    request.cancel();
			}
		});
	    loadingDialog.setMessage(hint);
	    loadingDialog.show();
    }
	
	/**
	 * The callback is cleared after dismissing, so the next show starts without one unless a
	 * caller sets it again.
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog.clearDismissCallback();
		}
	}
	
	protected void setDefaultBackIcon() {
        setBackIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    /**
     * Tints the icon with colorDominant and turns on up navigation; without a support action bar
     * the drawable is loaded but nothing changes.
     */
    protected void setBackIcon(int drawable) {
		Drawable upArrow = ContextCompat.getDrawable(this, drawable);

        if (getSupportActionBar() != null) {
            upArrow.setColorFilter(getResources().getColor(R.color.colorDominant), PorterDuff.Mode.SRC_ATOP);
		    getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
    }

    /**
     * Only recolours the up indicator; unlike setBackIcon it does not enable display-home-as-up.
     */
    protected void setBackIconColor(int colorId) {
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        if (getSupportActionBar() != null) {
            upArrow.setColorFilter(getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }
	
	public void showToast(String toastText) {
		toast.show(toastText);
	}
	
	/**
	 * The int is a string resource id used as a format, and toastParams fill its placeholders
	 * through getString.
	 */
	public void showFormattedToast(int toast, Object... toastParams) {
		this.toast.show(getString(toast, toastParams));
	}
		
    /** Double tap to exit this App */
    public void exitOnBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the hint. Example: a hint
        // at t=10000 stores 10000; a press at 11500 is 1500 ms later and finishes; a press at
        // 12500 would be 2500 ms later and show the hint again, restarting the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showFormattedToast(R.string.exit_app_hint);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	dismissLoading();
        // Cancels every queued request tagged with this activity's tag; Volley does not deliver
        // responses to cancelled requests.
        cancelOwnRequests();
    }
	
	// ------------------------------------ Volley Request ---------------------------------
    
    public Map<String, String> buildRequestParams(String source, long objectId) {
    	requestParams.put("source", source);
    	requestParams.put("object_id", String.valueOf(objectId));
    	
    	return requestParams;
    }
	
	public void sendRequest(final RequestBO bo) {
	    sendRequestWithLoading(bo, false);
	}
	
	/**
	 * With showLoading false the dialog is not shown, but success and error still dismiss it if it
	 * is showing.
	 */
	public void sendRequestWithLoading(final RequestBO bo, boolean showLoading) {	    
		if (showLoading) {
			loadingDialog.show();
		}
		BeanRequest request = new BeanRequest(bo.method, bo.url, StatusBO.class, bo.params,
			new Response.Listener<StatusBO>() {
				@Override
				public void onResponse(StatusBO response) {
				    if(loadingDialog.isShowing()) {
				        loadingDialog.dismiss();
				    }
				    // Subscribers receive the event with the StatusBO attached, then hintText is
				    // toasted if it is non-empty.
				    if(bo.event != null) {
				        bo.event.response = response;
				        EventBus.getDefault().post(bo.event);
				    }
				    if(!TextUtils.isEmpty(bo.hintText)) {
				        showToast(bo.hintText);
				    }
				}
			}, new UrlConfig.VolleyErrorListener(this) {
			    // Errors only close the dialog here; neither the event nor the hint is posted.
			    @Override
			    public void onHttpError(HttpErrorBO error) {
			        if(loadingDialog.isShowing()) {
			            loadingDialog.dismiss();
			        }
			    }
			}
		);
		
		// The id is sent as a parameter only when positive, so 0 or a negative id is left out.
		if(bo.id > 0) {
			request.addParam("id", String.valueOf(bo.id));
		}
		addRequest(request);
	}
	
	public void addRequest(Request request) {
		int method = request.getMethod();
		// Non-GET requests get a 5000 ms timeout, zero retries and a backoff multiplier of 1.0, so
		// Volley never resends a POST or DELETE automatically; GET keeps the request's own policy.
		if(method != Request.Method.GET) {
			request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
		}
		addRequestWithTag(request, requestTag);
	}

	public void addRequestWithTag(Request request, String tag) {
		// A null or empty tag leaves the request untagged, so no cancelRequestsByTag call can
		// match it.
		if(!TextUtils.isEmpty(tag)) {
			request.setTag(tag);
		}
    	RequestManager.peekInstance().getRequestQueue().add(request);
    }
	
	/**
	 * Cancel a group of requests with a tag.
	 * 
	 * @param tag
	 */
	public void cancelRequestsByTag(final String tag) {
		RequestManager.peekInstance().getRequestQueue().cancelAll(
			new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					// Only String tags equal to the given tag match; requests with no tag or a tag
					// of another type are left alone.
					return request.getTag() != null && request.getTag() instanceof String
							&& tag.equals(request.getTag().toString());
				}
			}
		);
	}
	
	public void cancelOwnRequests() {
		cancelRequestsByTag(requestTag);
	}
	
}
