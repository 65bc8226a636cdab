/*
 * Hosts a PaperFrag inside the shared actvt_frag layout under a normal toolbar. initStage sets the
 * toolbar title and icons, then adds the fragment to the fl_frag container. Both the back arrow
 * and the system back key hide the keyboard and close the screen.
 */
package com.sollatro.im.ace.uiv2.article;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.frag.PaperFrag;
import com.sollatro.im.common.utils.SoftUtils;

public class ArticleActvtV2 extends BaseActivityV1 {
    @Override
    public void dealEvent(MainEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_frag;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        // Disabling the arrow first stops a second tap from running goBack again while the
        // activity is closing.
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "画报", R.mipmap.left_more);

        PaperFrag frag = PaperFrag.newInstance("画报");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_frag, frag, "board_me");
        // commitAllowingStateLoss lets the add go through even after state was saved. The cost is
        // that this transaction can be lost on restore.
        ft.commitAllowingStateLoss();
    }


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
        // Passes bus events to the base activity's dealOnEvent; this class's own dealEvent
        // override is empty.
        dealOnEvent(event);
    }


}
