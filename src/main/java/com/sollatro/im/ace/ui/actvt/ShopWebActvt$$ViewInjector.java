/*
 * Binds the shop page's widgets into a ShopWebActvt after the parent injector has bound the shared
 * web-page views, and clears them again in reset. The quantity-stepper views are looked up as
 * optional. The course label, tool bar, add label, cart frame and count badge are required, so a
 * layout missing any of those fails during inject with the quoted field name.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class ShopWebActvt$$ViewInjector<T extends ShopWebActvt> extends BaseWebActvt$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so base-class fields are in place before this subclass's views
    // are resolved.
    super.inject(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.addbt, null);
    target.addbt = finder.castView(view, R.id.addbt, "field 'addbt'");
    view = finder.findOptionalView(source, R.id.subbt, null);
    target.subbt = finder.castView(view, R.id.subbt, "field 'subbt'");
    view = finder.findOptionalView(source, R.id.edt, null);
    target.edt = finder.castView(view, R.id.edt, "field 'edt'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.ll_tool, "field 'llTool'");
    target.llTool = finder.castView(view, R.id.ll_tool, "field 'llTool'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.fl_cart, "field 'flCart'");
    target.flCart = finder.castView(view, R.id.fl_cart, "field 'flCart'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override public void reset(T target) {
    // Clears the parent's fields first, then nulls each field bound in inject.
    super.reset(target);

    target.addbt = null;
    target.subbt = null;
    target.edt = null;
    target.tvCourse = null;
    target.llTool = null;
    target.tvAdd = null;
    target.flCart = null;
    target.tvNum = null;
  }
}
