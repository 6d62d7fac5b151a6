package com.ixretix.cc.model;

import com.ixretix.cc.bean.StatusBO;

/**
 * Base for result events; status stays null until something assigns it.
 */
public class ResultCallback {
    public StatusBO status;
}
