/*
 * Wraps an ImageBO list by reference; nothing is copied, and null is accepted.
 */
package com.ixretix.cc.model;

import com.ixretix.cc.bean.ImageBO;

import java.util.List;

public class ImageListEvent {
    public List<ImageBO> images;

    public ImageListEvent(List<ImageBO> images) {
        this.images = images;
    }
}
