/*
 * Holds the single TextView of a row. The constructor binds tvNav through ButterKnife after
 * passing the item view to the base holder.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;

public class NavHolder extends BaseHolderV1 {

    @InjectView(R.id.tv_nav)
    public TextView tvNav;

    public NavHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
