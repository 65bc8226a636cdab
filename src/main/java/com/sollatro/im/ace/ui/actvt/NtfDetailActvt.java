/*
 * Shows one notification passed in the launching intent under the "ntfbase" extra: its title,
 * content, sender avatar and an optional cover image, with an input row for replying. initStage
 * reads the extra, and only when it is present does it bind the send button and fill the page;
 * otherwise it shows a message and finishes. Sending disables the button and calls
 * BoardCenter.sendReply. The answer arrives later as bus event 1704 in dealEvent, which re-enables
 * the button and, on success, clears the input, hides the keyboard and closes the screen.
 */
package com.sollatro.im.ace.ui.actvt;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.BoardCenter;
import com.sollatro.im.ace.data.table.NtfBase;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.ace.util.widget.PageUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.BoxRv;
import com.apkfuns.logutils.LogUtils;

public class NtfDetailActvt extends BaseActivityV1 implements MenuUtils.MenuActvt {

    @InjectView(R.id.bre_main)
    @Optional
    BoxRv breMain;
    @InjectView(R.id.iv_left)
    @Optional
    ImageView ivLeft;

    @InjectView(R.id.tv_mid)
    @Optional
    TextView tvMid;

    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;

    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;

    @InjectView(R.id.tb_normal)
    @Optional
    RelativeLayout tbNormal;

    @InjectView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_sign)
    TextView tvSign;
    @InjectView(R.id.iv_refer)
    ImageView ivRefer;

    @InjectView(R.id.sv_normal)
    ScrollView svNormal;


    @InjectView(R.id.et_input_inpage)
    EditText etInputInpage;
    @InjectView(R.id.tv_send_inpage)
    TextView tvSendInpage;

    @InjectView(R.id.rl_input)
    RelativeLayout rlInput;
    @InjectView(R.id.ll_input_inpage)
    LinearLayout llInputInpage;

    /**
     * Set once in initStage from the intent; it stays null if the extra is missing or is not an
     * NtfBase, and each later use checks for null first.
     */
    private NtfBase mNtcBase;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_ntf_detail;
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "详情");
        // Catching Throwable also covers a failed cast or a deserialization error; either leaves
        // mNtcBase null, so the branch below closes the screen.
        try {
            mNtcBase = (NtfBase) getIntent().getSerializableExtra("ntfbase");
        } catch (Throwable e) {
            LogUtils.e(e);
        }

        if (mNtcBase == null) {
            SMsg.show("获取通知信息失败");
            finish();
        } else {
            bindSend();
            updatePage();
        }
    }

    private void bindSend() {
        if (mNtcBase != null) {
            etInputInpage.setHint("回复" + mNtcBase.getTitle());
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button stays disabled until a result is known: it is re-enabled at once
                    // for empty input, and otherwise only when the matching 1704 event reaches
                    // dealEvent.
                    v.setEnabled(false);
                    String input = InputUtils.getTrimmedText(etInputInpage);
                    // TextUtils.isEmpty treats both null and a zero-length string as empty, so
                    // nothing is sent in either case.
                    if (TextUtils.isEmpty(input)) {
                        SMsg.show(getString(R.string.msg_noinput));
                        v.setEnabled(true);
                    } else {
                        User user = mNtcBase.getUserObj();
                        if (user != null) {
                            user.getId();
                        }
                        // the reply result comes back as event 1704
                        BoardCenter.sendReply(input, mNtcBase.getObjid(), DrawApp.get().getUid(), 1704);
                    }
                }
            }, tvSendInpage);
        }
    }

    private void updatePage() {
        if (mNtcBase != null) {
            tvName.setText(mNtcBase.getTitle());
            tvSign.setText(mNtcBase.getContent());

            final User user = mNtcBase.getUserObj();
            // The avatar image, and its tap that opens the user page, are set up only when the
            // notification carries a user; otherwise rivAvatar keeps its layout default and
            // ignores taps.
            if (user != null) {
                GlideUtils.loadUrlImage(user.getAvatar(), rivAvatar, this);
                BindHelper.bindClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtils.openUserPage(user, NtfDetailActvt.this);
                    }
                }, rivAvatar);
            }
            // A null or empty cover hides ivRefer entirely instead of leaving an empty image slot.
            if (!TextUtils.isEmpty(mNtcBase.getCover())) {
                GlideUtils.loadUrlCover(mNtcBase.getCover(), ivRefer, this);
                ivRefer.setVisibility(View.VISIBLE);
            } else {
                ivRefer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        if (canDeal(event)) {
            dealOnEvent(event);
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        // Only event id 1704, the reply result, is handled; any other id passes through the switch
        // with no effect.
        switch (event.getEventId()) {
            case 1704:
                // The result is applied only when BusUtils.isTarget matches the event to the
                // current uid; a result for another uid leaves the button disabled.
                if (BusUtils.isTarget(event, DrawApp.get().getUid())) {
                    tvSendInpage.setEnabled(true);
                    if (event.isSuccess()) {
                        SMsg.show("回复留言成功");
                        etInputInpage.setText("");
                        SoftUtils.hideKeyboardFor(etInputInpage, this);
                        finish();
                    } else {
                        SMsg.show(event.getMsg());
                    }
                }
                break;
        }
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View v) {
        // Disabling the tapped view stops a second tap from calling finish again while the
        // activity closes.
        v.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        SoftUtils.hideKeyboard(this);
        finish();
    }
}
