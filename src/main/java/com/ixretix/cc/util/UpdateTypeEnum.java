/*
 * Marks a list load as a refresh or as loading more items.
 */
package com.ixretix.cc.util;

public enum UpdateTypeEnum {

    REFRESH,
    LOAD_MORE
}
