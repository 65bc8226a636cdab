/*
 * Lists courses, each an SCourse, in SCourseHolder rows from the item_scourse layout, showing
 * cover, title and a line made of class hours and duration. Rows get a click listener with no
 * action.
 */
package com.sollatro.im.ace.ui.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.data.table.SCourse;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.recycler.holder.SCourseHolder;
import com.sollatro.im.common.adapter.RvAdapterExV1;
import com.sollatro.im.common.utils.RvHelper;

import java.util.List;

public class SCourseAdapter extends RvAdapterExV1 {
    public SCourseAdapter(List data, Context context) {
        super(data, context);
    }

    public SCourseHolder createHolder(ViewGroup parent, int viewType) {
        return new SCourseHolder(RvHelper.inflateFullWidth(R.layout.item_scourse, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SCourseHolder) holder, position);
    }

    public void bindItem(SCourseHolder holder, final int position) {
        // Any exception in this method is caught below and dropped without logging.
        try {
            final SCourse item = (SCourse) data.get(position);
            GlideUtils.loadUrlCover(item.getCover(), holder.sivCover, context);
            holder.tvTitle.setText(item.getTitle());
            // Class hours, the literal "课时·" and the duration string are joined, e.g. 12 class
            // hours give "12课时·" followed by getDurationStr().
            holder.tvDuration.setText(item.getClasshour()+"课时·" + item.getDurationStr());
            // The row listener is empty, so tapping a course does nothing.
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, holder.rootView);
        } catch (Throwable e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
