/*
 * Keeps one Volley RequestQueue for the app. init must run before getInstance or peekInstance,
 * which both return null until then, and a second init replaces the instance with a new queue.
 */
package com.ixretix.cc.util.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue, created by init from the Application.
 */
public class RequestManager {
    private static RequestManager instance;
    private final RequestQueue requestQueue;

    private RequestManager(Context context) {
        // The application context keeps the queue from holding on to an Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static void init(Context context) {
        instance = new RequestManager(context);
    }

    public static RequestManager peekInstance() {
        return instance;
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
