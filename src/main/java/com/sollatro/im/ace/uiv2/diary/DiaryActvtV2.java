/*
 * Hosts a user's diary list: it reads a uid and an optional UserBase from the launching intent,
 * titles the toolbar and adds a DiaryFragV2 into fl_frag. Bus events 3001 and 3002 come from the
 * list items, tagged with this activity's hashCode, and open a share dialog or an action sheet for
 * an album. It also holds the Umeng social service used for sharing and passes activity results to
 * its SSO handler, so third-party login callbacks can complete.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.ui.actvt.ChatActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.dfrag.ShareFrag;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.umeng.ShareListener;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class DiaryActvtV2 extends BaseActivityV1 implements ShareListener {
    private long mUid = 0L;
    private UserBase mUserBase = null;
    /**
     * One service per activity, keyed "myshare"; getController hands it to the share flow and
     * onActivityResult uses it again.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService(
            "myshare");

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_frag;
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected void initStage() {
        // An extra that is missing or has the wrong type leaves the default, 0 or null, and the
        // checks below reject those values.
        try {
            mUid = getIntent().getLongExtra("uid", 0);
        } catch (Throwable e) {
        }

        try {
            mUserBase = (UserBase) getIntent().getSerializableExtra("object");
        } catch (Throwable e) {
        }

        // Without a uid the page is not built: the toolbar and the fragment are both skipped.
        if (mUid == 0) {
            SMsg.showRes(R.string.get_user_info_fail);
            return;
        }

        // Another user's page needs the UserBase for its nickname, but the signed-in user's own
        // page can do without it.
        if (mUserBase == null && mUid != DrawApp.get().getUid()) {
            SMsg.showRes(R.string.get_user_info_fail);
            return;
        }

        // mUserBase.nickname is read only when the uid belongs to someone else, and the check
        // above has already proven mUserBase non-null in that case.
        setupTbA(R.mipmap.arrow_left,
                mUid == DrawApp.get().getUid() ? "我的涂鸦" : (mUserBase.nickname + "的涂鸦"),
                R.mipmap.left_more);

        DiaryFragV2 fragment = DiaryFragV2.newInstance("我的涂鸦", mUid, mUserBase);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_frag, fragment, DiaryFragV2.class.getSimpleName());
        // commitAllowingStateLoss lets the add go through even after state has been saved, but the
        // transaction is then not kept on restore.
        transaction.commitAllowingStateLoss();
    }

    @Optional
    @OnClick(R.id.iv_left)
    public void goBack(View view) {
        // Disabling the button first keeps a second tap from firing while finish runs.
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.type) {
            case 3001: {
                // DiaryAdapterV2 tags these events with its hosting activity's hashCode, and
                // matching against this instance's hashCode filters out events posted from other
                // screens.
                if (BusUtils.matchTarget(event, hashCode())) {
                    // The tag joins the dialog and activity class names, so this screen's share
                    // dialog has its own fragment tag.
                    ShareFrag.newInstance((ShareContent) event.getData())
                            .show(getSupportFragmentManager(), ShareFrag.class.getSimpleName() + DiaryActvtV2.class.getSimpleName());
                }
            }
            break;
            case 3002: {
                if (BusUtils.matchTarget(event, hashCode())) {
                    final AlbumBase album = (AlbumBase) event.getData();

                    // A sheet still open from an earlier tap is dismissed before the new one
                    // replaces the field.
                    DealUtils.dismissActionSheet(mSheetDialog);
                    mSheetDialog = new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);

                    // Only other users' albums offer messaging and reporting
                    if (album.getCreator() != DrawApp.get().getUid()) {
                        mSheetDialog.addSheetItem("私信", ActionSheetDialog.SheetItemColor.Normal, new
                                ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                User usero = album.getUsero();
                                // The chat opens with the User attached to the album as the
                                // "chat_obj" extra.
                                startActivity(new Intent(DiaryActvtV2.this, ChatActvt.class).putExtra("chat_obj", usero));
                            }
                        })
                                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red, new
                                ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                AlbumCenter.reportAlbumBase(album);
                            }
                        });
                    }

                    // The sheet is shown for the user's own album as well, where none of the items
                    // above were added.
                    mSheetDialog.show();
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng picks the SSO handler by request code; for other requests it returns null and only
        // super handles the result.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public UMSocialService getController() {
        return mController;
    }

    @Override
    public void onBackPressed() {
        // Back hides the keyboard and closes the page directly, skipping the base class's back
        // handling.
        SoftUtils.hideKeyboard(this);
        finish();
    }

    public static void openPage(Activity context, long uid, UserBase userBase) {
        // A null context is ignored without notice, and the extra keys must match the ones read in
        // initStage.
        if (context != null) {
            final Intent intent = new Intent(context, DiaryActvtV2.class);
            intent.putExtra("uid", uid);
            intent.putExtra("object", userBase);
            context.startActivity(intent);
        }
    }
}
