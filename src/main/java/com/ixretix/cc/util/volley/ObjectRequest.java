/*
 * Volley request that sends parameters and per-request headers and parses the UTF-8 JSON response
 * into one object of the given class with fastjson. Constructors copy the given maps. Parameters
 * reach the URL through RequestHelper.buildUrl and the body through getParams.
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

public class ObjectRequest<T> extends Request<T> {
     private final Class<T> clazz;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Response.Listener<T> listener;

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

     /**
      * Null maps leave the internal maps empty; non-null maps are copied rather than kept.
      */
     public ObjectRequest(int method, String url, Class<T> clz, Map<String, String> headers, Map<String, String> params, Response.Listener<T> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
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

    public ObjectRequest(int method, String url, Class<T> clz, Map<String, String> params, Response.Listener<T> lis, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        this(method, url, clz, null, params, lis, errorListener);
    }

     /**
      * A repeated key replaces the earlier value. getUrl and getParams read this map on each call.
      */
     public void addParam(String k, String v) {
         this.params.put(k, v);
     }

     /**
      * Unlike BeanRequest, this returns only the headers given to the constructor; RequestHelper's
      * shared headers are not added.
      */
     @Override
     public Map<String, String> getHeaders() throws AuthFailureError {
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
             String jsonStr = new String(response.data, "utf-8");
             // Any exception from decoding or parsing becomes a ParseError, delivered to the error
             // listener. The cache entry comes from the response headers.
             T t = JSON.parseObject(jsonStr, clazz);
             result = Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
         } catch (Exception e) {
             result = Response.error(new ParseError(e));
         }
         return result;
     }
 }
