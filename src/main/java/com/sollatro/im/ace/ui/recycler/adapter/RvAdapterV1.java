/*
 * Abstract RecyclerView adapter that holds a raw item List and leaves holder creation and binding
 * to subclasses. The count treats a null list as empty, and every position reports the DEFAULT
 * view type unless a subclass overrides it.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.support.v7.widget.RecyclerView;

import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.common.utils.RvHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Work for RecyclerView.
 *
 * @param <VH> The ViewHolder type.
 */
public abstract class RvAdapterV1<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Core value.
     */
    protected List items = new ArrayList();

    public RvAdapterV1() {
        items = new ArrayList();
    }

    public RvAdapterV1(List items) {
        // Keeps the given list reference; a null list gives a count of 0.
        this.items = items;
    }

    /* Override method */

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    /* Public method */

    public void setItems(List items) {
        // Only swaps the reference; the RecyclerView sees the new items after the caller sends a
        // change notification.
        this.items = items;
    }

    protected int getItemTotal() {
        return RvHelper.getCount(items);
    }

    @Override
    public int getItemViewType(int position) {
        return RvDHelper.ViewType.DEFAULT.ordinal();
    }

    public List getItems() {
        return items;
    }
}
