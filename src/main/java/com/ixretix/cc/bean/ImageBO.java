package com.ixretix.cc.bean;

import java.io.File;

/**
 * An image chosen for upload: its local path, a thumbnail to show, and the compressed file once
 * ImageCompressTask has made it.
 */
public class ImageBO {

    private String localUrl;
    private String thumbnailUrl;
    private File compressImageFile;

    public ImageBO(LocalImage image) {
        this.localUrl = image.data;
        this.thumbnailUrl = image.thumbnailData != null ? image.thumbnailData : image.data;
    }

    public ImageBO(String path) {
        this.localUrl = path;
        this.thumbnailUrl = path;
    }

    public String getLocalUrl() { return localUrl; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public File getCompressImageFile() { return compressImageFile; }
    public void setCompressImageFile(File compressImageFile) { this.compressImageFile = compressImageFile; }
}
