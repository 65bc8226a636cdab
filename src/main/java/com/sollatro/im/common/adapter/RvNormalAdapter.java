/*
 * Untyped abstract RecyclerView adapter holding a raw data list, with a helper that inflates item
 * layouts at full width. Subclasses create and bind holders; both counts treat a null list as
 * empty.
 */
package com.sollatro.im.common.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 最基本的 ---
 * 只持有数据列表，并提供填充 item 布局的方法
 */
public abstract class RvNormalAdapter extends RecyclerView.Adapter {


    /**
     * this data
     */
    protected List data;


    public RvNormalAdapter() {
        this.data = new ArrayList<>();
    }

    public RvNormalAdapter(List data) {
        this.data = new ArrayList<>();
        this.data = data;
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    // 填充 布局
    protected View inflateItemView(@LayoutRes int id, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own root params be resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        // The inflated params are then replaced with LinearLayout params, MATCH_PARENT wide and
        // WRAP_CONTENT tall, whatever the layout file declared.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        return itemView;
    }


    /**
     * set data
     * @param data
     */
    public void setData(List data) {
        this.data = data;
    }


    /**
     * Same value as getItemCount, for use inside subclasses.
     */
    protected int getDataCount() {
        return data == null ? 0 : data.size();
    }

    //-----------------------Get ------------------------------------------


    public List getData() {
        return data;
    }
}
