/*
 * Request that sends a caller-supplied string body through JsonRequest and returns the response
 * body undecoded as a UTF-8 string. It adds RequestHelper's shared headers.
 */
package com.ixretix.cc.util.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求回json字符串的封装
 * 这里不对json进行解析，直接作为字符串返回
 *
 */
public class TextRequest extends JsonRequest<String> {
    private final Map<String, String> headers = new HashMap<>();

    public TextRequest(int method, String url, String body, Response.Listener<String> listener, com.ixretix.cc.util.UrlConfig.VolleyErrorListener errorListener) {
        super(method, url, body, listener, errorListener);

    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> result;
        try {
            // A decoding failure becomes a ParseError, reported through the error listener.
            String jsonStr = new String(response.data, "utf-8");
            result = Response.success(jsonStr, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The merge overwrites same-named headers and repeats on each call into the same stored
        // map.
        headers.putAll(RequestHelper.getHeaders());
        return headers;
    }
}
