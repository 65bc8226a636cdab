/*
 * Connects ToolDetailActvt's view fields to the views of its layout and clears them again. inject
 * looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it on the target, while reset sets the same fields back to null. Both
 * methods must cover the same fields, so a field added to the activity needs an entry in each. Ids
 * looked up with findRequiredView must exist in the layout; tv_right and iv_right may be absent
 * and then leave their fields null.
 */
package com.sollatro.im.ace.ui.actvt;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.NumLayout;
import com.sollatro.im.common.widget.indicator.CirclePageIndicator;

public class ToolDetailActvt$$ViewInjector<T extends ToolDetailActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is required, so the click listener below is attached without a null check; a
    // layout lacking iv_left makes findRequiredView throw, with the quoted field description in
    // the message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // Taps go through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeated
    // taps, and then call the activity's goBack with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.tvMid = finder.castView(finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // findOptionalView returns null instead of throwing when tv_right is missing, and castView
    // passes that null through, so tvRight may be null after injection; iv_right below is handled
    // the same way.
    target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.tbNormal = finder.castView(finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.vpDisplay = finder.castView(finder.findRequiredView(source, R.id.vp_display, "field 'vpDisplay'"), R.id.vp_display, "field 'vpDisplay'");
    target.vpiDoor = finder.castView(finder.findRequiredView(source, R.id.vpi_door, "field 'vpiDoor'"), R.id.vpi_door, "field 'vpiDoor'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvDelivery = finder.castView(finder.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery'"), R.id.tv_delivery, "field 'tvDelivery'");
    target.ivDetail = finder.castView(finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'"), R.id.iv_detail, "field 'ivDetail'");
    target.rvDes = finder.castView(finder.findRequiredView(source, R.id.rv_des, "field 'rvDes'"), R.id.rv_des, "field 'rvDes'");
    target.llDes = finder.castView(finder.findRequiredView(source, R.id.ll_des, "field 'llDes'"), R.id.ll_des, "field 'llDes'");
    target.mNumLayout = finder.castView(finder.findRequiredView(source, R.id.numlayout_main, "field 'mNumLayout'"), R.id.numlayout_main, "field 'mNumLayout'");
    target.tvCourse = finder.castView(finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'"), R.id.tv_course, "field 'tvCourse'");
    target.tvAdd = finder.castView(finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'"), R.id.tv_add, "field 'tvAdd'");
    target.ivCart = finder.castView(finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart'"), R.id.iv_cart, "field 'ivCart'");
    target.llShop = finder.castView(finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'"), R.id.ll_shop, "field 'llShop'");
  }

  /**
   * Nulls every field that inject set, so the activity stops holding references to its views once
   * they are released.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.tbNormal = null;
    target.ivRight = null;
    target.vpDisplay = null;
    target.vpiDoor = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvDelivery = null;
    target.ivDetail = null;
    target.rvDes = null;
    target.llDes = null;
    target.mNumLayout = null;
    target.tvCourse = null;
    target.tvAdd = null;
    target.ivCart = null;
    target.llShop = null;
  }
}
