/*
 * Shows colour swatches in a RecyclerView and checks the row whose colour matches selectedColor.
 * Each bind sets the check state, fills the swatch with an opaque ColorDrawable of the entry's
 * colour and attaches a click handler. A click stores the colour, asks for every row to be rebound
 * and passes the colour to the BrushColorSelect listener.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.entity.BrushColor;
import com.sollatro.im.ace.ui.recycler.adapter.RvAdapterV1;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;

import java.util.List;

public class BrushColorAdapter extends RvAdapterV1 {
    public BrushColorSelect listener;


    /**
     * Colour of the checked swatch; it stays 0 until a click or outside code sets it, and until
     * then only an entry whose opaque form equals the opaque form of 0 is checked.
     */
    public int selectedColor;

    public BrushColorAdapter(List mData, BrushColorSelect listener) {
        super(mData);
        this.listener = listener;
    }

    public BrushColorHolder createHolder(ViewGroup parent, int viewType) {
        return new BrushColorHolder(RvHelper.inflateView(R.layout.item_brush_color, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BrushColorHolder) holder, position);
    }

    public void bindHolder(BrushColorHolder holder, final int position) {
        try {
            // Each item must be a BrushColor; a wrong type or a bad position throws and is caught
            // below.
            final BrushColor brushColor = (BrushColor) items.get(position);

            // Both the stored value and the entry colour are forced opaque before the comparison,
            // so alpha does not affect the match.
            if (ResUtils.forceOpaque(selectedColor) == ResUtils.forceOpaque(brushColor.color)) {
                holder.rbBrush.setChecked(true);
            } else {
                holder.rbBrush.setChecked(false);
            }
            // Logs the entry colour together with two fixed reference colours, at error level, on
            // every bind.
            LogUtils.e(new Integer[]{brushColor.color, Color.RED, Color.WHITE});
            // The swatch is drawn in the opaque form, so an entry that carries alpha still appears
            // fully solid.
            ColorDrawable colorDrawable = new ColorDrawable(ResUtils.forceOpaque(brushColor.color));
            holder.ivBrushColor.setImageDrawable(colorDrawable);
            holder.ivBrushColor.invalidate();


            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour value is stored here and handed to the listener.
                    selectedColor = brushColor.color;
                    notifyDataSetChanged();
                    // The listener gets the entry colour exactly as stored, alpha included, and
                    // not the opaque form used for drawing and matching.
                    listener.onColorSelected(brushColor.color);
                }
            }, holder.itemView);
        } catch (Throwable t) {
            // A failure is only logged; the row keeps whatever the bind had set before it threw.
            LogUtils.e(t);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
