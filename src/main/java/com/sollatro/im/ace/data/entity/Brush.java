/*
 * Plain holder that pairs a brush id with an icon resource and a display name; the fields are
 * public and mutable.
 */
package com.sollatro.im.ace.data.entity;

/**
 * A brush of the sketch board: its SketchView brush id, icon and name.
 */
public class Brush {

    public int id;
    public int icon;
    public String name;

    public Brush(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }
}
