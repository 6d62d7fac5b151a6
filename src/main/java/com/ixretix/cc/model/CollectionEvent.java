package com.ixretix.cc.model;

/**
 * Adds no fields; only the inherited response field from ResultCallback is available.
 */
public class CollectionEvent extends ResultCallback {
}
