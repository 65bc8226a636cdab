/*
 * Single-choice category list in which each row is a checkable button with a fixed height from
 * item_cata_height. selectedPosition records the checked row. A tap updates it, rebinds every row
 * so exactly one row is checked, and posts a MainEvent carrying code 1201 and the tapped position
 * on the default EventBus.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.table.Cata;
import com.sollatro.im.ace.ui.recycler.holder.CataHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 分类适配器
 */

public class CataAdapter extends RvAdapterExV1 {

    /**
     * Set through the constructor or setSelectedPosition. Neither rebinds the rows, so a change
     * from outside needs a notify to show.
     */
    public int selectedPosition = 0;

    public CataAdapter(List data, Context context, int selectedPosition) {
        super(data, context);
        this.selectedPosition = selectedPosition;
    }

    public CataHolder createHolder(ViewGroup parent, int viewType) {
        return new CataHolder(RvHelper.inflateWithSize(R.layout.item_cata,
                parent,
                RecyclerView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.item_cata_height)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CataHolder) holder, position);
    }

    /**
     * For example, with row 0 selected and row 2 tapped, selectedPosition becomes 2 and
     * notifyDataSetChanged rebinds all rows. Row 0 is unchecked, row 2 is checked, and the event
     * carries 2.
     */
    public void bindHolder(CataHolder holder, final int position) {

        try {
            final Cata entity = (Cata) data.get(position);

            holder.rbCata.setText(entity.getName());
            // Checked state is set on every bind so recycled buttons do not keep a stale check.
            holder.rbCata.setChecked(selectedPosition == position);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    // The whole list is refreshed because the previously checked row may be
                    // anywhere.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new MainEvent(1201, position));
                }
            }, holder.rbCata);


        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
