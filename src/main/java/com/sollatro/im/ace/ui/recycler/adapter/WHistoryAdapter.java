/*
 * Shows history entries as rows in a RecyclerView using one detail layout. Each row's text comes
 * entirely from the WHistory item's display getters.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.table.WHistory;
import com.sollatro.im.ace.ui.recycler.holder.DetailHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class WHistoryAdapter extends RvAdapterExV1 {

    public WHistoryAdapter(List data, Context context) {
        super(data, context);
    }

    public DetailHolder createDetailHolder(final ViewGroup parent, final int viewType) {
        // viewType is ignored, so every row uses item_detail.
        return new DetailHolder(RvHelper.inflateFullWidth(R.layout.item_detail, parent));
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindDetail((DetailHolder)holder, position);
    }

    public void bindDetail(final DetailHolder holder, final int position) {
        try {
            final WHistory item = (WHistory)data.get(position);
            // The type label and status string are joined with no separator between them.
            holder.tvType.setText(item.getTypeCh() + item.getStatusString());
            holder.tvCreate.setText(item.getCreatedDisplay());
            holder.tvAmount.setText(item.getAmountDisplay());
        } catch (final Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createDetailHolder(parent, viewType);
    }
}
