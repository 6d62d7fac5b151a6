package com.ixretix.cc.util.volley;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixretix.cc.bean.ExpressBO;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 快递查询
 *
 * com : 快递公司缩写
 * nu : 快递单号
 * order : desc 降序返回
 */
public class ExpressRequest extends Request<ExpressBO> {
    private final Response.Listener<ExpressBO> listener;
    /**
     * These fixed parameters go with every request. setCompany and setTrackingNumber add com and
     * nu to the same map.
     */
    private final Map<String, String> params = new HashMap<String, String>() {
        {
            put("id", "YOUR_KUAIDI_API_ID");
            put("show", "0");
            put("muti", "0");
            put("order", "desc");
        }
    };

    @Override
    protected void deliverResponse(ExpressBO response) {
        notifyListener(response);
    }

    public ExpressRequest(String com, String nu, Response.Listener<ExpressBO> listener, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        super(Method.GET, System.getProperty("cc.expressUrl", "http://api.kuaidi.com/openapi.html"), errorListener);
        setCompany(com);
        setTrackingNumber(nu);
        this.listener = listener;
    }

    public ExpressRequest(Response.Listener<ExpressBO> listener, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener){
        // This stores null for com and nu. getUrl() skips empty values, so both stay out of the URL
        // until they are set.
        this(null, null, listener, errorListener);
    }

    public void setCompany(String company){
        params.put("com",company);
    }

    public void setTrackingNumber(String trackingNumber){
        params.put("nu",trackingNumber);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params == null ? super.getParams() : params;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder(super.getUrl());
        // Parameters are put in the query string only when getMethod() equals Method.GET; otherwise the
        // URL is returned unchanged. The order follows HashMap iteration, so it is unspecified.
        if (getMethod() == Method.GET && params.size()>0) {
            builder.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()){
                // Entries with null or empty values are skipped. Values are URL-encoded before
                // they are appended.
                if (!TextUtils.isEmpty(entry.getValue())) {
                    builder.append(String.format("%s=%s&", entry.getKey(), Uri.encode(entry.getValue())));
                }
            }
            // Drops the trailing '&'. If every value was empty it drops the '?' instead, which
            // leaves the bare URL.
            return builder.substring(0, builder.length()-1);
        } else {
            return builder.toString();
        }
    }

    protected void notifyListener(ExpressBO response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<ExpressBO> parseNetworkResponse(NetworkResponse response) {
        Response<ExpressBO> result;
        try {
            String jsonStr = new String(response.data, "utf-8");
            // The raw body is logged before it is parsed.
            Logger.log(jsonStr);
            ExpressBO expressEntity = JSON.parseObject(jsonStr, ExpressBO.class);
            result = Response.success(expressEntity, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
