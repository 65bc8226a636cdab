/*
 * Holds the three text views of an address row, which ButterKnife fills from the item view in the
 * constructor. It extends BaseHolderV1 rather than RecyclerView.ViewHolder directly.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;
import com.sollatro.im.common.widget.slide.HelperUtils;

public class AddressHolder extends BaseHolderV1 {
    @InjectView(R.id.tv_name) public TextView tvName;
    @InjectView(R.id.tv_mobile) public TextView tvMobile;
    @InjectView(R.id.tv_address) public TextView tvAddress;

    public AddressHolder(final View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * The body is empty, so calling this changes no views.
     */
    public void bindItem(final HelperUtils.Item item) {
    }
}
