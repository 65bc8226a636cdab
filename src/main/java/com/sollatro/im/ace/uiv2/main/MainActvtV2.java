/*
 * Runs the app's main screen. A bottom navigation bar drives a FragmentNavigator that swaps the
 * tab fragments, the top bar's title and right icon follow the current tab, and a left drawer
 * shows the user's avatar and name with links to other pages. initStage wires all of this once,
 * using the bundle captured in onCreate so the navigator can restore the last tab. MainEvents from
 * the event bus reach dealEvent, which opens a share dialog or an album action sheet, switches
 * tabs, closes the drawer or refreshes the user info. On every resume, dealPush consumes a pending
 * push message stored on the app object and opens the matching page.
 */
package com.sollatro.im.ace.uiv2.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Extras;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.center.DiaryCenter;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.dao.ActvtDao;
import com.sollatro.im.ace.data.entity.DiaryRough;
import com.sollatro.im.ace.data.entity.PushMsg;
import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.data.table.Article;
import com.sollatro.im.ace.data.table.CourseV2;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.data.util.GlideUtils;
import com.sollatro.im.ace.data.util.LinkUtils;
import com.sollatro.im.ace.ui.actvt.AddrListActvt;
import com.sollatro.im.ace.ui.actvt.CartActvt;
import com.sollatro.im.ace.ui.actvt.ChatActvt;
import com.sollatro.im.ace.ui.actvt.CourseDetailActvt;
import com.sollatro.im.ace.ui.actvt.DiaryAddActvt;
import com.sollatro.im.ace.ui.actvt.DiaryDetailActvt;
import com.sollatro.im.ace.ui.actvt.InfoSetActvt;
import com.sollatro.im.ace.ui.actvt.MoreActvt;
import com.sollatro.im.ace.ui.actvt.NtfActvt;
import com.sollatro.im.ace.ui.actvt.NtfNormalActvt;
import com.sollatro.im.ace.ui.actvt.PaperDetailActvt;
import com.sollatro.im.ace.ui.actvt.ToolDetailActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.app.Service1;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.dfrag.ShareFrag;
import com.sollatro.im.ace.ui.recycler.adapter.NavAdapter;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.ace.uiv2.util.UmengUtil;
import com.sollatro.im.ace.uiv2.util.XmppUtil;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.umeng.ShareListener;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.DensityUtils;
import com.sollatro.im.common.recylerviewc.LoadMoreRecyclerView;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.luseen.luseenbottomnavigation.BottomNavigation.BottomNavigationItem;
import com.luseen.luseenbottomnavigation.BottomNavigation.BottomNavigationView;
import com.luseen.luseenbottomnavigation.BottomNavigation.OnBottomNavigationItemClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActvtV2 extends BaseActivityV1 implements ShareListener, LoadMoreRecyclerView.MyRecyclerListener {

    /**
     * The tab shown when there is no saved state to restore.
     */
    private static final int DEFAULT_POSITION = 0;

    private FragmentNavigator mNavigator;

    /**
     * Kept between onCreate and initStage. It is null on a first launch, so the navigator then
     * starts at DEFAULT_POSITION.
     */
    private Bundle mSavedState;

    private BottomNavigationView bottomNavigatorView;

    @InjectView(R.id.menu_main)
    RelativeLayout menuMain;
    @InjectView(R.id.drawer_main)
    DrawerLayout drawerMain;
    @InjectView(R.id.item_avatar)
    RoundedImageView itemAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.rv_item)
    RecyclerView rvItem;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_set)
    TextView tvSet;
    @InjectView(R.id.ll_center)
    LinearLayout llCenter;
    @InjectView(R.id.rv_avatar)
    RoundedImageView rvAvatar;
    @InjectView(R.id.tb_main)
    RelativeLayout tbMain;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.iv_right)
    BGABadgeImageView ivRight;


    /**
     * The share controller. getController hands it out, and onActivityResult uses it to finish SSO
     * authorization.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("myshare");

    @Override
    public UMSocialService getController() {
        return mController;
    }

    @Override
    public int getLayoutId() {
        return R.layout.actvt_mainv2;
    }

    /**
     * Sets up the drawer's list by handing NavAdapter a list of six entries, each the string "1".
     */
    private void initItem() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvItem.setLayoutManager(llm);

        List<String> mDatas = new ArrayList<>();
        for (int i=0; i<6; i++) {
            mDatas.add("1");
        }
        rvItem.setHasFixedSize(false);
        NavAdapter adapter = new NavAdapter(mDatas,this);
        rvItem.setAdapter(adapter);
    }

    @Override
    protected void initStage() {


        mNavigator =
                new FragmentNavigator(getSupportFragmentManager(), new FragmentAdapter(), R.id.container);
        // The default tab is set before the navigator restores or shows anything, so a fresh start
        // begins at 0.
        mNavigator.setDefaultPosition(DEFAULT_POSITION);
        // Passes the bundle that onSaveInstanceState filled, so after a recreation such as a
        // rotation the navigator comes back to its previous tab instead of DEFAULT_POSITION.
        mNavigator.onCreate(mSavedState);
        bottomNavigatorView = (BottomNavigationView) findViewById(R.id.bnavi_main);
        // Adds one tab per section name and reads normalIcons and activeIcons at the same index.
        // Both icon arrays must therefore be at least as long as sectionNames.
        for (int i = 0; i < Extras.sectionNames.length; i++) {
            BottomNavigationItem item = new BottomNavigationItem(Extras.sectionNames[i],0,Extras.normalIcons[i]);
            item.setImageResourceActive(Extras.activeIcons[i]);
            bottomNavigatorView.addTab(item);
        }
        // Syncs the bar with the navigator's restored position. The setCurrentTab call a few lines
        // below then applies the matching title and icon and shows that fragment.
        bottomNavigatorView.selectTab(mNavigator.getCurrentPosition());
        bottomNavigatorView.setTextInactiveSize(DensityUtils.dp2px(this, 12));
        bottomNavigatorView.setTextActiveSize(DensityUtils.dp2px(this, 13));
        bottomNavigatorView.isWithText(true);
        bottomNavigatorView.isColoredBackground(true);
        bottomNavigatorView.setItemActiveColorWithoutColoredBackground(ResUtils.getColor2(R.color.airi_white));
        bottomNavigatorView.setOnBottomNavigationItemClickListener(new OnBottomNavigationItemClickListener() {
            @Override
            public void onNavigationItemClick(int position) {
                // A tab tap routes through setCurrentTab, so the top bar and the fragment change
                // together.
                setCurrentTab(position);
            }
        });
        setCurrentTab(mNavigator.getCurrentPosition());

        Intent i1 = new Intent(this, Service1.class);
        startService(i1);

        // Deletes every ActvtDao record each time this screen runs initStage, before the message
        // center and push are started.
        new ActvtDao().deleteAll();
        XmppUtil.startMsgCenter();
        UmengUtil.initPush(this);
        mController.getConfig().addFollow(SHARE_MEDIA.SINA, "YOUR_WEIBO_UID");

        // Runs only when the launching intent sets need_get_user to true; a missing extra counts
        // as false.
        if (getIntent().getBooleanExtra("need_get_user",false)) {
            UserCenter.loadUser(DrawApp.get().getUid());
        }

        //drawer
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) menuMain.getLayoutParams();
        // Makes the drawer 80% of the screen width; for example, a 1080 px wide screen gives 864
        // px. The int cast drops any fraction.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        menuMain.setLayoutParams(params);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerMain.openDrawer(Gravity.LEFT);
            }
        },llCenter);

        // Fills the avatar in both the drawer and the top bar, and the name in the drawer. Events
        // 6004, 6005 and 6008 refresh them later.
        updateUserinfo();
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActvtV2.this,InfoSetActvt.class));
            }
        },tvName,itemAvatar);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActvtV2.this,MoreActvt.class));
            }
        }, tvSet);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActvtV2.this,AddrListActvt.class));
            }
        }, tvAddress);
        initItem();

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setUpIcons hides ivRight on tab 2, so this check makes the click do nothing
                // there. On tab 0 it opens the notification page and on tab 1 the cart; any other
                // index opens nothing.
                if (ivRight.getVisibility()==View.VISIBLE) {
                    switch (getCurrentTabIndex()) {
                        case 0:
                            NtfActvt.openPage(MainActvtV2.this);
                            break;
                        case 1:
                            CartActvt.openPage(MainActvtV2.this);
                            break;
                    }
                }
            }
        },ivRight);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("test-tab%s", "1");
                // A toolbar tap posts code 2201 carrying the current tab index as a string, for
                // example "1" on tab 1. Tab indexes above 2 post nothing, and what 2201 does is
                // left to its receivers.
                switch (getCurrentTabIndex()) {
                    case 0:
                    case 1:
                    case 2:
                        LogUtils.e("test-tab%s", "2");
                        EventBus.getDefault().post(new MainEvent(""+getCurrentTabIndex(), 2201));
                        break;
                }
            }
        },tbMain);
    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so it is already set for any override invoked from inside
        // it, such as initStage, which hands it to the navigator.
        mSavedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the SSO handler that matches requestCode so a share platform's authorization
        // can complete. It is null for other request codes, which are left alone.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Hands each bus MainEvent, on the main thread, to dealOnEvent.
        dealOnEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing, so the activity and its current
        // tab are still there when the user returns.
        moveTaskToBack(true);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getCode()) {
            //share
            case 3001: {
                // The event data must be a ShareContent. The fragment tag joins both class names.
                ShareFrag.newInstance((ShareContent) event.getData())
                        .show(getSupportFragmentManager(), ShareFrag.class.getSimpleName() + MainActvtV2.class.getSimpleName());
            }
            break;

            //album
            case 3002: {

                final Album album = (Album) event.getData();
                // Any sheet already open is dismissed before a new one is built, so mSheetDialog
                // always refers to the one currently showing.
                DealUtils.dismissActionSheet(mSheetDialog);
                mSheetDialog = new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                // Comparing the album's creator with the current uid decides which pair of actions
                // the sheet offers.
                if (album.getCreator()==DrawApp.get().getUid()) {
                    //自己的帖子  编辑或删除
                    mSheetDialog
                            .addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Normal, new ActionSheetDialog.OnSheetItemClickListener() {

                                @Override
                                public void onClick(int which) {
                                    DiaryRough rough = new DiaryRough();
                                    Diary diary = new Diary();
                                    // Editing reopens DiaryAddActvt with the album wrapped in a
                                    // DiaryRough under the "diaryrough" extra.
                                    rough.setDiary(album);
                                    startActivity(new Intent(MainActvtV2.this, DiaryAddActvt.class)
                                            .putExtra("diaryrough", rough));
                                }
                            })
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Sends the album id together with code 9007; no case in
                                    // dealEvent handles 9007.
                                    DiaryCenter.deleteDiaryAlbum(album.getId(), 9007);
                                }
                            });
                }else {
                    //别人的帖子  私信或举报
                    mSheetDialog
                            .addSheetItem("私信", ActionSheetDialog.SheetItemColor.Normal, new ActionSheetDialog.OnSheetItemClickListener() {

                                @Override
                                public void onClick(int which) {
                                    // The chat target is the album's user object, passed under
                                    // "chat_obj", the same key that dealPush uses.
                                    User u = album.getUsero();
                                    startActivity(new Intent(MainActvtV2.this, ChatActvt.class)
                                            .putExtra("chat_obj",u));
                                }
                            })
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    AlbumCenter.reportAlbum(album);
                                }
                            });
                }
                mSheetDialog.show();
            }
            break;

            case 3008: {
                // The data must be an Integer. Values 0 to 2 switch the tab, while -1 and any
                // other value leave it unchanged.
                int p = (int) event.getData();
                switch (p) {
                    case 0:
                    case 1:
                    case 2:
                        setCurrentTab(p);
                        break;
                    case -1:
                        break;
                }
            }
            break;
            case 5010: {
                // On success a fixed confirmation text is shown; otherwise the event's own message
                // is shown.
                if (event.isSuccess()) {
                    SMsg.show("举报成功");
                }else {
                    SMsg.show(event.getMsg());
                }
            }
            break;

            case 3003:{
                drawerMain.closeDrawer(Gravity.LEFT);
            }
            break;

            case 6004: {
                // Refreshes only when the event concerns the current user's id, so profile changes
                // for other users leave the drawer untouched.
                if (BusUtils.matchId(event, DrawApp.get().getUid())) {
                    updateUserinfo();
                }
            }
            break;

            case 6005:
            case 6008: {
                updateUserinfo();
            }
            break;

            case 6019: {
                if (event.isSuccess()) {

                }else {

                }
            }
            break;

        }
    }

    private void updateUserinfo() {
        // Reads the current user from the app object on every call, so it always shows the latest
        // loaded avatar and nickname.
        GlideUtils.loadUrlImage(DrawApp.get().getUser_2().getAvatar(), itemAvatar, this);
        GlideUtils.loadUrlImage(DrawApp.get().getUser_2().getAvatar(), rvAvatar, this);
        tvName.setText(DrawApp.get().getUser_2().getNickname());
    }

    private void setUpIcons(int p) {
        // Titles are indexed by tab. A value of p outside 0 to 2 keeps the previous title and
        // icon; for example, p=1 sets strings[1] and shows the cart icon.
        String[] strings = new String[]{"发现","画铺","我的涂鸦"};
        if (p==0||p==1||p==2) {
            tvMid.setText(strings[p]);
        }
        switch (p) {
            case 0:
                ivRight.setImageResource(R.mipmap.msg);
                ivRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivRight.setImageResource(R.mipmap.cart_top);
                ivRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivRight.setImageResource(R.mipmap.btn_scrawl);
                // Hiding the icon on tab 2 is what makes the ivRight click handler ignore taps
                // there.
                ivRight.setVisibility(View.GONE);
                break;
        }
    }

    public void setCurrentTab(int position) {
        setCurrentTab(position, false);
    }

    /**
     * The title and icon update even if the navigator is not yet created. The immediately flag is
     * passed straight to showFragment.
     */
    public void setCurrentTab(int position, boolean immediately) {
        setUpIcons(position);
        if (mNavigator != null) {
            mNavigator.showFragment(position, immediately);
        }
    }

    public int getCurrentTabIndex() {
        // Returns 0 before initStage creates the navigator.
        return mNavigator != null ? mNavigator.getCurrentPosition() : 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for a pending push on every resume, including the resume that follows
        // onNewIntent, since onNewIntent itself only logs.
        dealPush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("test-push-onnewintent");
    }

    public void dealPush() {
        LogUtils.e(DrawApp.get().pushMsg);
        if (DrawApp.get().pushMsg!=null) {
            PushMsg msg = DrawApp.get().pushMsg;
            // The message is cleared from the app object before it is dispatched, so a later
            // onResume never opens the same page twice.
            DrawApp.get().pushMsg = null;
            // The constant string comes first, so a null type compares false and falls to the
            // final else without an exception. Matching ignores case.
            if ("user_follow".equalsIgnoreCase(msg.type)||"album_like".equalsIgnoreCase(msg.type)||"bm_add".equalsIgnoreCase(msg.type)){
                LogUtils.e("GO NTFNORMAL");
                startActivity(new Intent(this, NtfNormalActvt.class));
            }
            else if ("private_message".equalsIgnoreCase(msg.type)){
                LogUtils.e("GO PRIVATE MESSAGE");
                UserBase u = new User();
                u.nickname = msg.sendernickname;
                u.avatar = msg.senderavatar;
                // Builds the chat partner from the push's sender fields, converting the id text
                // with NumUtils.toLong.
                u.id = NumUtils.toLong(msg.senderid);
                startActivity(new Intent(this,ChatActvt.class)
                        .putExtra("chat_obj",u));
            }
            else if ("shopitem_view".equalsIgnoreCase(msg.type)){
                LogUtils.e("GO TOOL DETAIL");
                ToolDetailActvt.openPage(this, NumUtils.toLong(msg.shopitemid));
            }
            else if ("article_view".equalsIgnoreCase(msg.type)){
                LogUtils.e("GO ARTICLE_DETAIL 1");
                // The Article is built only to derive its display link from the id. The
                // ShareContent is marked fake and carries the same id for sharing.
                Article article = new Article();
                article.id = NumUtils.toLong(msg.articleid);
                ShareContent content = new ShareContent();
                content.fake = true;
                content.id = NumUtils.toLong(msg.articleid);
                startActivity(new Intent(this, PaperDetailActvt.class)
                        .putExtra("title","画报")
                        .putExtra("url", article.getLinkDisplay())
                        .putExtra("share_content", content)
                        .putExtra("show_share", true));
            }
            else if ("course_view".equalsIgnoreCase(msg.type)){
                LogUtils.e("GO COURSE_DETAIL 1");
                CourseV2 course = new CourseV2();
                course.id = NumUtils.toLong(msg.courseid);
                ShareContent content = new ShareContent();
                content.fake = true;
                content.id = NumUtils.toLong(msg.courseid);
                // The page URL comes from LinkUtils for the same course id that the ShareContent
                // carries.
                startActivity(new Intent(this, CourseDetailActvt.class)
                        .putExtra("title","教程")
                        .putExtra("url", LinkUtils.getOpenApiCourseLink(NumUtils.toLong(msg.courseid)))
                        .putExtra("share_content", content)
                        .putExtra("show_share", true));
            }
            else if ("album_view".equalsIgnoreCase(msg.type)){
                LogUtils.e("GO ALBUM_DETAIL 16");
                DiaryDetailActvt.openPage(this, NumUtils.toLong(msg.albumid));
            }
            else {
                // Unknown types are only logged, and the message has already been cleared.
                LogUtils.e("GO HERE");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After super saves the activity state, the navigator writes its own state into the same
        // bundle, which returns through onCreate as mSavedState.
        mNavigator.onSaveInstanceState(outState);
    }
}
