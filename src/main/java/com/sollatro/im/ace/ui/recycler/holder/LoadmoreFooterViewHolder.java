/*
 * Wraps a footer item view as a plain RecyclerView.ViewHolder, with no child views bound and no
 * ButterKnife call.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadmoreFooterViewHolder extends RecyclerView.ViewHolder {
    public LoadmoreFooterViewHolder(View itemView) {
        super(itemView);
    }

}
