/*
 * Abstract typed RecyclerView adapter that holds only a raw data list, leaving holder creation and
 * binding to subclasses. The item count treats a null list as empty, and every position reports
 * RvHelper's DEFAULT view type unless overridden.
 */
package com.sollatro.im.common.adapter;

import android.support.v7.widget.RecyclerView;

import com.sollatro.im.common.utils.RvHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本版本   只关注 Holder 与 Data
 * 这种方式是内部不包含 View 比如 TextView ImageView （我们只需要关注 item 布局）
 */

public abstract class RvAdapterV1<VH extends  RecyclerView.ViewHolder >  extends RecyclerView.Adapter<VH> {


    /**
     * this data
     */
    protected List data;


    public RvAdapterV1() {
        this.data = new ArrayList<>();
    }

    public RvAdapterV1(List data) {
        this.data = new ArrayList<>();
        // The argument replaces the list just created, so passing null leaves data null.
        this.data = data;
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * set data
     * @param data
     */
    public void setData(List data) {
        // Only the reference changes; notify the adapter afterwards so RecyclerView redraws.
        this.data = data;
    }


    protected int getDataViewType() {
        return RvHelper.getCount(data);
    }


    @Override
    public int getItemViewType(int position) {
        return  RvHelper.ViewType.DEFAULT.ordinal();
    }

    //-----------------------Get ------------------------------------------

    public List getData() {
        return data;
    }
}
