package com.ixretix.cc.model;

import java.util.List;

public class UploadEvent {
    public List<String> tags;
    public boolean isPublic;

    /**
     * Keeps the tags list reference, so later changes to that list show through.
     */
    public UploadEvent(List<String> tags, boolean isPublic) {
        this.tags = tags;
        this.isPublic = isPublic;
    }
}
