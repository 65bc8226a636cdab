/*
 * Adapts a plain array to the wheel's count-and-label interface.
 */
package com.sollatro.im.ace.ui.widget.wheel;

import com.sollatro.im.ace.data.entity.Zone;

/**
 * An array on a wheel; regions show their name, other items their text.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // A null array reads as an empty wheel.
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int index) {
        T item = items[index];
        // Zone items show getName. Any other item goes through String.valueOf, so a null item
        // shows as "null".
        return item instanceof Zone ? ((Zone) item).getName() : String.valueOf(item);
    }
}
