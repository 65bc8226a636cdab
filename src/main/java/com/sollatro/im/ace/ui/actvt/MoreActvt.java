/*
 * Settings screen with four rows: about, clear cache, feedback and log out. Once the view fields
 * are injected, initStage sets the toolbar and row texts and attaches each click handler through
 * BindHelper. Logging out asks for confirmation in an action sheet first, then ends the session
 * and opens the login screen. Clearing the cache runs on a background thread, and the feedback and
 * about rows each open their own activity. The event bus hooks are present but handle nothing
 * here.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.image.StoreUtils;
import com.sollatro.im.ace.ui.actvt.sign.LoginActvtV2;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.ace.util.ThreadUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;

public class MoreActvt extends BaseActivityV1 implements MenuUtils.MenuActvt {
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    /**
     * Marked optional, so it stays null when the inflated layout has no such view.
     */
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    @InjectView(R.id.tv_about)
    TextView tvAbout;
    @InjectView(R.id.tv_clear)
    TextView tvClear;
    @InjectView(R.id.tv_feedback)
    TextView tvFeedback;
    @InjectView(R.id.tv_logout)
    TextView tvLogout;
    //dialog
    private ActionSheetDialog sheetDialog;

    @Override
    protected void initTb() {
        // Uses the plain toolbar layout whose views back ivLeft, tvMid, tvRight and ivRight.
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_more;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
    }

    @Override
    public void dealEvent(MainEvent event) {

    }

    @Override
    protected void initStage() {
        // The left icon becomes a back arrow that closes this screen.
        ivLeft.setImageResource(R.mipmap.arrow_left);
        ivLeft.setVisibility(View.VISIBLE);
        BindHelper.bindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first means further taps during the finish animation do
                // nothing.
                v.setEnabled(false);
                finish();
            }
        }, ivLeft);

        tvMid.setText("设置");
        tvMid.setVisibility(View.VISIBLE);

        // The right text is filled in but hidden, so this screen shows no right-hand action.
        tvRight.setText("明细");
        tvRight.setVisibility(View.GONE);

        tvAbout.setText("关于我们");
        tvClear.setText("清除缓存");
        tvFeedback.setText("意见反馈");
        tvLogout.setText("退出登录");
        //可点击事件
        //退出登录
        BindHelper.bindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field keeps the last sheet shown, so a second tap closes the previous sheet
                // before a new one is built, and sheets are never stacked.
                DealUtils.dismissActionSheet(sheetDialog);
                sheetDialog = new ActionSheetDialog(MoreActvt.this).init()
                        .setTitle("退出后不删除任何历史数据，下次登录依然可以使用本账号")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("退出登录", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The session ends only through this red item; cancelling or
                                // touching outside the sheet just dismisses it.
                                toLogout();
                            }
                        }).show();
            }
        }, tvLogout);
        //清除缓存
        BindHelper.bindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work runs off the main thread because Glide's clearDiskCache must not be
                // called on it.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        // A failure in clearDealStore skips the Glide step, and either failure is
                        // only logged.
                        try {
                            StoreUtils.clearDealStore(MoreActvt.this);
                            Glide.get(MoreActvt.this).clearDiskCache();
                        } catch (Throwable e) {
                            LogUtils.e(e);
                        }
                        // This sits outside the try, so the success message appears even when
                        // clearing threw.
                        SMsg.showMessage("清除缓存成功");
                    }
                });
            }
        }, tvClear);
        //意见反馈
        BindHelper.bindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActvt.this, FeedbackActvt.class));
            }
        }, tvFeedback);
        //关于我们
        BindHelper.bindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreActvt.this, AboutActvt.class));
            }
        }, tvAbout);
    }

    /**
     * 注销
     */
    private void toLogout() {
        // The app-level logout runs first, and then the login screen opens with the extra
        // "killall" set to true.
        DrawApp.get().logout();
        startActivity(new Intent(this, LoginActvtV2.class).putExtra("killall", true));
        // Finishing removes the settings screen, so Back from the login screen does not return
        // here.
        finish();
    }
}
