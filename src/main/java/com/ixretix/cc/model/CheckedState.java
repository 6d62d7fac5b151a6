/*
 * Holds one public checked flag, set by the constructor and changeable afterwards.
 */
package com.ixretix.cc.model;

public class CheckedState {
    public boolean checked;

    public CheckedState(boolean checked) {
        this.checked = checked;
    }
}
