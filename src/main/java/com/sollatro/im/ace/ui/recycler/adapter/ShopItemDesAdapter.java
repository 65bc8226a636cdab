/*
 * Shows a product's description photos, one per row: each data entry is a ShopItem.PhotoEntity
 * whose URL is loaded into the ShopItemDesHolder's image view. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindItem.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.recycler.holder.ShopItemDesHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class ShopItemDesAdapter extends RvAdapterExV1{
        public ShopItemDesAdapter(List data, Context context) {
            super(data, context);
        }

        public ShopItemDesHolder createHolder(ViewGroup parent, int viewType) {
            // Full width but WRAP_CONTENT height, so each photo row is sized by its content
            // instead of a fixed height.
            return new ShopItemDesHolder(RvHelper.inflateWithSize(R.layout.item_shopitem_des, parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ShopItemDesHolder) holder, position);
        }

        public void bindItem(ShopItemDesHolder holder, int position) {
            try{
                // Every entry must be a photo entity; any other type fails here and is logged.
                ShopItem.PhotoEntity cover = (ShopItem.PhotoEntity) data.get(position);
                // Uses the loadUrlCoverDefault variant of GlideUtils rather than loadUrlCover.
                GlideUtils.loadUrlCoverDefault(cover.getUrl(), holder.ivPhoto, context);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }
