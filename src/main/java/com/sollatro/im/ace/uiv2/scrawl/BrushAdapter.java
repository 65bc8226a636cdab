/*
 * Shows a list of brushes in a RecyclerView and checks the box on the row whose brush id equals
 * selectedId. Each bind sets that row's check state, icon and name from the Brush at its position,
 * then attaches a click handler. A click stores the brush id, asks for every row to be rebound and
 * then passes the id to the BrushSelect listener.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.entity.Brush;
import com.sollatro.im.ace.ui.recycler.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class BrushAdapter extends RvAdapterV1 {
    public BrushSelect listener;

    /**
     * Id of the checked brush; it starts at 0, so a brush with id 0 is shown checked before any
     * click.
     */
    public int selectedId = 0;

    public BrushAdapter(List mData, BrushSelect listener) {
        super(mData);
        this.listener = listener;
    }

    public BrushHolder createHolder(ViewGroup parent, int viewType) {
        return new BrushHolder(RvHelper.inflateView(R.layout.item_brush, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds BrushHolder rows.
        bindHolder((BrushHolder) holder, position);
    }

    public void bindHolder(BrushHolder holder, final int position) {
        try {
            // Each item must be a Brush; a wrong type or a bad position throws here and is handled
            // by the catch below.
            final Brush brush = (Brush) items.get(position);
            if (selectedId == brush.id) {
                holder.rbBrush.setChecked(true);
            } else {
                holder.rbBrush.setChecked(false);
            }
            holder.ivBrushIcon.setImageResource(brush.icon);
            holder.tvBrushName.setText(brush.name);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = brush.id;
                    // Every row is rebound, so the previous choice loses its check.
                    notifyDataSetChanged();
                    // The listener runs after the rebind has been requested and receives the id
                    // that was just stored.
                    listener.onBrushSelected(brush.id);
                }
            }, holder.itemView);
        } catch (Throwable t) {
            // A failure is only logged, so the row keeps whatever the bind had set before it
            // threw.
            LogUtils.e(t);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
