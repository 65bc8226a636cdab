/*
 * An empty holder class for an empty nested Item type.
 */
package com.sollatro.im.common.widget.slide;

/**
 * Slide helpers; Item is the row data a slide row binds.
 */
public class HelperUtils {

    public static class Item {
    }
}
