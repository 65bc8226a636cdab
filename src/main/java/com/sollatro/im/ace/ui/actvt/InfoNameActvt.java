/*
 * Lets the user held by DrawApp edit their nickname. initStage prefills the field with the current
 * nickname. The toolbar's right text button sends the trimmed input to UserCenter.editNickname. A
 * text watcher keeps that button enabled only while the field has text. The result comes back as a
 * MainEvent of type 6005: success shows a message, hides the keyboard and closes the screen, and
 * failure shows the event's message and keeps the screen open.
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

public class InfoNameActvt extends BaseActivityV1 {

    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @Optional
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @Optional
    @InjectView(R.id.iv_right)
    ImageView ivRight;

    @InjectView(R.id.et_name)
    EditText etName;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_info_name;
    }


    /**
     * 初始化 Toolbar
     */
    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }


    /**
     * 初始化 Toolbar
     *
     * @param resId_iv_left   普通 Toolbar 左侧 ImageView 的 drawable
     * @param title_tv_mid    普通 Toolbar 中间 TextView 的 text
     * @param text_tv_right   普通 Toolbar 右侧 TextView 的 text
     * @param resId_iv_right  普通 Toolbar 右侧 ImageView 的 drawable
     */
    private void setupTb(int resId_iv_left, String title_tv_mid, String text_tv_right, int resId_iv_right) {
        TbUtils.bindToolbarItems(resId_iv_left, title_tv_mid, text_tv_right, resId_iv_right, ivLeft, ivRight, tvMid, tvRight);

        // The save button starts white and disabled. setupTb uses tvRight directly, so the
        // tb_normal layout must provide tv_right even though its binding is optional.
        tvRight.setTextColor(ResUtils.getColor2(R.color.airi_white));
        tvRight.setEnabled(false);

        BindHelper.bindTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs after every edit, so clearing the field disables saving and typing into an
                // empty field enables it again.
                if (InputUtils.hasText(etName)) {
                    tvRight.setEnabled(true);
                } else {
                    tvRight.setEnabled(false);
                }
            }
        }, etName);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text; the screen stays open until the 6005 result reaches
                // dealEvent.
                UserCenter.editNickname(InputUtils.getTrimmedText(etName));
            }
        }, tvRight);
    }

    @Override
    protected void initStage() {
        // Sets the title 昵称 and puts the save label 保存 in the right text slot; no right icon id is
        // given.
        setupTb(R.mipmap.arrow_left, "昵称", "保存", 0);
        etName.setText(DrawApp.get().getUser_2().getNickname());
        // Moves the cursor to the end of the prefilled nickname, so typing appends to it.
        SoftUtils.moveCursorToEnd(etName);
    }

    @OnClick({R.id.iv_left})
    @Optional
    public void goBack(View v) {
        // Disabling the icon blocks a repeat tap while the activity finishes.
        v.setEnabled(false);
        finish();
        SoftUtils.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        SoftUtils.hideKeyboard(this);
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        if (canDeal(event)) {
            // Throwables from dealEvent are dropped, so a bad event cannot crash main-thread
            // delivery.
            try {
                dealEvent(event);
            } catch (Throwable e) {
                // 忽略事件处理中的异常
            }
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
        //------------------------------------------------------- 更新用户昵称
            case 6005: {
                if (event.isSuccess()) {
                    // 保存昵称成功
                    SMsg.show("保存昵称成功");
                    SoftUtils.hideKeyboard(this);
                    finish();
                } else {
                    // On failure the event's own message is shown and the screen stays open, so
                    // the user can edit and save again.
                    SMsg.show(event.getMsg());
                }
            }
            break;
            default:
                break;
        }
    }

}
