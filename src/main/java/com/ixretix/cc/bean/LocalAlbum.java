package com.ixretix.cc.bean;

import java.util.ArrayList;

/**
 * An album (media store bucket) and the images found in it.
 */
public class LocalAlbum {

    public ArrayList<LocalImage> localImageList;
    public String bucketDisplayName;
    public Long bucketID;
    public String mimeType;
    public int count;
}
