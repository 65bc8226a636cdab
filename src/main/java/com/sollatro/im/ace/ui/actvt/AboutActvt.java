/*
 * Shows an about screen with a normal toolbar titled 关于我们 and the app version. It closes on the
 * left arrow or the back key, hiding the keyboard first. dealEvent matches no event type, so
 * events change nothing here.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.common.utils.SoftUtils;

public class AboutActvt extends BaseActivityV1{

  @InjectView(R.id.iv_left)
  ImageView ivLeft;
  @InjectView(R.id.tv_mid)
  TextView tvMid;
  @InjectView(R.id.tv_right)
  @Optional
  TextView tvRight;
  @InjectView(R.id.tb_normal)
  RelativeLayout tbNormal;
  @InjectView(R.id.iv_right)
  @Optional
  ImageView ivRight;
  @InjectView(R.id.tv_version)
  TextView tvVersion;

  @Override
  protected int getLayoutId(){
    return R.layout.actvt_about;
  }

  @Override
  protected void initTb(){
    setToolbar(R.layout.tb_normal);
  }

  @Override
  protected void initStage(){
    setupTbA(R.mipmap.arrow_left, "关于我们");
    // With a localVersionName of 1.2.0, this shows V1.2.0.
    tvVersion.setText("V" + DrawApp.get().localVersionName);
  }

  @OnClick(R.id.iv_left)
  @Optional
  public void goBack(View view){
    // Disabling the view blocks further taps while the activity finishes.
    view.setEnabled(false);
    SoftUtils.hideKeyboard(this);
    finish();
  }

  //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ Event ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
  @Override
  public void onEventMainThread(MainEvent event){
    dealOnEvent(event);
  }

  @Override
  public void dealEvent(MainEvent event){
    // No case is listed, so every event type falls to default and is ignored.
    switch(event.getType()){
      default:
        break;
    }
  }

  @Override
  public void onBackPressed(){
    SoftUtils.hideKeyboard(this);
    finish();
  }
}
