package com.ixretix.cc.model;

/**
 * Adds no fields; only the inherited status field is available to receivers.
 */
public class DeleteEvent extends ResultCallback {
}
