/*
 * POST request that uploads files as a multipart body and parses the UTF-8 JSON response into one
 * object of the given class with fastjson. Callers add file parts with addFilePart before the
 * request is sent. The body and its content type are then produced from those parts. Each
 * getHeaders call merges RequestHelper's shared headers into the request's header map.
 */
package com.ixretix.cc.util.volley;

import com.alibaba.fastjson.JSON;
import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传多媒体文件请求
 */
public class MultipartRequest<T> extends Request<T> {


    private Class<T> clazz;
    private Response.Listener<T> listener;
    private String tag;
    private boolean multipartFlag = false;
    private MultipartEntity entity;
    private Map<String, String> headers = new HashMap<String, String>();
    private List<Part> parts = new ArrayList<Part>();

    /**
     * Always uses POST. The error listener here is Volley's plain Response.ErrorListener.
     */
    public MultipartRequest(String url, Class<T> clz, String filedName, Response.Listener<T> lis, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        clazz = clz;
        listener = lis;
        this.tag = filedName;
    }

    public MultipartRequest(String url, Class<T> clz,
                            Response.Listener<T> lis, Response.ErrorListener errorListener) {
        this(url, clz, null, lis, errorListener);
    }

    @Override
    public String getBodyContentType() {
        // The entity is built once, from the parts present at the first getBodyContentType() or getBody() call. Parts
        // added after that are not sent.
        if (entity == null) {
            entity = new MultipartEntity(parts.toArray(new Part[parts.size()]));
        }
        // getBodyContentType() and getBody() share one entity, so the boundary in the content type matches the boundary
        // in the body.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (entity == null) {
            entity = new MultipartEntity(parts.toArray(new Part[parts.size()]));
        }
        // The whole multipart body, including file contents, is written into memory and returned
        // as one byte array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            entity.writeTo(byteArrayOutputStream);
        } catch (IOException e) {
            // An IOException is only logged, and whatever was written before it is returned as the
            // body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * A null file is ignored. Every part is labelled image/png with UTF-8 charset, whatever the
     * file holds. If FilePart cannot open the file, the FileNotFoundException is logged and no
     * part is added.
     */
    public void addFilePart(String param, File file) {
        if (file != null) {
            try {
                parts.add(new FilePart(param, file, "image/png", "UTF-8"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Shared headers replace same-named entries, and the map persists, so the merge repeats on
        // each call.
        headers.putAll(RequestHelper.getHeaders());
        return headers;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            // Any exception from decoding or parsing becomes a ParseError, reported through the
            // error listener.
            String jsonStr = new String(response.data, "utf-8");
            T t = JSON.parseObject(jsonStr, clazz);
            result = Response.success(t,
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }


}
