/*
 * Binds the twelve view fields of FpwdMailActvt to views in a given source by resource id, and
 * clears them again. inject looks up each id with findRequiredView and checks its type with
 * castView before the plain cast into the target field. reset sets every field back to null. Each
 * description string names the field in the error ButterKnife raises when a view is missing or has
 * the wrong type.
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

public class FpwdMailActvt$$ViewInjector<T extends com.sollatro.im.ace.ui.actvt.sign.FpwdMailActvt> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes inject fail rather than
   * leave a field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_title, "field 'logoTitle'");
    view = finder.castView(view, R.id.logo_title, "field 'logoTitle'");
    target.logoTitle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_login0, "field 'etLogin0'");
    view = finder.castView(view, R.id.et_login0, "field 'etLogin0'");
    target.etLogin0 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_login1, "field 'etLogin1'");
    view = finder.castView(view, R.id.et_login1, "field 'etLogin1'");
    target.etLogin1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    view = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    target.btnMain = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_option0, "field 'tvOption0'");
    view = finder.castView(view, R.id.tv_option0, "field 'tvOption0'");
    target.tvOption0 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_option1, "field 'tvOption1'");
    view = finder.castView(view, R.id.tv_option1, "field 'tvOption1'");
    target.tvOption1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_form, "field 'llForm'");
    view = finder.castView(view, R.id.ll_form, "field 'llForm'");
    target.llForm = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    view = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cap, "field 'tvCap'");
    view = finder.castView(view, R.id.tv_cap, "field 'tvCap'");
    target.tvCap = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_page, "field 'rlPage'");
    view = finder.castView(view, R.id.rl_page, "field 'rlPage'");
    target.rlPage = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd'");
    view = finder.castView(view, R.id.rl_pwd, "field 'rlPwd'");
    target.rlPwd = (RelativeLayout) view;
    // line1 comes from the com.like.view R class, not the app's own, and its field is a plain
    // View, so the castView check is skipped for it.
    view = finder.findRequiredView(source, com.like.view.R.id.line1, "field 'line1'");
    target.line1 = view;
  }

  /**
   * Nulls the same twelve fields that inject sets, so the target must not use them again until
   * inject runs once more.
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
    target.rlPwd = null;
    target.line1 = null;
  }
}
