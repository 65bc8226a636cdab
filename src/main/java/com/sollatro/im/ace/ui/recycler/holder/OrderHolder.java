/*
 * Holds the views of an order row, including rvNeedpay, a RecyclerView nested inside the row.
 * There are two constructors, with and without an RvAdapterExV1; both bind the same four fields
 * from itemView.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.holder.BaseHolderV1;

public class OrderHolder extends BaseHolderV1 {
    @InjectView(R.id.tv_total)
    public TextView tvTotal;
    @InjectView(R.id.tv_status)
    public TextView tvStatus;
    /**
     * Only the nested RecyclerView is bound here; its layout manager and adapter are not set in
     * this class.
     */
    @InjectView(R.id.rv_needpay)
    public RecyclerView rvNeedpay;
    @InjectView(R.id.v_order_mask)
    public View vOrderMask;

    public OrderHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Passes adapter on to BaseHolderV1 and then injects exactly as the one-argument constructor
     * does, so the fields are set the same way whichever constructor is used.
     */
    public OrderHolder(View itemView, RvAdapterExV1 adapter) {
        super(itemView, adapter);
        ButterKnife.inject(this, itemView);
    }
}
