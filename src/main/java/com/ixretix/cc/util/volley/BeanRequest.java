/*
 * Generic Volley request that parses the UTF-8 response body into one object of the given class
 * with fastjson and hands it to the success listener. All constructors funnel into the
 * seven-argument one, which copies the given maps, so later changes to the caller's maps do not
 * reach the request. Parameters go into the URL through RequestHelper.buildUrl and are also
 * returned by getParams. Each getHeaders call adds RequestHelper's shared headers.
 */
package com.ixretix.cc.util.volley;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class BeanRequest<T> extends Request<T> {
    private final Class<T> clazz;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Response.Listener<T> listener;

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * The error listener is handed to Request as its Volley error listener. Null header or
     * parameter maps simply leave the internal maps empty.
     */
    public BeanRequest(int method, String url, Class<T> clz, Map<String, String> headers, Map<String, String> params, Response.Listener<T> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        super(method, url, errorListener);

        clazz = clz;
        listener = lis;
        if (params != null) {
            this.params.putAll(params);
        }
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public BeanRequest(int method, String url, Class<T> clz, Map<String, String> params, Response.Listener<T> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        this(method, url, clz, null, params, lis, errorListener);
    }

    /**
     * 无错误回调的请求
     */
    public BeanRequest(int method, String url, Class<T> clz, Response.Listener<T> lis) {
        // Passes no error listener, so a failed request reports nothing to the caller.
        this(method, url, clz, null, null, lis, null);
    }

    /**
     * 通用get请求
     */
    public BeanRequest(String url, Class<T> clz, Map<String, String> params, Response.Listener<T> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        this(Request.Method.GET, url, clz, null, params, lis, errorListener);
    }

    /**
     * 获取Object
     */
    public BeanRequest(String url, Response.Listener<T> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        this(Request.Method.GET, url, null, null, null, lis, errorListener);
    }

    public BeanRequest(String url, Class<T> clz, Response.Listener<T> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        this(Request.Method.GET, url, clz, null, null, lis, errorListener);
    }

    /**
     * A repeated key replaces the earlier value. getUrl and getParams read this map each time they
     * are called.
     */
    public void addParam(String k, String v) {
        this.params.put(k, v);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // putAll overwrites same-named entries, so a shared header from RequestHelper wins over
        // one passed to the constructor. The merge repeats on every call into the same map.
        headers.putAll(RequestHelper.getHeaders());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params == null ? super.getParams() : params;
    }

    @Override
    public String getUrl() {
        // If RequestHelper.buildUrl returns null or empty, super.getUrl() is used unchanged.
        String finalUrl = RequestHelper.buildUrl(params, super.getUrl(),getMethod());
        return TextUtils.isEmpty(finalUrl) ? super.getUrl() : finalUrl;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            // Any exception from decoding or parsing becomes a ParseError, which Volley reports
            // through the error listener. The cache entry is built from the response headers.
            String jsonStr = new String(response.data, "utf-8");
            T t = JSON.parseObject(jsonStr, clazz);
            result = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
