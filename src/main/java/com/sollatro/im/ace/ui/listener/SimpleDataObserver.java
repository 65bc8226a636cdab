/*
 * Adapter data observer in which every callback only calls the RecyclerView.AdapterDataObserver
 * default, so an instance reacts to no change on its own. A subclass overrides just the callbacks
 * it cares about, and the rest stay no-ops.
 */
package com.sollatro.im.ace.ui.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 简化的数据监听器
 */
public class SimpleDataObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onChanged() {
        super.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
    }

    /**
     * The library default of this payload variant calls the two-argument onItemRangeChanged, so
     * overriding only that one also covers payload updates.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
    }
}
