/*
 * Abstract typed RecyclerView adapter over a raw list that also holds a Context and an optional
 * HolderEvtListener. Subclasses create and bind holders. onChildClick is how a tap on a view
 * inside a row reaches the listener, along with the view id, position and holder. Every row
 * reports RvHelper's DEFAULT view type unless a subclass overrides it.
 */
package com.sollatro.im.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sollatro.im.common.holder.BaseHolderV1;
import com.sollatro.im.common.listener.HolderEvtListener;
import com.sollatro.im.common.utils.RvHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 扩展版本  在基本版本之上持有 Context 与 HolderEvtListener
 */

public abstract class RvAdapterExV1<VH extends  RecyclerView.ViewHolder >  extends RecyclerView.Adapter<VH> {


    protected List data;

    public Context context;

    public HolderEvtListener listener;


    public RvAdapterExV1(List data, Context context) {
        // The new empty list is replaced by the argument on the next line, so passing null leaves
        // data null.
        this.data = new ArrayList<>();
        this.data = data;
        this.context = context;
    }

    public RvAdapterExV1(List data, Context context, HolderEvtListener listener) {
        this.data = new ArrayList<>();
        this.data = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setData(null) empties the view without throwing.
        return data == null ? 0 : data.size();
    }

    /** A tap on a view inside a row, passed on to the listener. */
    public void onChildClick(int viewId, int position, BaseHolderV1 holder) {
        // With no listener set, the tap is dropped.
        if (listener != null) {
            listener.onHolderEvt(viewId, position, holder);
        }
    }

    public void setListener(HolderEvtListener listener) {
        this.listener = listener;
    }

    /**
     * Only the reference changes; callers must notify the adapter afterwards for RecyclerView to
     * redraw.
     */
    public void setData(List data) {
        this.data = data;
    }


    @Override
    public int getItemViewType(int position) {
        // The DEFAULT ordinal is the same for every position, so all rows share one holder pool.
        return    RvHelper.ViewType.DEFAULT.ordinal();
    }

    //-----------------------Get/Set ------------------------------------------

    public HolderEvtListener getListener() {
        return listener;
    }

    protected int getDataViewType() {
        return RvHelper.getCount(data);
    }

    public List getData() {
        return data;
    }
}
