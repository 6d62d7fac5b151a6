package com.ixretix.cc.model;

import com.ixretix.cc.bean.StatusBO;

/**
 * Base for result events; response stays null until something assigns it.
 */
public class ResultCallback {
    public StatusBO response;
}
