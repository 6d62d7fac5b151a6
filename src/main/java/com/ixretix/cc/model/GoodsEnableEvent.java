/*
 * Holds one public enabled flag, set by the constructor and changeable later.
 */
package com.ixretix.cc.model;

public class GoodsEnableEvent {
    public boolean enabled;

    public GoodsEnableEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
