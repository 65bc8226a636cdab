/*
 * Edits the current user's intro text. The field is pre-filled from DrawApp's user, and the right
 * toolbar text acts as a save button that is enabled only while the field has text. Saving sends
 * the trimmed text to UserCenter.editIntro. The outcome returns as a 6007 MainEvent: success
 * closes the screen with the keyboard hidden, and failure shows the event's message and keeps the
 * screen open.
 */
package com.sollatro.im.ace.ui.actvt;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.toolbar.TbUtils;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.common.listener.SimpleTextWatcher;
import com.sollatro.im.common.utils.SoftUtils;

public class InfoSignActvt extends BaseActivityV1 {


    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    @InjectView(R.id.et_sign)
    EditText etSign;

    /**
     * The save text starts disabled, and the watcher is attached before setText. Pre-filling
     * therefore triggers afterTextChanged: an intro of "hi" enables save at once, while an empty
     * one leaves it disabled.
     */
    private void setupTb(int leftItem, String midItem, String rightItem, int flag) {
        TbUtils.bindToolbarItems(leftItem, midItem, rightItem, flag, ivLeft, ivRight, tvMid, tvRight);
        tvRight.setTextColor(ResUtils.getColor2(R.color.airi_white));
        tvRight.setEnabled(false);

        BindHelper.bindTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (InputUtils.hasText(etSign)) {
                    tvRight.setEnabled(true);
                } else {
                    tvRight.setEnabled(false);
                }
            }
        }, etSign);

        // The screen stays open after this call until the 6007 result event arrives.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //userCenter edit
                UserCenter.editIntro(InputUtils.getTrimmedText(etSign));
            }
        }, tvRight);

        etSign.setText(DrawApp.get().getUser_2().getIntro());
        SoftUtils.moveCursorToEnd(etSign);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.actvt_info_sign;
    }

    @Override
    protected void initStage() {
        setupTb(R.mipmap.arrow_left, "我的画言", "保存", 0);
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen and hides the soft keyboard, the same as the arrow.
        finish();
        SoftUtils.hideKeyboard(this);
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        // The arrow is disabled before finishing, so a second tap cannot call finish again.
        view.setEnabled(false);
        finish();
        SoftUtils.hideKeyboard(this);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Events must pass canDeal first. Any Throwable from dealEvent is caught and dropped here.
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        // Only 6007 is handled. Success confirms the save and closes the screen, and failure shows
        // the server message and keeps the text for another try.
        switch (event.getCode()) {
            case 6007:
                if (event.isSuccess()) {
                    SMsg.show("保存画言成功");
                    SoftUtils.hideKeyboard(this);
                    finish();
                } else {
                    SMsg.show(event.getMessage());
                }
                break;
        }
    }
}
