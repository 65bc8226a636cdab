/*
 * Shows a list of brush line entries in a RecyclerView, each row with an icon and a check box. The
 * row whose id matches selectedId is checked. A click stores that entry's id, asks for every row
 * to be rebound and passes the whole BrushLine entry to the BrushLineSelect listener.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.entity.BrushLine;
import com.sollatro.im.ace.ui.recycler.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class BrushLineAdapter extends RvAdapterV1 {
    public BrushLineSelect listener;

    /**
     * Held as a float but compared after rounding; it starts at 0, so an entry with id 0 is
     * checked before any click.
     */
    public float selectedId;

    public BrushLineAdapter(List mData, BrushLineSelect listener) {
        super(mData);
        this.listener = listener;
    }

    public BrushLineHolder createHolder(ViewGroup parent, int viewType) {
        return new BrushLineHolder(RvHelper.inflateView(R.layout.item_brush_line, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BrushLineHolder) holder, position);
    }

    public void bindHolder(BrushLineHolder holder, final int position) {
        try {
            // Each item must be a BrushLine; a wrong type or a bad position throws and is caught
            // below.
            final BrushLine brushLine = (BrushLine) items.get(position);
            // Storing id 3 gives 3.0f, which Math.round turns back into 3, so only the row with id
            // 3 is checked.
            if (Math.round(selectedId) == brushLine.id) {
                holder.rbBrush.setChecked(true);
            } else {
                holder.rbBrush.setChecked(false);
            }
            holder.ivBrushIcon.setImageResource(brushLine.icon);

            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = brushLine.id;
                    notifyDataSetChanged();
                    // Unlike the other adapters, this one passes the whole entry to its listener
                    // instead of only a number.
                    listener.onBrushLineSelected(brushLine);
                }
            }, holder.itemView);
        } catch (Throwable t) {
            LogUtils.e(t);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
