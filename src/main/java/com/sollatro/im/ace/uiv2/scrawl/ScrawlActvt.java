/*
 * Hosts the scrawl screen: a toolbar with a back arrow and a right-hand text button, plus a
 * container that gets a SketchFragment during setup. The right-hand button posts a MainEvent with
 * code 34001. Events that arrive on the main thread go through dealOnEvent, but dealEvent handles
 * no codes. The back arrow and the back key both hide the keyboard and finish the activity.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.common.utils.SoftUtils;

public class ScrawlActvt extends BaseActivityV1 {
    @InjectView(R.id.tv_right)
    public TextView tvRight;

    /**
     * Does nothing when the activity is null.
     */
    public static void openPage(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, ScrawlActvt.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        // The switch has no cases, so no event code causes any action here.
        switch (event.code) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_scrawl;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View v) {
        // Disabling the tapped view blocks repeat taps while the activity finishes.
        v.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "涂鸦", "下一步");

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting code 34001 causes no action in this activity, because dealEvent has no
                // case for it.
                new MainEvent(34001).post();
            }
        }, tvRight);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SketchFragment fragment = new SketchFragment();
        // The fragment is added under the tag sketchfragment, and commit only schedules the
        // transaction instead of running it at once.
        fragmentTransaction.add(R.id.fl_containera, fragment, "sketchfragment");
        fragmentTransaction.commit();
    }

    /**
     * 顶部导航栏
     */
    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onBackPressed() {
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }
}
