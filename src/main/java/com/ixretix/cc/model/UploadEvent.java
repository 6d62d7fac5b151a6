package com.ixretix.cc.model;

import java.util.List;

public class UploadEvent {
    public List<String> images;
    public boolean success;

    /**
     * Keeps the images list reference, so later changes to that list show through.
     */
    public UploadEvent(List<String> images, boolean success) {
        this.images = images;
        this.success = success;
    }
}
