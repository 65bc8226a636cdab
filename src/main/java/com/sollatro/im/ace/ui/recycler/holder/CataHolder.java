/*
 * Holds the single RadioButton of a row. The constructor binds rbCata through ButterKnife right
 * after handing the item view to the base holder.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;

public class CataHolder extends BaseHolderV1 {

    @InjectView(R.id.rb_cata)
    public RadioButton rbCata;

    public CataHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
