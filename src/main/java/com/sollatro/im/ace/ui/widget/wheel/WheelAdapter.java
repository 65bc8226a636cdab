/*
 * The item count and the display text that WheelView reads from its data.
 */
package com.sollatro.im.ace.ui.widget.wheel;

/**
 * The items of a wheel.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
