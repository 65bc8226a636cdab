/*
 * Lists the user's orders, each a MyOrder, in OrderHolder rows built from item_order; the holder
 * also receives this adapter. Each row shows a total of paid sum plus delivery fee, a status label
 * for trade status 1, and a nested list of the order's items rendered by PayAdapter. Tapping the
 * row or its mask view hands the order to the hosting context, if it implements OrderDeal, but
 * only for status 1.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.entity.OrderitemsEntity;
import com.sollatro.im.ace.data.table.MyOrder;
import com.sollatro.im.ace.feature.interfc.OrderDeal;
import com.sollatro.im.ace.ui.recycler.holder.OrderHolder;
import com.sollatro.im.ace.ui.recycler.util.FullyLinearLayoutManager;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class OrderAdapter extends RvAdapterExV1 {
    public OrderAdapter(List data, Context context) {
        super(data, context);
    }

    public OrderHolder createHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(RvHelper.inflateFullWidth(R.layout.item_order, parent),this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderHolder) holder, position);
    }

    public void bindItem(OrderHolder holder, int position) {
        try{
            final MyOrder order = (MyOrder) data.get(position);
            // The total adds the delivery fee to the paid sum, e.g. 99.5 and 10 give
            // formatDouble(109.5) after the "总计 ￥" prefix.
            holder.tvTotal.setText("总计 ￥"+ FUtils.formatDouble(order.getPaysum()+order.getDeliveryfee()));
            // INVISIBLE keeps the label's space, so rows line up whether or not the status shows.
            if(order.getTradestatus()==1)holder.tvStatus.setVisibility(View.VISIBLE);
            else holder.tvStatus.setVisibility(View.INVISIBLE);
            List<OrderitemsEntity> list = order.getOrderitemsObj();
            try {
              // The Boolean tag marks a nested list that is already set up; addItemDecoration adds
              // another divider on each call, so without this check a recycled holder would gain a
              // divider on every bind.
              Object o=  holder.rvNeedpay.getTag();
                // A tag of some other type fails the cast; that is caught below, logged, and
                // binding goes on.
                if(o==null|| !((boolean) o)) {
                    holder.rvNeedpay.setLayoutManager(new FullyLinearLayoutManager(context, 1.0F));
                    holder.rvNeedpay.addItemDecoration(RvDHelper.createSpecialDividerDecoration(context, true, true));
                    holder.rvNeedpay.setTag(true);
                }
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            // A new PayAdapter is set on every bind with this order's items, replacing the one
            // from the holder's last order.
            holder.rvNeedpay.setAdapter(new PayAdapter(list,context));

            BindHelper.bindClicks(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the status and the context type must match before the order is handed
                    // on.
                    if(order.getTradestatus()==1&&context instanceof OrderDeal){
                        ((OrderDeal)context).dealOrder(order);
                    }

                }
            },new View[]{holder.rootView,holder.vOrderMask});
        }catch (Throwable e) {
            // Failures while binding are logged and leave the row partly filled.
            LogUtils.e(e);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
