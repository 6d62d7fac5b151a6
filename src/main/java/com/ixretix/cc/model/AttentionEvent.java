/*
 * Declares an event that adds nothing to ResultCallback's inherited response field.
 */
package com.ixretix.cc.model;

public class AttentionEvent extends ResultCallback {
}
