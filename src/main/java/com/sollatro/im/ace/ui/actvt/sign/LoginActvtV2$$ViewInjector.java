/*
 * Binds the login screen's views onto the activity's fields and clears them again. inject looks up
 * each view by its resource id in the given source, casts it to the field's declared type and
 * stores it on the target. reset sets the same fields back to null. Both methods cover the same
 * set of fields, so a field added to one must be added to the other.
 */
package com.sollatro.im.ace.ui.actvt.sign;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.widget.ClearEditText;

/**
 * Generic over T so that a subclass of LoginActvtV2 can reuse the same binding code. Every field
 * it writes must stay visible to this package, because it assigns them directly rather than
 * through setters.
 */
public class LoginActvtV2$$ViewInjector<T extends LoginActvtV2> implements ButterKnife.Injector<T> {
  /**
   * source is whatever the Finder knows how to search, such as the activity or its root view. The
   * call must come after the layout is inflated, or the required lookups fail.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is not present in the layout. The
    // quoted field name is used only in that error message, to say which binding failed.
    view = finder.findRequiredView(source, R.id.iv_login_top, "field 'ivLoginTop'");
    target.ivLoginTop = finder.castView(view, R.id.iv_login_top, "field 'ivLoginTop'");
    view = finder.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    target.ivLoginWechat = finder.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'");
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq'");
    target.ivLoginQq = finder.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'");
    view = finder.findRequiredView(source, R.id.iv_login_sina, "field 'ivLoginSina'");
    target.ivLoginSina = finder.castView(view, R.id.iv_login_sina, "field 'ivLoginSina'");
    view = finder.findRequiredView(source, R.id.tv_login_des, "field 'tvLoginDes'");
    target.tvLoginDes = finder.castView(view, R.id.tv_login_des, "field 'tvLoginDes'");
    // castView casts to whatever type the target field declares, here the constraint-layout
    // Guideline. A layout whose element with this id has a different class makes the cast fail at
    // bind time rather than later.
    view = finder.findRequiredView(source, R.id.guideline, "field 'guideline'");
    target.guideline = finder.castView(view, R.id.guideline, "field 'guideline'");
    view = finder.findRequiredView(source, R.id.rg_login_tab, "field 'rgLoginTab'");
    target.rgLoginTab = finder.castView(view, R.id.rg_login_tab, "field 'rgLoginTab'");
    view = finder.findRequiredView(source, R.id.tv_tab_login, "field 'tvTabLogin'");
    target.tvTabLogin = finder.castView(view, R.id.tv_tab_login, "field 'tvTabLogin'");
    view = finder.findRequiredView(source, R.id.tv_tab_register, "field 'tvTabRegister'");
    target.tvTabRegister = finder.castView(view, R.id.tv_tab_register, "field 'tvTabRegister'");
    // The ClearEditText fields must match ClearEditText elements in the layout. Declaring the
    // field as a plain EditText would still work, but would lose the subclass API.
    view = finder.findRequiredView(source, R.id.et_login0, "field 'etLogin0'");
    target.etLogin0 = finder.castView(view, R.id.et_login0, "field 'etLogin0'");
    view = finder.findRequiredView(source, R.id.et_login1, "field 'etLogin1'");
    target.etLogin1 = finder.castView(view, R.id.et_login1, "field 'etLogin1'");
    view = finder.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd'");
    target.rlPwd = finder.castView(view, R.id.rl_pwd, "field 'rlPwd'");
    view = finder.findRequiredView(source, R.id.btn_login_main, "field 'btnLoginMain'");
    target.btnLoginMain = finder.castView(view, R.id.btn_login_main, "field 'btnLoginMain'");
    view = finder.findRequiredView(source, R.id.ll_login_container, "field 'llLoginContainer'");
    target.llLoginContainer = finder.castView(view, R.id.ll_login_container, "field 'llLoginContainer'");
    view = finder.findRequiredView(source, R.id.et_register0, "field 'etRegister0'");
    target.etRegister0 = finder.castView(view, R.id.et_register0, "field 'etRegister0'");
    view = finder.findRequiredView(source, R.id.et_register1, "field 'etRegister1'");
    target.etRegister1 = finder.castView(view, R.id.et_register1, "field 'etRegister1'");
    view = finder.findRequiredView(source, R.id.tv_option1, "field 'tvOption1'");
    target.tvOption1 = finder.castView(view, R.id.tv_option1, "field 'tvOption1'");
    view = finder.findRequiredView(source, R.id.rl_pwd_register, "field 'rlPwdRegister'");
    target.rlPwdRegister = finder.castView(view, R.id.rl_pwd_register, "field 'rlPwdRegister'");
    view = finder.findRequiredView(source, R.id.btn_register_main, "field 'btnRegisterMain'");
    target.btnRegisterMain = finder.castView(view, R.id.btn_register_main, "field 'btnRegisterMain'");
    view = finder.findRequiredView(source, R.id.ll_register_container, "field 'llRegisterContainer'");
    target.llRegisterContainer = finder.castView(view, R.id.ll_register_container, "field 'llRegisterContainer'");
    // Last binding; the frame layout is bound although the activity's own code never uses it.
    view = finder.findRequiredView(source, R.id.fl_login_main, "field 'flLoginMain'");
    target.flLoginMain = finder.castView(view, R.id.fl_login_main, "field 'flLoginMain'");
  }

  /**
   * Drops every view reference so the activity stops pointing at its views once they are released.
   * Touching a field after reset gives a NullPointerException.
   */
  @Override public void reset(T target) {
    target.ivLoginTop = null;
    target.ivLoginWechat = null;
    target.ivLoginQq = null;
    target.ivLoginSina = null;
    target.tvLoginDes = null;
    target.guideline = null;
    target.rgLoginTab = null;
    target.tvTabLogin = null;
    target.tvTabRegister = null;
    target.etLogin0 = null;
    target.etLogin1 = null;
    target.rlPwd = null;
    target.btnLoginMain = null;
    target.llLoginContainer = null;
    target.etRegister0 = null;
    target.etRegister1 = null;
    target.tvOption1 = null;
    target.rlPwdRegister = null;
    target.btnRegisterMain = null;
    target.llRegisterContainer = null;
    target.flLoginMain = null;
  }
}
