/*
 * Binds the views of the registration screen to the fields of a Register1Actvt through
 * ButterKnife. inject finds each view by resource id with findRequiredView, which reports the
 * quoted field name when a view is missing, and then casts it to the field's declared type. reset
 * sets the same ten fields back to null.
 */
package com.sollatro.im.ace.ui.actvt.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class Register1Actvt$$ViewInjector<T extends Register1Actvt> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls fills one field: a lookup by id, then a cast. The string argument only
   * labels the field in an error message. A view of the wrong widget type fails here, not later in
   * the activity.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_title, "field 'logoTitle'");
    target.logoTitle = (ImageView) finder.castView(view, R.id.logo_title, "field 'logoTitle'");
    view = finder.findRequiredView(source, R.id.et_login0, "field 'etLogin0'");
    target.etLogin0 = (EditText) finder.castView(view, R.id.et_login0, "field 'etLogin0'");
    view = finder.findRequiredView(source, R.id.et_login1, "field 'etLogin1'");
    target.etLogin1 = (EditText) finder.castView(view, R.id.et_login1, "field 'etLogin1'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = (ImageView) finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view = finder.findRequiredView(source, R.id.tv_option0, "field 'tvOption0'");
    target.tvOption0 = (TextView) finder.castView(view, R.id.tv_option0, "field 'tvOption0'");
    view = finder.findRequiredView(source, R.id.tv_option1, "field 'tvOption1'");
    target.tvOption1 = (TextView) finder.castView(view, R.id.tv_option1, "field 'tvOption1'");
    view = finder.findRequiredView(source, R.id.ll_form, "field 'llForm'");
    target.llForm = (LinearLayout) finder.castView(view, R.id.ll_form, "field 'llForm'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_cap, "field 'tvCap'");
    target.tvCap = (TextView) finder.castView(view, R.id.tv_cap, "field 'tvCap'");
    view = finder.findRequiredView(source, R.id.rl_page, "field 'rlPage'");
    target.rlPage = (RelativeLayout) finder.castView(view, R.id.rl_page, "field 'rlPage'");
  }

  /**
   * After this runs, any code that reads these fields sees null. The activity's timer task checks
   * tvCap for null before it touches the view.
   */
  @Override public void reset(T target) {
    target.logoTitle = null;
    target.etLogin0 = null;
    target.etLogin1 = null;
    target.btnMain = null;
    target.tvOption0 = null;
    target.tvOption1 = null;
    target.llForm = null;
    target.tvTip = null;
    target.tvCap = null;
    target.rlPage = null;
  }
}
