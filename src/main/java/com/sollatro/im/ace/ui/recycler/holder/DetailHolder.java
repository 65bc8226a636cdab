/*
 * Holds three TextViews of a detail row. The constructor fills them through ButterKnife after the
 * base holder takes the item view.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;

public class DetailHolder extends BaseHolderV1 {

    @InjectView(R.id.tv_type)
    public TextView tvType;
    @InjectView(R.id.tv_create)
    public TextView tvCreate;
    @InjectView(R.id.tv_amount)
    public TextView tvAmount;

    public DetailHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
