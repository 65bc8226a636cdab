/*
 * Shows one diary entry: its image, title, like and comment counts, and actions to like, share,
 * open the like and comment lists, and edit, delete, message or report. The entry either comes
 * serialized in the intent or is loaded asynchronously from an id. A loaded result arrives as bus
 * event 5012 in dealEvent, which stores it and calls initStageFake, the same setup the serialized
 * path calls directly. mAlbum is the state every handler reads, and the like, delete, report and
 * share events also return through dealEvent by their codes.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.center.DiaryCenter;
import com.sollatro.im.ace.data.entity.DiaryRough;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.feature.interfc.ShareDeal;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.dfrag.ShareFrag;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.umeng.ShareListener;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

public class DiaryDetailActvt extends BaseActivityV1 implements
        ShareDeal, ShareListener {

    // intent

    private boolean mUseId = false;
    /**
     * Id of the entry to load when the page was opened by id; 0 means there is no usable id, and
     * initStage treats it as a failure.
     */
    private long albumId = 0l;

    // inject

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @Optional
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    @Optional
    @InjectView(R.id.iv_right)
    ImageView ivRight;

    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.iv_up)
    LikeButton ivUp;
    @InjectView(R.id.iv_comment)
    ImageView ivComment;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.ll_action)
    LinearLayout rlAction;
    @InjectView(R.id.tv_memo)
    TextView tvMemo;
    @InjectView(R.id.tv_up_num)
    TextView tvUpNum;
    @InjectView(R.id.tv_commnet_num)
    TextView tvCommnetNum;

    // share

    private ShareContent shareContent;
    /**
     * Social share service for the key "myshare"; getController hands it out, and onActivityResult
     * asks it for the single sign-on handler of a returning request.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("myshare");

    // vars

    private Diary mAlbum;
    /**
     * The most recent action sheet; showMore passes it to DealUtils.dismissActionSheet before
     * replacing it.
     */
    private ActionSheetDialog sheetDialog;

    /**
     * Opens the page in id mode: use_id true plus obj_id carry the id that initStage loads. A null
     * context does nothing.
     */
    public static void openPage(Context ctx, long objId) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, DiaryDetailActvt.class);
            intent.putExtra("use_id", true);
            intent.putExtra("obj_id", objId);
            ctx.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_diary_detail;
    }

    @Override
    protected void initStage() {


        // 读入intent
        try {
            // Any failure reading the flag leaves mUseId false, so the page falls back to the
            // serialized diary path.
            mUseId = getIntent().getBooleanExtra("use_id", false);
        } catch (Throwable e) {
        }
        if (mUseId) {
            try {
                albumId = getIntent().getLongExtra("obj_id", 0);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            // An id of 0, which is also the default when obj_id is missing, shows an error and
            // loads nothing, leaving the page empty.
            if (albumId == 0) {
                SMsg.show(R.string.get_detail_fail);
            } else {
                // The progress indicator shown here is hidden in the 5012 branch of dealEvent when
                // the load result arrives.
                showPro(true);
                AlbumCenter.loadAlbumDetail(albumId);
            }
        } else {
            // 读入intent
            try {
                // A missing diary extra leaves mAlbum null, and so does one of the wrong type,
                // because the cast failure is caught. initStageFake then shows an error instead of
                // the content.
                mAlbum = (Diary) (getIntent().getSerializableExtra("diary"));
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            initStageFake();
        }

    }

    // 注意：多数逻辑定义在假方法中，而非本真方法。

    protected void initStageFake() {
        // Runs once on the serialized path and again after every 5012 detail load, so the toolbar,
        // image and all listeners below are set up anew each time from the current mAlbum.
        setupTbA(R.mipmap.arrow_left, "详情", null, 0);

        try {
            // 具体信息
            if (mAlbum == null) {
                SMsg.show("获取作品信息失败");
            } else {
                GlideUtils.loadUrlCoverNoCrop(mAlbum.getSimg(), ivPhoto, this);
                updatePage();

                // setup others
                ivUp.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        // The isUped check stops a second like from being sent. The entry is
                        // marked liked and the button is disabled before the server answers, so it
                        // cannot be unliked here.
                        if (!mAlbum.isUped()) {
                            SMsg.show("点赞成功");
                            DiaryDetailActvt.this.ivUp.setLiked(true);
                            DiaryDetailActvt.this.ivUp.setEnabled(false);
                            mAlbum.setUped(true);
                            // Inside this branch mAlbum is non-null, so its id is the one sent;
                            // albumId is only a fallback.
                            AlbumCenter.likeAlbumById(mAlbum != null ? mAlbum.getId() : albumId);
                        }
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {

                    }
                });

                // Tapping the like count opens the list of likers, passing the whole entry under
                // the key album.
                BindHelper.bind(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DiaryDetailActvt.this, AlbumLikeListActvt.class)
                                .putExtra("album", mAlbum));
                    }
                }, tvUpNum);

                // Both the comment count and the comment icon open the comment list for this
                // entry.
                BindHelper.bind(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DiaryDetailActvt.this, AlbumCmtListActvt.class)
                                .putExtra("album", mAlbum));
                    }
                }, tvCommnetNum, ivComment);

                BindHelper.bind(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing goes through the bus: the share content is posted as event 3009,
                        // and dealEvent turns that event into the share dialog.
                        ShareContent sc = new ShareContent(mAlbum);
                        EventBus.getDefault().post(new MainEvent(3009, sc));
                    }
                }, ivShare, ivMore);

                BindHelper.bind(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMore();
                    }
                }, ivMore);
            }
        } catch (Throwable e) {
            // Any error during setup is only logged, so a failure part way leaves the remaining
            // views unbound and the page stays open.
            LogUtils.e(e);
        }
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void dealEvent(MainEvent eve) {
        // Events are dispatched by numeric code, and codes not listed here are ignored.
        switch (eve.getCode()) {
            case 5012:
                showPro(false);
                if (eve.isSuccess()) {
                    Diary result = (Diary) eve.getData();
                    // A successful load that carries no data is still reported as a failure.
                    if (result != null) {
                        mAlbum = result;
                        initStageFake();
                    } else {
                        SMsg.show("获取详情失败");
                    }
                } else {
                    SMsg.show(eve.getMsg());
                }
                break;
            case 9004:
                if (eve.isSuccess()) {
                    SMsg.show("删除成功");
                    // After a successful delete the page closes, because the entry no longer
                    // exists.
                    finish();
                } else {
                    SMsg.show(eve.getMsg());
                }
                break;
            case 5016:
                // showMore passes this same code when it reports an entry.
                SMsg.show("举报成功");
                break;
            case 9005:
                // reload the details after a successful like
                if (eve.isSuccess()) {
                    // The reload refreshes the counts from the server, and its 5012 result reruns
                    // initStageFake.
                    AlbumCenter.loadAlbumDetail(mAlbum != null ? mAlbum.getId() : albumId);
                }
                break;
            case 3009:
                ShareFrag.newInstance((ShareContent) eve.getData())
                        .show(getSupportFragmentManager(), "tag_share_detail");
                break;

        }
    }

    @Override
    public void onEventMainThread(MainEvent eve) {
        // Bus events are handed to the base class's dealOnEvent instead of being handled here
        // directly.
        super.dealOnEvent(eve);
    }

    private void updatePage() {
        if (mAlbum != null) {
            // For example, a comment count of 3 shows 3条留言.
            tvCommnetNum.setText(mAlbum.getComments() + "条留言");
            // An empty or null title hides the memo line entirely, so no blank gap is left.
            if (TextUtils.isEmpty(mAlbum.getTitle())) {
                tvMemo.setVisibility(View.GONE);
            } else {
                tvMemo.setText(mAlbum.getTitle());
                tvMemo.setVisibility(View.VISIBLE);
            }
            tvUpNum.setText(mAlbum.getLikeStr());
            // The like button mirrors isUped and is enabled only while the entry is not liked, so
            // a liked entry cannot be tapped again.
            ivUp.setLiked(mAlbum.isUped());
            ivUp.setEnabled(!mAlbum.isUped());
        }
    }

    // ......inject..................................................

    @OnClick({R.id.iv_left})
    @Optional
    public void goBack(View v) {
        // Disabling the arrow stops a second tap from running finish again while the page closes.
        v.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    //..........share 开始..........

    @Override
    public UMSocialService getController() {
        return mController;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler is looked up by request code. It is null for results that did not come from
        // a social sign-on, and those are left alone.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /** 其他操作 **/

    @Override
    public void onBackPressed() {
        // Back closes the page directly after hiding the keyboard, without calling the base
        // onBackPressed.
        SoftUtils.hideKeyboard(this);
        finish();
    }

    //..........Others 开始..........

    private void showMore() {
        DealUtils.dismissActionSheet(sheetDialog);
        sheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        // When the entry's creator equals the current uid, the sheet offers edit and delete;
        // otherwise it offers private message and report.
        if (mAlbum.getCreator() == DrawApp.get().getUid()) {
            sheetDialog.addSheetItem("编辑",
                    ActionSheetDialog.SheetItemColor.Normal,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Diary diary = mAlbum;
                            // The editor receives the entry wrapped in a DiaryRough under the key
                            // diaryrough.
                            DiaryRough rough = new DiaryRough();
                            rough.setDiary(diary);
                            startActivity(new Intent(DiaryDetailActvt.this, DiaryAddActvt.class).putExtra("diaryrough",
                                    rough));
                        }
                    }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            DiaryCenter.deleteDiary(mAlbum);
                        }
                    });
        } else {
            sheetDialog.addSheetItem("私信",
                    ActionSheetDialog.SheetItemColor.Normal,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The chat page receives the creator's User object under chat_obj.
                            User u = mAlbum.getUsero();
                            startActivity(new Intent(DiaryDetailActvt.this, ChatActvt.class)
                                    .putExtra("chat_obj", u));
                        }
                    }).addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            AlbumCenter.reportAlbumBaseWithCode(mAlbum, 5016);
                        }
                    });
        }
        sheetDialog.show();
    }
}
