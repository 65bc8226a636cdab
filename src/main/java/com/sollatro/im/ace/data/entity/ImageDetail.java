package com.sollatro.im.ace.data.entity;

import android.net.Uri;

import java.io.Serializable;

/**
 * Image URI with its size; width and height are 0 until filled in.
 */
public class ImageDetail implements Serializable {
    /**
     * Uri is held in a Serializable class, so serializing this object depends on the Uri instance
     * being serializable.
     */
    public Uri uri;
    public int width = 0;
    public int height = 0;
}
