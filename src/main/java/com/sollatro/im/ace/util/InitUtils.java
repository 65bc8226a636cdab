/*
 * Static helpers that start app-wide services and give shared list and refresh widgets a fixed
 * look. initApp sets up StrictMode checks and leak watching in dev mode, the crash handler,
 * version fields on the DrawApp singleton and log switches. initPush, reached through onAppInit,
 * starts analytics, registers for push and installs handlers for incoming and tapped
 * notifications. The push handlers and uploadPushToken share state through DrawApp fields:
 * umtoken, isFront, currentPage and pushMsg. The remaining methods style XRecyclerView,
 * LoadingMoreFooter and PtrFrameLayout views, and getChannel resolves the distribution channel
 * that analytics and push both use.
 */
package com.sollatro.im.ace.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.entity.PushMsg;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.zone.DataManager;
import com.sollatro.im.ace.ui.actvt.test.TestSetActivity;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.umeng.UmengUtils;
import com.sollatro.im.common.CrashHandler;
import com.sollatro.im.common.utils.SLog;
import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mcxiaoke.packer.helper.PackerNg;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public class InitUtils {

  public static boolean initialized = false;

  public static int baseWidthDp = 320;

  public static List hostList = new ArrayList();

  /**
   * Adds the fixed host to the shared static hostList and returns that list itself, not a copy, so
   * the entry is added again on each call.
   */
  public static List getHosts() {
        hostList.add("www.app-host.example");
    return hostList;
  }

  /**
   * Creates a DataManager on the calling thread, but the database is opened and then closed on a
   * worker thread through ThreadUtils, so the method returns without waiting. Nothing runs when
   * isDatabaseAbsent reports the database as present.
   */
  public static void syncLocalData(final Activity activity) {

    final DataManager dataManager = new DataManager(activity);

    if (dataManager.isDatabaseAbsent()) {
      ThreadUtils.execute(new Runnable() {
        @Override
        public void run() {
          dataManager.openZoneDatabase();
          dataManager.close();
        }
      });
    }
  }

  /**
   * Every branch reads DrawApp.get(), so the DrawApp singleton must already be available. In dev
   * mode, StrictMode logs disk reads and writes, network use, and leaked SQLite or closable
   * objects. LeakCanary is installed only when the passed context is the DrawApp itself; with any
   * other context, refWatcher is left as it was.
   */
  public static void initApp(Context context) {

    if (Settings.devMode) {
      StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
          .detectDiskReads()
          .detectDiskWrites()
          .detectNetwork()
          .penaltyLog()
          .build());
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
          .detectLeakedSqlLiteObjects()
          .detectLeakedClosableObjects()
          .penaltyLog()
          .build());
      if (context instanceof DrawApp) {
        DrawApp.get().refWatcher = LeakCanary.install((Application) context);
      }
    } else {
      // Outside dev mode the watcher is RefWatcher.DISABLED rather than null, so code that reads
      // refWatcher still gets an object.
      DrawApp.get().refWatcher = RefWatcher.DISABLED;
    }

    CrashHandler.getInstance().init(DrawApp.get());

    // A NameNotFoundException is only logged, which leaves localVersion and localVersionName at
    // their previous values.
    try {
      PackageInfo packageInfo = DrawApp.get().getPackageManager().getPackageInfo(
          DrawApp.get().getPackageName(), 0);
      //version code
      DrawApp.get().localVersion = packageInfo.versionCode;
      DrawApp.get().localVersionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      LogUtils.e(e);
    }

    // LogUtils output is enabled only in test mode, and every tag gets the prefix shown.
    LogUtils.getLogConfig().configAllowLog(Settings.testMode).configTagPrefix("hhrj");

    initUmengLog(context);
  }

  /**
   * Only delegates to initPush, which starts analytics and push together.
   */
  public static void onAppInit(DrawApp drawApp) {
    initPush(drawApp);
  }

  /**
   * Sets 12dp of top and bottom padding, converted to pixels for the context's density, and sets
   * left and right padding to 0.
   */
  public static void setFooterPadding(LoadingMoreFooter footer, Context context) {
    int dp = 12;
    int p = DensityUtils.dp2px(context, dp);
    footer.setPadding(0, p, 0, p);
  }

  /**
   * Uses the same 12dp, but only at the bottom; the top padding is reset to 0.
   */
  public static void setFooterBottomPadding(LoadingMoreFooter footer, Context context) {
    int dp = 12;
    int p = DensityUtils.dp2px(context, dp);
    footer.setPadding(0, 0, 0, p);
  }

  public static void setupRecyclerView(XRecyclerView listView) {
    setupRecyclerViewWithOptions(listView, true, true);
  }

  public static void setupRecyclerViewRefreshOnly(XRecyclerView listView) {
    setupRecyclerViewWithOptions(listView, true, false);
  }

  public static void setupRecyclerViewLoadOnly(XRecyclerView listView) {
    setupRecyclerViewWithOptions(listView, false, true);
  }

  public static void setupRecyclerViewDisabled(XRecyclerView listView) {
    setupRecyclerViewWithOptions(listView, false, false);
  }

  /**
   * Every setup variant funnels into this method. Style 22 goes to both progress indicators, and
   * the arrow image is set before the two flags. As a result, the variants differ only in whether
   * pull-to-refresh and load-more are switched on.
   */
  public static void setupRecyclerViewWithOptions(XRecyclerView recyclerView,
      boolean enablePullRefresh, boolean enableLoadMore) {
    recyclerView.setRefreshProgressStyle(22);
    recyclerView.setLaodingMoreProgressStyle(22);
    recyclerView.setArrowImageView(R.mipmap.arrow_loading);
    recyclerView.setPullRefreshEnabled(enablePullRefresh);
    recyclerView.setLoadingMoreEnabled(enableLoadMore);
  }

  /**
   * Pull resistance is 1.7, and refresh triggers once the pull reaches 1.4 times the header
   * height. The header stays visible while refreshing, and setPullToRefresh(false) makes refresh
   * start on release rather than at the threshold.
   */
  public static void setupPullRefresh(PtrFrameLayout frame) {
    frame.setResistance(1.7f);
    frame.setRatioOfHeaderHeightToRefresh(1.4f);
    frame.setDurationToClose(200);
    frame.setDurationToCloseHeader(1000);
    frame.setPullToRefresh(false);
    // DEBUG is a static switch, so this line turns off debug output for every PtrFrameLayout in
    // the process, not just this frame.
    PtrFrameLayout.DEBUG = false;

    frame.setKeepHeaderWhenRefresh(true);

    // The header is built on the application context rather than the frame's context, and it uses
    // the four holo colors below as its color scheme.
    MaterialHeader header = new MaterialHeader(DrawApp.get());
    int[] colors =
        new int[] {
            DrawApp.get().getResources().getColor(android.R.color.holo_blue_light),
            DrawApp.get().getResources().getColor(android.R.color.holo_red_light),
            DrawApp.get().getResources().getColor(android.R.color.holo_orange_light),
            DrawApp.get().getResources().getColor(android.R.color.holo_green_light) };

    header.setColorSchemeColors(colors);
    header.setLayoutParams(
        new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    header.setPadding(0, DensityUtils.dp2px(DrawApp.get(), 15), 0,
        DensityUtils.dp2px(DrawApp.get(), 10));
    // The header holds a reference to the frame, and the frame both hosts it and registers it as a
    // UI handler; the registration is what delivers pull and refresh events to the header.
    header.setPtrFrameLayout(frame);
    // The loading state lasts at least 500ms, and the close-header duration is set again to the
    // same 1000ms.
    frame.setLoadingMinTime(500);
    frame.setDurationToCloseHeader(1000);

    frame.setHeaderView(header);
    frame.addPtrUIHandler(header);

  }

  /**
   * Tries three sources in order: the market PackerNg reads from the package, then the channel
   * from AnalyticsConfig, then the literal "pcweb" when both are empty. The result is therefore
   * never empty, and it is logged at error level on every call.
   */
  public static String getChannel(Context context) {

    String channel = PackerNg.getMarket(context);

    if (TextUtils.isEmpty(channel)) {
      channel = AnalyticsConfig.getChannel(context);
      if (TextUtils.isEmpty(channel)) {
        channel = "pcweb";
      }
    }

    Log.e("channel", channel);

    return channel;
  }

  public static void openTestSettings(Activity activity) {
    Intent intent = new Intent(activity, TestSetActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Starts analytics with the app key and the resolved channel, then configures the push agent
   * with the same channel and with foreground notifications shown. getChannel runs twice here and
   * logs each time.
   */
  public static void initPush(DrawApp app) {

    MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(app, AnalyticsConfig.getAppkey(app), getChannel(app)));

    PushAgent mPushAgent = PushAgent.getInstance(app);
    mPushAgent.setPushCheck(false);//默认不检查集成配置文件
    mPushAgent.setMessageChannel(getChannel(app));
    mPushAgent.setNotificaitonOnForeground(true);
    mPushAgent.setDisplayNotificationNumber(0);
    // umtoken is read before register and again after it. Registration reports through a callback,
    // so either read may still return an empty or earlier registration id.
    DrawApp.get().umtoken = PushAgent.getInstance(app).getRegistrationId();

    LogUtils.e("test-push-pre\n" + DrawApp.get().umtoken);

    //注册推送服务
    mPushAgent.register(new IUmengRegisterCallback() {

      // The device token delivered here is only logged; it is not copied into umtoken.
      @Override
      public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        LogUtils.e(deviceToken);
      }

      // Registration failure is logged and otherwise ignored; push setup continues below either
      // way.
      @Override
      public void onFailure(String s, String s1) {
        SLog.logObjects(s, s1);
      }
    });

    DrawApp.get().umtoken = PushAgent.getInstance(app).getRegistrationId();
    LogUtils.e("test-push-after\n" + DrawApp.get().umtoken);

    mPushAgent.setDebugMode(false);
    PushAgent.DEBUG = false;
    mPushAgent.setNotificaitonOnForeground(true);
    mPushAgent.setMessageHandler(new UmengMessageHandler() {

      // Custom messages, as opposed to notifications, are dropped without any handling.
      @Override
      public void dealWithCustomMessage(Context context, UMessage uMessage) {
      }

      // The default notification display runs first. When the app is in front, the message's
      // pushtext is also shown as an in-app message; in the background only logs are written. Any
      // Throwable is caught and logged, so a malformed payload does not escape the handler.
      @Override
      public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
        try {
          SLog.logListQuietly("test-push-deal", uMessage, uMessage.extra);

          if (uMessage != null && uMessage.extra != null) {
            // extra is round-tripped through Gson, from map to JSON to PushMsg, so its keys land
            // on matching PushMsg fields; for example, keys type and pushtext fill pushMsg.type
            // and pushMsg.pushtext.
            String json =
                GsonUtils.buildDefaultGson().toJson(uMessage.extra, HashMap.class);
            PushMsg pushMsg = GsonUtils.buildDefaultGson().fromJson(json, PushMsg.class);

            LogUtils.e(pushMsg);

            if (pushMsg != null) {

              LogUtils.e(pushMsg.type);

              LogUtils.e("test-push-vcare" + DrawApp.get().isFront);

              if (DrawApp.get().isFront) {

                LogUtils.e("test-push-foreground");

                SMsg.show(pushMsg.pushtext);
              } else {
                LogUtils.e("test-push-background");
              }
            }
          }
        } catch (Throwable e) {
          SLog.logListQuietly("test-push-dealerror", e);
        }
      }
    });
    // On a tap, the default launch runs first, and the parsed message is then stored in
    // DrawApp.pushMsg before routing, even when parsing yields null.
    mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
      @Override
      public void launchApp(Context context, UMessage uMessage) {
        super.launchApp(context, uMessage);
        try {
          SLog.logListQuietly("test-push-click", uMessage, uMessage.extra);
          if (uMessage != null && uMessage.extra != null) {
            String json =
                GsonUtils.buildDefaultGson().toJson(uMessage.extra, HashMap.class);
            PushMsg pushMsg = GsonUtils.buildDefaultGson().fromJson(json, PushMsg.class);

            DrawApp.get().pushMsg = pushMsg;

            if (pushMsg != null) {

              LogUtils.e(pushMsg);

              // Routing needs a tracked current page that is a BaseActivityV1. If that page is not
              // the main screen, MainActvtV2 is started with the message under "push_msg"; if it
              // is the main screen, dealPush handles the message in place. With no such page, only
              // logs are written.
              if (DrawApp.get() != null && DrawApp.get().currentPage != null
                  && DrawApp.get().currentPage != null
                  && DrawApp.get().currentPage.get() instanceof BaseActivityV1) {

                Activity activity = DrawApp.get().currentPage.get();

                if (!(activity instanceof MainActvtV2)) {
                  //open main

                  LogUtils.e("test-push-click-case 1");

                  Intent intent = new Intent(activity, MainActvtV2.class);
                  intent.putExtra("push_msg", pushMsg);
                  activity.startActivity(intent);
                } else {
                  //受main推送处理

                  LogUtils.e("test-push-click-case 2");
                  LogUtils.e("route APP");
                  ((MainActvtV2) activity).dealPush();
                }
              } else {
                LogUtils.e("test-push-noactvt");

                LogUtils.e(DrawApp.get().currentPage);
              }
            }
          }
        } catch (Throwable ex) {
          SLog.logListQuietly("test-push-click-error", ex);
        }
      }
    });
  }

  /**
   * Uploads the cached umtoken through UserCenter only when it is non-empty; the return value is
   * false in both cases.
   */
  public static boolean uploadPushToken() {
    if (!TextUtils.isEmpty(DrawApp.get().umtoken)) {
      UserCenter.uploadUmToken(DrawApp.get().umtoken);
    }
    return false;
  }

  public static void startPushAgent(Activity activity) {
    PushAgent.getInstance(activity).onAppStart();
  }

  /**
   * Sets the social SDK's static LOG flag to the test-mode setting and logs the resolved channel,
   * which runs getChannel once more.
   */
  private static void initUmengLog(Context context) {
    com.umeng.socialize.utils.Log.LOG = Settings.testMode;
    Log.e("test-channel", getChannel(context));
  }
}
