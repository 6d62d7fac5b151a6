/*
 * Holds the pieces of one outgoing request (an int method, URL, ResultCallback, id, parameter map
 * and hint text) in public mutable fields. The four shorter constructors all delegate to the
 * six-argument one, filling whatever they omit with null, or 0 for the id.
 */
package com.ixretix.cc.bean;

import com.ixretix.cc.model.ResultCallback;

import java.util.Map;

public class RequestBO {

    public int method;          // 请求方式
    public String url;          // 请求地址
    public ResultCallback event;         // 请求发起者
    public long id;             // 请求 ID
    public Map<String, String> params;  // 请求参数
    public String hintText;     // 文本提示

    /**
     * No callback and id 0; params and hintText are supplied.
     */
    public RequestBO(int method, String url, String hintText, Map<String, String> params) {
        this(method, url, null, 0, params, hintText);
    }

    /**
     * Keeps the given id but leaves params and hintText null.
     */
    public RequestBO(int method, String url, ResultCallback event, long id) {
        this(method, url, event, id, null, null);
    }

    public RequestBO(int method, String url, ResultCallback event, Map<String, String> params) {
        this(method, url, event, 0, params, null);
    }

    public RequestBO(int method, String url, ResultCallback event, Map<String, String> params, String hintText) {
        this(method, url, event, 0, params, hintText);
    }

    /**
     * The only constructor that assigns fields; the params map reference is stored directly rather
     * than copied, so later changes to that map are visible through this object.
     */
    public RequestBO(int method, String url, ResultCallback event, long id, Map<String, String> params, String hintText) {
        this.method = method;
        this.url = url;
        this.event = event;
        this.id = id;
        this.params = params;
        this.hintText = hintText;
    }

}
