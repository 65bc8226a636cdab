/*
 * Shows another user's message board. The screen reads a user object, an id and a nickname from
 * its launch Intent, titles the toolbar with the nickname and adds a board fragment into
 * fl_content. The right toolbar icon posts a MainEvent of type 7003 carrying the user id. Incoming
 * events of type 6004 for the same id reload that user from UserDao and refresh the title.
 */
package com.sollatro.im.ace.ui.actvt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.dao.UserDao;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.frag.BoardFragBase;
import com.sollatro.im.ace.ui.toolbar.TbUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;

import de.greenrobot.event.EventBus;

public class HomeActvt extends BaseActivityV1 {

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

    private ActionSheetDialog sheetDialog;

    /**
     * Id of the user whose board is shown, taken from the "uid" extra and 0 when the extra is
     * missing; it is both the 7003 payload and the key for matching 6004 events.
     */
    private long mUid = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_home;
    }


    /**
     * 初始化 Toolbar
     */
    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_ic_ic);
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
    }

    @Override
    protected void initStage() {
        // The title falls back to "-" when there is no nickname extra: "Ann" gives "Ann的留言板", a
        // missing extra gives "-的留言板".
        setupTb(R.mipmap.arrow_left, (getIntent().getStringExtra("nickname") != null ? getIntent().getStringExtra("nickname") : "-") + "的留言板", null, R.mipmap.left_more);

        mUid = getIntent().getLongExtra("uid", 0);

        //------------------------------------------------------- <留言板>
        Fragment f;
        // The "user" extra is cast to UserBase for the fragment; a missing extra passes null.
        f = BoardFragBase.newInstance((UserBase) getIntent().getSerializableExtra("user"));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.add(R.id.fl_content, f, "board_other");
        // commitAllowingStateLoss lets the add go through even after the activity state was saved,
        // at the cost of the transaction not being kept in that saved state.
        t.commitAllowingStateLoss();
        //------------------------------------------------------- </留言板>

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainEvent(BusUtils.wrapData(mUid), 7003));
            }
        }, ivRight);
    }

    @OnClick({R.id.iv_left})
    @Optional
    public void goBack(View v) {
        // Disabling the icon first stops a second tap from calling finish again while the screen
        // closes.
        v.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        SoftUtils.hideKeyboard(this);
        finish();
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        if (canDeal(event)) {
            // Any Throwable from dealEvent is swallowed, so a failing handler cannot crash event
            // delivery on the main thread.
            try {
                dealEvent(event);
            } catch (Throwable e) {
                // 忽略事件处理中的异常
            }
        }
    }

    private void updatePage() {
        // Looks up the user row whose id equals mUid; if none is stored, the title stays as it
        // was.
        User user = new UserDao().queryOneByAttr("id", mUid);
        if (user !=null) {
            tvMid.setText(user.getNickname() + "的留言板");
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
        //------------------------------------------------------- 用户信息更新，刷新标题
            case 6004: {
                // Only events whose data matches this board's uid refresh the title, so updates
                // about other users are ignored.
                if (BusUtils.matchData(event, mUid)) {
                    updatePage();
                }
            }
            break;
            default:
                break;
        }
    }

}
