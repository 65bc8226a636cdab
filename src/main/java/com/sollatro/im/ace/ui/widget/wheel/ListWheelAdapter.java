/*
 * Adapts a list of Zone entries to a wheel, showing each zone's name; a null list counts as an
 * empty wheel.
 */
package com.sollatro.im.ace.ui.widget.wheel;

import com.sollatro.im.ace.data.entity.Zone;

import java.util.List;

/**
 * Regions on a wheel, by name.
 */
public class ListWheelAdapter implements WheelAdapter {

    private final List<Zone> zones;

    public ListWheelAdapter(List<Zone> zones) {
        this.zones = zones;
    }

    @Override
    public int getItemsCount() {
        // A null list is treated as empty, so a wheel given this adapter with no zones draws
        // nothing and ignores setCurrentItem.
        return zones == null ? 0 : zones.size();
    }

    @Override
    public String getItem(int index) {
        return zones.get(index).getName();
    }
}
