/*
 * Plain holder that pairs a line-width id with its icon resource; the fields are public and
 * mutable.
 */
package com.sollatro.im.ace.data.entity;

/**
 * A line width of the sketch board: the width and its icon.
 */
public class BrushLine {

    public int id;
    public int icon;

    public BrushLine(int id, int icon) {
        this.id = id;
        this.icon = icon;
    }
}
