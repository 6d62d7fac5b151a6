/*
 * DELETE request that sends one id parameter and parses the UTF-8 JSON reply into a StatusBO with
 * fastjson. The result reaches the listener through notifyListener, which subclasses may override.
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
import com.ixretix.cc.bean.StatusBO;

import java.util.HashMap;
import java.util.Map;

public class StatusRequest extends Request<StatusBO> {

    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Response.Listener<StatusBO> listener;

    @Override
    protected void deliverResponse(StatusBO response) {
        notifyListener(response);
    }

    /**
     * The error listener is handed to Volley as the request's error listener.
     */
    public StatusRequest(String url, long id, Response.Listener<StatusBO> listener, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        super(Method.DELETE, url, errorListener);
        this.listener = listener;
        // The id is sent as its decimal text, so 42L becomes "42". RequestHelper.buildUrl receives
        // it along with Method.DELETE when the URL is built.
        params.put("id", String.valueOf(id));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Shared RequestHelper headers are merged into the stored map on each call, replacing
        // same-named entries.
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

    protected void notifyListener(StatusBO response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<StatusBO> parseNetworkResponse(NetworkResponse response) {
        Response<StatusBO> result;
        try {
            String jsonStr = new String(response.data, "utf-8");
            // Any exception from decoding or parsing becomes a ParseError, reported through the
            // error listener.
            StatusBO statusEntity = JSON.parseObject(jsonStr, StatusBO.class);
            result = Response.success(statusEntity, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
