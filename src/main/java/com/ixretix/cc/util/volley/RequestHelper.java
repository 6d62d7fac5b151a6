package com.ixretix.cc.util.volley;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.ixretix.cc.util.TokenManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared pieces of the app's requests: the auth header and the query string.
 */
public class RequestHelper {

    /**
     * "Authorization: Token &lt;token&gt;" once a token is set, otherwise no header.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = TokenManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Token " + token);
        }
        return headers;
    }

    /**
     * For GET and DELETE (sent without a body) the params go URL-encoded into the query string;
     * other methods keep the url.
     */
    public static String buildUrl(Map<String, String> params, String url, int method) {
        if (method != Request.Method.GET && method != Request.Method.DELETE || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append('?');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue())).append('&');
            }
        }
        return builder.substring(0, builder.length() - 1);
    }
}
