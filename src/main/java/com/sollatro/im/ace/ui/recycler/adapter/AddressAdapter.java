/*
 * Lists DAddress entries in item_address rows, showing name, contact and full address. A tap
 * passes the address to the hosting context's dealAddr, and a long press passes it to dealRemove.
 * Both happen only when that context implements AddrDeal. Binding errors are logged rather than
 * thrown.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.feature.interfc.AddrDeal;
import com.sollatro.im.ace.ui.recycler.holder.AddressHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

/**
 * 地址适配器
 */

public class AddressAdapter extends RvAdapterExV1 {

    public AddressAdapter(List data, Context context) {
        super(data, context);
    }

    /**
     * Creates full-width holders, and viewType is ignored because every row uses the same layout.
     */
    public AddressHolder createHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(RvHelper.inflateFullWidth(R.layout.item_address, parent));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddressHolder) holder, position);
    }

    /**
     * Entries must be DAddress. A wrong type or an out-of-range position is caught and logged
     * below.
     */
    public void bindHolder(AddressHolder holder, final int position) {
        try {
            final DAddress address = (DAddress) data.get(position);

            holder.tvName.setText(address.getName());
            holder.tvMobile.setText(address.getContact());
            holder.tvAddress.setText(address.getCompleteAddress());

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A context that is not an AddrDeal makes the tap a silent no-op.
                    if (context instanceof AddrDeal)
                        ((AddrDeal) context).dealAddr(address);
                }
            }, holder.itemView);

            BindHelper.bindLongClick(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (context instanceof AddrDeal)
                        ((AddrDeal) context).dealRemove(address);
                    // Returning true consumes the long press, so the ordinary click, and with it
                    // dealAddr, does not also fire for the same touch.
                    return true;
                }
            }, holder.itemView);

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
