/*
 * Adapter that wraps another adapter and places a list of header views before its rows and a list
 * of footer views after them. Positions fall into three ranges: headers, then the wrapped
 * adapter's rows shifted by the header count, then footers. getItemViewType marks headers as -1
 * and everything past the content as -2, and it saves the position it was asked about in a field.
 * onCreateViewHolder reads that field to choose the header or footer view. Header and footer rows
 * are never bound; only content rows are passed on to the wrapped adapter.
 */
package com.sollatro.im.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 *description： multiple head or foot , 可以有多个头部
 */
public class RecyclerWrapAdapter extends  RecyclerView.Adapter implements WrapperAdapter{


    /**
     * 多个头或脚部
     */
    private ArrayList<View> headerViews;
    private ArrayList<View> footerViews;


    /**
     * 使用一个空来阻止额外分配
     */
    static final ArrayList<View> EMPTY_VIEWS = new ArrayList<View>();


    /**
     * 真实的 内容
     */
    private  RecyclerView.Adapter adapter ;
    /**
     * Header and footer lists are kept by reference, so later changes to them change the counts
     * this wrapper reports.
     */
    public RecyclerWrapAdapter( ArrayList<View>  headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter){
         this.adapter = adapter ;
        if (headerViews == null) {
            this.headerViews = EMPTY_VIEWS;
        } else {
            this.headerViews = headerViews;
        }

        if (footerViews == null) {
            this.footerViews = EMPTY_VIEWS;
        } else {
            this.footerViews = footerViews;
        }
    }


    @Override
    public int getItemCount() {
        if (adapter != null) {
            // With 2 headers, 1 footer and 5 content rows this returns 8.
            return getHeadersCount() + getFootersCount() + adapter.getItemCount();
        } else {
            return getHeadersCount() + getFootersCount();
        }
    }


    @Override
    public long getItemId(int position) {
        final int numHeaders = getHeadersCount();
        // Only content positions get the wrapped adapter's id; header and footer positions get
        // NO_ID.
        if (adapter != null && position >= numHeaders) {
            final int adjPosition = position - numHeaders;
            final int adapterCount = adapter.getItemCount();
            if (adjPosition < adapterCount) {
                return adapter.getItemId(adjPosition);
            }
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int numHeaders = getHeadersCount();
        // Header and footer views are shown as given, so nothing is bound for them; the
        // adjPosition check below also skips footer positions.
        if (position < numHeaders) {
            return;
        }

        final int adjPosition = position - numHeaders;
        if (adapter != null) {
            final int adapterCount = adapter.getItemCount();
            if (adjPosition < adapterCount) {
                //noinspection unchecked
                adapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }



    public int getHeadersCount() {
        return headerViews.size();
    }


    /**
     * @see RecyclerView.Adapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        // 头部返回 -1，内容之外的位置返回 -2
        this.position = position ;
        // With 2 headers and 5 content rows, positions 0–1 give -1, positions 2–6 give the wrapped
        // types for rows 0–4, and position 7 onward gives -2.
        final int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            return -1;
        }

        final int adjPosition = position - numHeaders;
        if (adapter != null) {
            final int adapterCount = adapter.getItemCount();
            if (adjPosition < adapterCount) {
                return adapter.getItemViewType(adjPosition);
            }
        }
        return -2;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A wrapped adapter view type equal to -1 or -2 would be taken here as a header or footer.
        if (viewType == -1) {
            // The row position saved by getItemViewType picks which header or footer view to show.
            return new HeaderViewHolder(headerViews.get(position));
        } else if (viewType == -2) {
            // The footer index is the saved position minus the headers and content rows: with 2
            // headers, 5 rows and position 8, this is footerViews.get(1).
            return new HeaderViewHolder(footerViews.get(position - getHeadersCount() - (adapter != null ? adapter.getItemCount() : 0)));
        }
        // A null adapter can't reach this line, because without one every type is -1 or -2.
        return adapter.onCreateViewHolder(parent, viewType);
    }



    public int getFootersCount() {
        return footerViews.size();
    }



    @Override
    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }


    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Last position passed to getItemViewType, shared between that call and onCreateViewHolder.
     */
    private int  position ;


}
