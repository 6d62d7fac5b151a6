/*
 * Sends the social actions (ignore object, ignore user, report, toggle attention) as POST requests
 * for a host fragment. Every request carries the source string given to the constructor. Each
 * method builds a BeanRequest that parses a StatusBO, adds its form params, then calls the
 * fragment's startRequest with the upload_hint text and its addRequest. On success it hides
 * loading, shows a message and, except for report, calls an abstract hook so a subclass can update
 * the row at position. On an HTTP error it only hides loading.
 */
package com.ixretix.cc.widget;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseFragment;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.StatusBO;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

/**
 * 与Social相关的Acticity都可以用此类进行请求，不同fragment作为参数输入
 */

public abstract class SocialActionRequester {
  /**
   * Public, unlike the other endpoints; every URL is built once from the API base when the class
   * loads.
   */
  public static final String REPORT_URL = UrlConfig.getApiUrl() + "api/report/";
  private static final String IGNORE_OBJECT_URL =
      UrlConfig.getApiUrl() + "api/ignore/ignore_object/";
  private static final String ATTENTION_URL = UrlConfig.getApiUrl() + "api/attention/";
  private static final String IGNORE_USER_URL = UrlConfig.getApiUrl() + "api/ignore/ignore_user/";
  private BaseFragment fragment;
  private String source;

  public SocialActionRequester(BaseFragment fragment, String source) {
    this.fragment = fragment;
    this.source = source;
  }

  /**
   * position is never sent to the server; it is only handed to onIgnoreObjectSuccess.
   */
  public void ignoreObject(long object_id, final int position) {
    BeanRequest<StatusBO> request = new BeanRequest<>(Request.Method.POST, IGNORE_OBJECT_URL,
        StatusBO.class, null, new Response.Listener<StatusBO>() {
      @Override
      public void onResponse(StatusBO status) {
        // The server's own content text is shown, and the subclass hook runs after loading is
        // hidden.
        fragment.showMessage(status.getContent());
        fragment.hideLoading();
        onIgnoreObjectSuccess(position);
      }
    }, new UrlConfig.VolleyErrorListener(fragment.getContext()) {
      @Override
      public void onHttpError(HttpErrorBO error) {
        // Failures only hide loading; the subclass hook is not called, so subclasses see only
        // successes.
        fragment.hideLoading();
      }
    });
    request.addParam("ignore_object", String.valueOf(object_id));
    request.addParam("source", source);
    fragment.startRequest(R.string.upload_hint, request);
    fragment.addRequest(request);
  }

  public abstract void onIgnoreObjectSuccess(int position);

  /**
   * Sends ignore_user; on success it shows the server text and calls onIgnoreUserSuccess with no
   * position.
   */
  public void ignoreUser(long user_id) {
    BeanRequest<StatusBO> request = new BeanRequest<>(Request.Method.POST, IGNORE_USER_URL,
        StatusBO.class, null, new Response.Listener<StatusBO>() {
      @Override
      public void onResponse(StatusBO status) {
        fragment.showMessage(status.getContent());
        fragment.hideLoading();
        onIgnoreUserSuccess();
      }
    }, new UrlConfig.VolleyErrorListener(fragment.getContext()) {
      @Override
      public void onHttpError(HttpErrorBO error) {
        fragment.hideLoading();
      }
    });
    request.addParam("source", source);
    request.addParam("ignore_user", String.valueOf(user_id));
    fragment.startRequest(R.string.upload_hint, request);
    fragment.addRequest(request);
  }

  public abstract void onIgnoreUserSuccess();

  /**
   * Success shows the fixed report_successfully text rather than server content, and there is no
   * subclass hook.
   */
  public void report(long object_id) {
    BeanRequest<StatusBO> request = new BeanRequest<>(Request.Method.POST, REPORT_URL,
        StatusBO.class, null, new Response.Listener<StatusBO>() {
      @Override
      public void onResponse(StatusBO status) {
        fragment.showFormattedMessage(R.string.report_successfully, new Object[0]);
        fragment.hideLoading();
      }
    }, new UrlConfig.VolleyErrorListener(fragment.getContext()) {
      @Override
      public void onHttpError(HttpErrorBO error) {
        fragment.hideLoading();
      }
    });
    request.addParam("source", source);
    request.addParam("object_id", String.valueOf(object_id));
    fragment.startRequest(R.string.upload_hint, request);
    fragment.addRequest(request);
  }

  /**
   * The same request both adds and removes attention. The new state comes from
   * status.isSelected(): true shows attention_successfully, false shows un_attention_successfully,
   * and the StatusBO goes on to onAttentionChanged.
   */
  public void toggleAttention(long object_id, final int position) {
    BeanRequest<StatusBO> request = new BeanRequest<>(Request.Method.POST, ATTENTION_URL,
        StatusBO.class, null, new Response.Listener<StatusBO>() {
      @Override
      public void onResponse(StatusBO status) {
        fragment.showFormattedMessage(status.isSelected() ? R.string.attention_successfully : R.string.un_attention_successfully, new Object[0]);
        fragment.hideLoading();
        onAttentionChanged(position, status);
      }
    }, new UrlConfig.VolleyErrorListener(fragment.getContext()) {
      @Override
      public void onHttpError(HttpErrorBO error) {
        fragment.hideLoading();
      }
    });
    request.addParam("source", source);
    // Named object_id here and in report, but ignore_object in ignoreObject.
    request.addParam("object_id", String.valueOf(object_id));
    fragment.startRequest(R.string.upload_hint, request);
    fragment.addRequest(request);
  }

  /**
   * Attention状态改变成功后会走到这里
   */
  public abstract void onAttentionChanged(int position, StatusBO status);

}
