/*
 * Ties Volley requests and loading UI to a fragment's life. Each request is tagged with the
 * fragment's tag, the class name unless appendTag extends it, and added to the shared queue from
 * RequestManager; onDestroy cancels every queued request carrying that tag. Loading dialogs and
 * toasts are forwarded to the host activity, cast to CurrencyActivity, and skipped while the
 * fragment has no activity. tag is set in onCreate, so appendTag needs onCreate to have run first.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixretix.cc.ui.LoadingDialog;
import com.ixretix.cc.util.volley.RequestManager;

public class BaseFragment extends Fragment {

    private String tag;

    protected Activity activity;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context as an Activity; this cast fails if the host is not one.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(tag)) {
            // Two fragments of the same class get the same tag, so destroying one also cancels the
            // other's pending requests unless appendTag sets them apart.
            tag = getClass().getName();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequests();
    }

    public void addRequest(Request request) {
        // When request.getMethod() differs from Request.Method.GET, the request gets a 5000 ms timeout
        // with 0 retries, so it is never sent twice.
        if (request.getMethod() != Request.Method.GET) {
            // With zero retries the backoff multiplier of 1.0 has no effect.
            request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
        }
        addRequest(request, this.tag);
    }

    public void addRequest(Request request, String tag) {
        // An empty tag leaves the request untagged, so cancelRequests never cancels it.
        if (!TextUtils.isEmpty(tag)) {
            request.setTag(tag);
        }
        RequestManager.peekInstance().getRequestQueue().add(request);
    }

    /**
     * 追加标记
     * @param extra 追加的标记
     */
    public void appendTag(String extra) {
        // Repeating a suffix does not grow the tag: "Frag" plus "_a" gives "Frag_a", and a second
        // "_a" leaves it unchanged. Requests added before this call keep the old tag and escape
        // cancelRequests.
        if (!tag.endsWith(extra)) {
            tag += extra;
        }
    }

    /**
     * 根据tag取消请求
     * @param tag 需要取消的请求tag
     */
    @SuppressWarnings("unchecked")
    public void cancelRequestsByTag(final String tag) {
        RequestManager.peekInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Matches only when request.getTag() is a non-null String equal to tag.
                return (request.getTag() != null && (request.getTag() instanceof String) && tag.equals(request.getTag().toString()));
            }
        });
    }

    /**
     * 根据级联的tag取消请求
     */
    @SuppressWarnings("unchecked")
    public void cancelRequests() {
        // Cancels by exact match on the fragment's current tag.
        cancelRequestsByTag(this.tag);
    }

    /**
     * 隐藏正在加载中的提示对话框
     */
    public void hideLoading() {
        // Does nothing once the fragment has left its activity.
        if (getActivity() != null) {
            ((CurrencyActivity) getActivity()).dismissLoading();
        }
    }

    public void showMessage(String message) {
        if (getActivity() != null) {
            ((CurrencyActivity) getActivity()).showToast(message);
        }
    }

    public void showFormattedMessage(int format, Object... args) {
        if (getActivity() != null) {
            ((CurrencyActivity) getActivity()).showFormattedToast(format, args);
        }
    }

    public void startRequest(int message, Request request) {
        // The host shows a loading dialog linked to this request; queuing the request is still the
        // caller's job through addRequest.
        if (getActivity() != null) {
            ((CurrencyActivity) getActivity()).showLoadingForRequest(message, request);
        }
    }

    /**
     * 显示正在加载的提示对话框
     */
    public void showLoading(int message) {
        // Passes no dismiss callback.
        if (getActivity() != null) {
            ((CurrencyActivity) getActivity()).showLoadingMessageWithListener(message, null);
        }
    }

    public void showLoading(int message, LoadingDialog.OnDismissCallback callback) {
        if (getActivity() != null) {
            ((CurrencyActivity) getActivity()).showLoadingMessageWithListener(message, callback);
        }
    }
}
