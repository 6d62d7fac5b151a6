package com.ixretix.cc.activity;

/**
 * Implemented by the list fragments whose onComplete opens their compose screen.
 */
public interface OnCompleteListener {
    void onComplete();
}
