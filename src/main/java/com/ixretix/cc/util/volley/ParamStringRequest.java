/*
 * Volley request that sends its params as the form body, adds the current auth headers from
 * RequestHelper, and hands the reply body, decoded as UTF-8, to the listener; a decoding failure
 * becomes a ParseError for the error listener.
 */
package com.ixretix.cc.util.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends its params as a form body and returns the reply as the raw string.
 */
public class ParamStringRequest extends Request<String> {
    private final Map<String, String> headers = new HashMap<>();
    /**
     * The caller's map is copied, so addParam never changes it, and a null map leaves the params
     * empty.
     */
    private final Map<String, String> params = new HashMap<>();
    private final Response.Listener<String> listener;

    public ParamStringRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public void addParam(String k, String v) {
        this.params.put(k, v);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Headers are read when Volley asks for them, so a token set after the request was built
        // is still sent.
        headers.putAll(RequestHelper.getHeaders());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Cache headers are parsed so that Volley's cache can store the reply.
            return Response.success(new String(response.data, "utf-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
