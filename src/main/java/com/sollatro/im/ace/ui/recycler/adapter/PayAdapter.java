/*
 * Binds purchase line items to PayHolder rows from item_pay, showing cover, title, price with a ￥
 * prefix and count with an X prefix. Each entry may be a MyCartItem, whose product details come
 * from its nested ShopItem, or an OrderitemsEntity, which carries them directly; OrderAdapter uses
 * it for the order items it shows.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.entity.OrderitemsEntity;
import com.sollatro.im.ace.data.table.MyCartItem;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.recycler.holder.PayHolder;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class PayAdapter extends RvAdapterExV1 {
    public PayAdapter(List data, Context context) {
        super(data, context);
    }

    public PayHolder createHolder(ViewGroup parent, int viewType) {
        return new PayHolder(RvHelper.inflateFullWidth(R.layout.item_pay, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PayHolder) holder, position);
    }

    public void bindItem(PayHolder holder, int position) {
        // Only MyCartItem is tested; every other entry is treated as an OrderitemsEntity.
        if(data.get(position) instanceof MyCartItem) {
            try{
                MyCartItem item = (MyCartItem) data.get(position);
                ShopItem shop = item.getShopitemObj();

                // A cart item without a shop item leaves the row's fields as they are.
                if(shop != null) {
                    GlideUtils.loadUrlCover(shop.getCover(), holder.ivCover, context);
                    holder.tvTitle.setText(shop.getTitle());
                    holder.tvPrice.setText("￥"+FUtils.formatDouble(shop.getPrice()));
                    // Count comes from the cart item, while cover, title and price come from its
                    // ShopItem; a count of 2 shows "X2".
                    holder.tvOrderNum.setText("X"+item.getCount());
                }


            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }else {
            try {
                // An entry of any other type fails this cast and is logged below.
                OrderitemsEntity shop = (OrderitemsEntity) data.get(position);
                // A null entry fails the instanceof test above, passes this cast as null and is
                // skipped here.
                if(shop != null) {
                    GlideUtils.loadUrlCover(shop.getCover(), holder.ivCover, context);
                    holder.tvTitle.setText(shop.getTitle());
                    holder.tvPrice.setText("￥"+FUtils.formatDouble(shop.getPrice()));
                    holder.tvOrderNum.setText("X"+shop.getCount());
                }


            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
