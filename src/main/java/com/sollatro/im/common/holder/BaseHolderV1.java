/*
 * A RecyclerView.ViewHolder that also exposes its item view and, if given, the RvAdapterExV1 that
 * created it.
 */
package com.sollatro.im.common.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sollatro.im.common.adapter.RvAdapterExV1;

/**
 * Base of the list rows: keeps the row's view and, where given, the adapter that made it.
 */
public class BaseHolderV1 extends RecyclerView.ViewHolder {

    public View rootView;
    /**
     * Stays null when the one-argument constructor is used.
     */
    public RvAdapterExV1 adapter;

    public BaseHolderV1(View itemView) {
        super(itemView);
        // Refers to the same view as itemView, kept under another name.
        rootView = itemView;
    }

    public BaseHolderV1(View itemView, RvAdapterExV1 adapter) {
        this(itemView);
        this.adapter = adapter;
    }
}
