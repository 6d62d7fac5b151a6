package com.ixretix.cc.model;

/**
 * Adds no fields; only the inherited response field is available to receivers.
 */
public class DeleteEvent extends ResultCallback {
}
