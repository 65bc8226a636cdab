/*
 * Stand-in for Karumi's HeaderRecyclerViewAdapter (com.karumi:headerrecyclerview, not served here): a
 * RecyclerView adapter with an optional header row before its items. Only the members the app uses.
 */
package com.karumi.headerrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * F is never used in this stub, which has no footer row, while the library's adapter can also
 * place a footer after the items, with its own create and bind hooks.
 */
public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F>
        extends RecyclerView.Adapter<VH> {

    private static final int TYPE_HEADER = -2;
    private static final int TYPE_ITEM = -1;

    private H header;
    private List<T> items = Collections.emptyList();

    public void setHeader(H header) {
        this.header = header;
    }


    public void setItems(List<T> items) {
        this.items = items;
    }

    protected T getItem(int position) {
        return items.get(header != null ? position - 1 : position);
    }

    @Override
    public int getItemCount() {
        return (header != null ? 1 : 0) + (items == null ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return header != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    protected abstract VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(VH holder, int position);

    protected abstract void onBindItemViewHolder(VH holder, int position);
}
