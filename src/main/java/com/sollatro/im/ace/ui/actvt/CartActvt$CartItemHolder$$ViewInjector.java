/*
 * Binds the six row views of a cart list item to the holder's public fields and nulls them again
 * on reset. Each lookup is required, so the row layout must contain all six ids or inject fails,
 * naming the missing field.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.NumLayout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class CartActvt$CartItemHolder$$ViewInjector<T extends CartActvt.CartItemHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_cartitem, "field 'cbCartitem'");
    target.cbCartitem = finder.castView(view, R.id.cb_cartitem, "field 'cbCartitem'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    // The layout id tv_item_num feeds the field tvNum, so renaming either side must keep this
    // pairing.
    view = finder.findRequiredView(source, R.id.tv_item_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_item_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.numlayout_item, "field 'mNumLayout'");
    target.mNumLayout = finder.castView(view, R.id.numlayout_item, "field 'mNumLayout'");
  }

  @Override public void reset(T target) {
    target.cbCartitem = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvSum = null;
    target.tvNum = null;
    target.mNumLayout = null;
  }
}
