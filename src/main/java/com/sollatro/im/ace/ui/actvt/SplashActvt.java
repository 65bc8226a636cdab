/*
 * Launch screen. Unless it is relaunched onto an existing task, it sets up sharing and push and
 * prepares the database on a background thread. After a 100 ms delay it opens the main screen when
 * the app reports an authenticated user, or the login screen otherwise, then closes itself with a
 * fade transition.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.ui.actvt.sign.LoginActvtV2;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.umeng.UmengUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.ThreadUtils;

public class SplashActvt extends BaseActivityV1 {

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_splash;
    }

    @Override
    protected void initStage() {
        // Started again while the task already exists: just close the splash
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        UmengUtils.setupShare(this);
        InitUtils.startPushAgent(this);
        // Database preparation runs off the main thread, so it proceeds alongside the delayed
        // routing below rather than strictly before it.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                DbUtils.prepareDb(SplashActvt.this);
            }
        });
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DrawApp.get().authed()) {
                    startActivity(new Intent(SplashActvt.this, MainActvtV2.class)
                            .putExtra("need_get_user", true));
                } else {
                    startActivity(new Intent(SplashActvt.this, LoginActvtV2.class));
                }
                // Calling finish after startActivity removes the splash from the back stack. The
                // transition override then replaces the default animation for this switch.
                finish();
                overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
            }
        }, 100);
    }

    @Override
    public void onEventMainThread(MainEvent event) {

    }

    @Override
    public void dealEvent(MainEvent event) {

    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }
}
