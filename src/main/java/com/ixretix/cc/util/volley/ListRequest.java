/*
 * Volley request whose UTF-8 JSON array response is parsed by fastjson into a list of the given
 * element class. Constructors copy the given header and parameter maps. Parameters reach the URL
 * through RequestHelper.buildUrl and the body through getParams, and RequestHelper's shared
 * headers are merged in on each getHeaders call. Delivery goes through notifyListener, so a
 * subclass can override what happens with the list.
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
import java.util.List;
import java.util.Map;

public class ListRequest<T> extends Request<List<T>> {
    private final Class<T> clazz;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Response.Listener<List<T>> listener;

    @Override
    protected void deliverResponse(List<T> response) {
        notifyListener(response);
    }

    /**
     * Null maps leave the internal maps empty; non-null maps are copied rather than kept.
     */
    public ListRequest(int method, String url, Class<T> clz, Map<String, String> headers, Map<String, String> params, Response.Listener<List<T>> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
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

    public ListRequest(int method, String url, Class<T> clz, Map<String, String> params, Response.Listener<List<T>> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        this(method, url, clz, null, params, lis, errorListener);

    }

    public ListRequest(String url, Class<T> clz, Map<String, String> params, Response.Listener<List<T>> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        this(Request.Method.GET, url, clz, null, params, lis, errorListener);

    }

    public ListRequest(String url, Class<T> clz, Response.Listener<List<T>> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        this(Request.Method.GET, url, clz, null, null, lis, errorListener);

    }

    /**
     * A repeated key replaces the earlier value.
     */
    public void addParam(String k, String v) {
        this.params.put(k, v);
    }

    /**
     * Merges the given entries and replaces the values of existing keys. Passing null makes putAll
     * throw a NullPointerException.
     */
    public void addParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    @Override
    public String getUrl() {
        // If RequestHelper.buildUrl returns null or empty, super.getUrl() is used unchanged.
        String finalUrl = RequestHelper.buildUrl(params, super.getUrl(),getMethod());
        return TextUtils.isEmpty(finalUrl) ? super.getUrl() : finalUrl;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Shared headers overwrite per-request headers with the same name, and the merged map is
        // the one Volley sends.
        headers.putAll(RequestHelper.getHeaders());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params == null ? super.getParams() : params;
    }

    protected void notifyListener(List<T> response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<List<T>> parseNetworkResponse(NetworkResponse response) {
        Response<List<T>> result;
        try {
            String jsonStr = new String(response.data, "utf-8");
            // Any exception from decoding or parseArray becomes a ParseError, reported through the
            // error listener.
            List<T> t = JSON.parseArray(jsonStr, clazz);
            result = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
