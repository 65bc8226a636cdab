/*
 * Renders shop items as price cards in a RecyclerView and opens a detail screen on tap.
 * getItemViewType() picks the row layout from the item's primary category, and
 * onCreateViewHolder() hands that type to createToolHolder() to inflate either the plain layout or
 * the activity layout. Both layouts share ToolHolder, so onBindViewHolder() fills the same cover,
 * title and price views for either type. Any bind failure is logged and leaves the row as it was.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.actvt.ToolDetailActvt;
import com.sollatro.im.ace.ui.recycler.holder.ToolHolder;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.common.adapter.RvNormalAdapter;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

/**
 * 道具适配器
 */
public class ToolAdapter extends RvNormalAdapter {

    public ToolAdapter(List data) {
        super(data);
    }

    public ToolHolder createToolHolder(final ViewGroup parent, final int viewType) {
        // A viewType of 0 inflates item_tool and any other value inflates item_tool_actvt, for
        // example 1 for a category-21 item.
        return new ToolHolder(RvHelper.inflateFullWidth(viewType == 0 ? R.layout.item_tool : R.layout.item_tool_actvt, parent));
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            final ToolHolder toolHolder = (ToolHolder)holder;
            // The row's context must be an Activity, since it is used to start the detail screen;
            // if the cast fails the error is caught below and the row is left unbound.
            final Activity activity = (Activity)toolHolder.rootView.getContext();
            final ShopItem item = (ShopItem)data.get(position);
            GlideUtils.loadUrlCover(item.getCover(), toolHolder.ivCover, activity);
            toolHolder.tvTitle.setText(item.getTitle());
            // The current price is formatted through FUtils.formatDouble, while the old price uses
            // the item's own string, and both get a ￥ prefix.
            toolHolder.tvPrice.setText("￥" + FUtils.formatDouble(item.getPrice()));
            toolHolder.tvPricePre.setText("￥" + item.getPriceOldStr());
            toolHolder.tvPricePre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The listener captures this row's item, so the detail screen gets the item id under
            // "url" and the whole item under "tool".
            BindHelper.bindClick(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    final Intent intent = new Intent(activity, ToolDetailActvt.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", item.getId());
                    intent.putExtra("tool", item);
                    activity.startActivity(intent);
                }
            }, toolHolder.rootView);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override public int getItemViewType(final int position) {
        try {
            final ShopItem item = (ShopItem)data.get(position);
            // Category 21 maps to type 1, and every other item maps to type 0. A cast or lookup
            // failure is swallowed and also falls back to 0.
            if (item.cataprimaryid == 21) return 1;
        } catch (Throwable e) {}
        return 0;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createToolHolder(parent, viewType);
    }
}
