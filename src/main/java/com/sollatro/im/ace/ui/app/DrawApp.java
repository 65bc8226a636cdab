/*
 * Process-wide Application hub: onCreate stores the instance that get() returns, runs the init
 * helpers, tracks the resumed activity, reads the saved session and configures the global OSS
 * client settings. Login state is kept in step across the authflag field, the cacheUser and cookie
 * fields, and the PHPSESSID, token and user_obj preferences. setupSessionCookie writes them, and
 * logout through clearSp wipes them. Activities are held by weak reference so the close methods
 * and logout can finish them without keeping them alive. Executors, a Volley queue and one XMPP
 * connection are created on first request and then shared through getters.
 */
package com.sollatro.im.ace.ui.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.entity.PushMsg;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.ApiUtils;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.debug.AppBlockCanaryContext;
import com.sollatro.im.ace.ui.actvt.sign.LoginActvtV2;
import com.sollatro.im.ace.uiv2.widget.TTHurlStack;
import com.sollatro.im.ace.util.AppUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.JudgeUtils;
import com.sollatro.im.ace.util.SpUtils;
import com.sollatro.im.ace.xmpp.TaxiListener;
import com.sollatro.im.common.BaseAppV1;
import com.sollatro.im.common.interf.SetActvt;
import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.interf.SimpleLife;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.apkfuns.logutils.LogUtils;
import com.github.moduth.blockcanary.BlockCanary;
import com.marswin89.marsdaemon.DaemonClient;
import com.marswin89.marsdaemon.DaemonConfigurations;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.AndroidConnectionConfiguration;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPConnectionFixed;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

public class DrawApp extends BaseAppV1 {

    /**
     * Assigned at the start of onCreate, so get() returns null in attachBaseContext and anywhere
     * else that runs before it.
     */
    private static DrawApp mInstance;
    public TaxiListener connectionListener;
    public int localVersion = 1;
    public String localVersionName = "";
    public XMPPConnection mXmpp;
    public OSSBucket sampleBucket;
    public RefWatcher refWatcher;
    public PushMsg pushMsg;
    private DaemonClient mDaemonClient;
    private SharedPreferences mPreferences;
    /**
     * Entries leave only through removeActvt, which drops live matches, so cleared references can
     * stay in the list; every loop over it therefore checks get() for null first.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    public String cookie = "";
    public RequestQueue mQueue = null;
    public ExecutorService mCachePool = null;
    public ExecutorService mMsgPool = null;
    public ExecutorService mSinglePool = null;
    public ExecutorService mCountDownPool = null;
    /**
     * In-memory copy of the saved user; while it is null, getUser_2 parses user_obj from
     * preferences again on every call.
     */
    private User cacheUser = null;
    public String mRptAddress = "";
    public long mRptId = 0L;
    public List cmts = new ArrayList();
    public HashMap<Long, List> map = new HashMap<>();

    public WeakReference<Activity> currentPage = null;
    /**
     * Set from hasSession in onCreate, by addSessionCookie when a token exists and by
     * setupSessionCookie; only logout sets it back to false.
     */
    private boolean authflag;
    public boolean canShare = false;
    public boolean imConnected = true;
    public boolean need = true;
    public SparseArray<Object> caches = new SparseArray<>();
    public String umtoken = "";
    /**
     * Kept by the lifecycle callback registered in onCreate: true after any resume, false after
     * any pause.
     */
    public boolean isFront = false;

    /**
     * Clears the in-memory session values before removing the persisted keys, so readers of the
     * fields see the logged-out state at once. It relies on mPreferences, which is assigned only
     * in onCreate.
     */
    private void clearSp() {
        cacheUser = null;
        cookie = "";
        SpUtils.cachedToken = null;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove("PHPSESSID");
        editor.remove("token");
        editor.remove("user_obj");
        editor.apply();
    }

    /**
     * Pairs each of two process names with a service class and a receiver class; the result is
     * handed to the DaemonClient created in attachBaseContext.
     */
    private DaemonConfigurations createDaemonConfigurations() {
        DaemonConfigurations.DaemonConfiguration configuration1 = new DaemonConfigurations.DaemonConfiguration(
                "com.sollatro.hhrj.art:process1",
                Service1.class.getCanonicalName(),
                Receiver1.class.getCanonicalName());

        DaemonConfigurations.DaemonConfiguration configuration2 = new DaemonConfigurations.DaemonConfiguration(
                "com.sollatro.hhrj.art:process2",
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName());

        MyDaemonListener listener = new MyDaemonListener();
        return new DaemonConfigurations(configuration1, configuration2, listener);
    }

    /**
     * 获取上下文
     */
    public static DrawApp get() {
        return mInstance;
    }

    /**
     * 获得当前进程的名字
     */
    public static String getCurProcessName(Context context) {

        // Matches this process's pid against the running-process list and returns that entry's
        // name, or null when no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // The cast succeeds only for a context belonging to this application.
        DrawApp application = (DrawApp) context.getApplicationContext();
        return application.refWatcher;
    }

    public void addActivity(Activity activity) {
        LogUtils.e("add" + activity.getLocalClassName());
        // No duplicate check: adding the same activity twice gives two entries, which removeActvt
        // later removes together because it matches by identity.
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Fills the caller's map with three request fields: the token from SpUtils, the uid of the
     * current user and the fixed tag "art". With no saved user, the uid comes from a new User
     * object. A non-empty token sets authflag, but an empty one never clears it.
     */
    public final void addSessionCookie(Map<String, String> map) {
        String cooks = SpUtils.getToken();
        if (!TextUtils.isEmpty(cooks)) {
            authflag = true;
        }
        map.put("apitoken", cooks);
        map.put("apiuid", getUidStr());
        map.put("apitag", "art");
        // 只记录键名，避免令牌写入日志
        LogUtils.e(map.keySet());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so MultiDex is installed and the daemon client
        // starts before any of the setup in onCreate.
        super.attachBaseContext(base);
        MultiDex.install(this);
        mDaemonClient = new DaemonClient(createDaemonConfigurations());
        mDaemonClient.onAttachBaseContext(base);
    }

    public boolean authed() {
        return authflag;
    }

    /**
     * 关闭所有页面
     *
     * @param clazz
     */
    public void close(Class<?> clazz) {
        // Finishes each live page that implements SignActvt and whose class differs from clazz.
        // Pages not implementing SignActvt stay open, and every instance of clazz is kept.
        for (WeakReference<Activity> reference : activities) {
            if (null != reference.get()
                    && reference.get() instanceof SignActvt) {

                if (!JudgeUtils
                        .isSameActivityClass(clazz, reference.get())) {
                    reference.get().finish();
                }
            }
        }
    }

    /**
     * Only SignActvt pages are finished here, matched against acty by instance rather than by
     * class, the same rule closeSignExpect applies.
     */
    public void closeAllExpect(Activity acty) {
        for (WeakReference<Activity> reference : activities) {
            if (null != reference.get()
                    && reference.get() instanceof SignActvt) {

                if (!JudgeUtils
                        .isSameActivity(acty, reference.get())) {
                    reference.get().finish();
                }
            }
        }
    }

    /**
     * getXmppConnection may reconnect or build a new connection as a side effect of this check; a
     * NullPointerException raised along the way is swallowed.
     */
    public void closeConnection() {
        try {
            if (null != getTaxiListener() && null != get().getXmppConnection()) {
                get().getXmppConnection().removeConnectionListener(getTaxiListener());
            }
        } catch (NullPointerException e) {

        }
    }

    public void closeSignExpect(Activity acty) {
        for (WeakReference<Activity> reference : activities) {
            if (null != reference.get()
                    && reference.get() instanceof SignActvt) {

                if (!JudgeUtils
                        .isSameActivity(acty, reference.get())) {
                    reference.get().finish();
                }
            }
        }
    }

    @Override
    public void dealError() {

        if (get().currentPage != null
                && get().currentPage.get() != null
                && get().currentPage.get().getLocalClassName().indexOf("MainActvt") < 0) {
        }

        // The message is shown from a new thread that prepares its own Looper and then loops, so
        // the main thread can carry on and the one-second sleep below gives it time to appear.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                SMsg.show("很抱歉，程序出现异常");
                Looper.loop();// 进入循环
            }
        }.start();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        get().onTerminate();
        android.os.Process.killProcess(android.os.Process.myPid());
        return;

    }

    public void dealNeedLogin(boolean online) {
        get().logout();
        get().getPackageManager().getLaunchIntentForPackage(get().getPackageName());

        // The killall extra is passed to the login page. NEW_TASK is needed because the start
        // comes from the application context, and CLEAR_TOP clears pages above the login page.
        Intent intent = new Intent(this, LoginActvtV2.class).putExtra("killall",
                true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        get().startActivity(intent);
        return;
    }

    public Chat getChatroom(String id) {
        XMPPConnection con = getXmppConnection();
        Chat chat = null;
        if (null != con) {

            // The chat partner address is "user" plus the id, then "@" and the IM host; for id
            // "42" that gives user42@ followed by the host. With no connection, null is returned.
            chat = con.getChatManager()
                    .createChat("user" + id
                            + "@" + ApiUtils.getImHost(), null);
            chat
                    .addMessageListener(new MessageListener() {

                        @Override
                        public void processMessage(Chat chat,
                                                   Message message) {

                            LogUtils.e("111");
                        }
                    });
        }
        return chat;
    }

    public ExecutorService getCountDownPool() {
        // Each getter creates its pool on the first call and returns the same pool afterwards;
        // image and count-down pools are cached pools that grow as needed.
        if (null == mCountDownPool) {
            mCountDownPool = Executors.newCachedThreadPool();
        }
        return mCountDownPool;
    }

    public ExecutorService getImagePool() {
        if (null == mCachePool) {
            mCachePool = Executors.newCachedThreadPool();
        }
        return mCachePool;
    }

    public ExecutorService getMsgPool() {
        if (null == mMsgPool) {
            // Message tasks share six threads, so a seventh task waits until one of the six
            // finishes.
            mMsgPool = Executors.newFixedThreadPool(6);
        }
        return mMsgPool;
    }

    public RequestQueue getQueue() {
        if (null == mQueue) {
            // The queue is built once on the custom HTTP stack, and Volley debug logging is
            // switched off when it is created.
            mQueue = Volley.newRequestQueue(this, new TTHurlStack());
            VolleyLog.DEBUG = false;
        }
        return mQueue;
    }

    public String getSession() {
        // When the cached cookie is invalid, it is reloaded from the PHPSESSID preference, which
        // is cast to String.
        if (JudgeUtils.isInvalid(cookie)) {
            cookie = (String) SpUtils.getPreference("PHPSESSID");
        }
        return cookie;
    }

    public ExecutorService getSinglePool() {
        if (null == mSinglePool) {
            // A single thread runs tasks one at a time in the order they were submitted.
            mSinglePool = Executors.newSingleThreadExecutor();
        }
        return mSinglePool;
    }

    public ConnectionListener getTaxiListener() {
        if (connectionListener == null) {
            connectionListener = new TaxiListener();
        }
        return connectionListener;
    }

    public long getUid() {
        return getUser_2().getId();
    }

    public String getUidStr() {
        return String.valueOf(getUser_2().getId());
    }

    public User getUser_2() {
        if (null != cacheUser) {
            return cacheUser;
        }

        // String.valueOf turns a missing preference into the text "null", which Gson parses to
        // null. In that case a fresh User is returned and not cached, so the next call parses
        // again.
        User user = GsonUtils.buildDefaultGson().fromJson(
                String.valueOf(
                        SpUtils.getPreference("user_obj")),
                User.class);
        if (null == user) {
            return new User();
        } else {
            cacheUser = user;
            return cacheUser;
        }
    }

    public XMPPConnection getXmppConnection() {
        // 如果有缓存，则直接返回
        try {
            // A connected cached connection is returned as is; a disconnected one gets one
            // reconnect attempt, and only if that throws does the code go on to build a new
            // connection.
            if (null != mXmpp) {
                if (mXmpp.isConnected()) {
                    return mXmpp;
                }
                try {
                    mXmpp.connect();
                    return mXmpp;
                } catch (XMPPException | IllegalThreadStateException e) {
                    LogUtils.e(e);
                }
            }
        } catch (NullPointerException e) {
            LogUtils.e(e);
        }
        try {
            XMPPConnection.DEBUG_ENABLED = false;
            SmackAndroid.init(get());
            // Connection settings: TLS enabled, verified against the Android CA store,
            // reconnection allowed, SASL on, presence sent and roster not loaded at login.
            AndroidConnectionConfiguration config = new AndroidConnectionConfiguration(
                    ApiUtils.getImHost(), ApiUtils.getImPort());
            config.setReconnectionAllowed(true);
            config.setSASLAuthenticationEnabled(true);
            config.setRosterLoadedAtLogin(false);
            config.setSendPresence(true);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
            config.setTruststoreType("AndroidCAStore");
            config.setTruststorePassword(null);
            config.setTruststorePath(null);

            // The new connection is returned unconnected; the next call sees it disconnected and
            // calls connect. If construction throws, mXmpp keeps its earlier value.
            mXmpp = new XMPPConnectionFixed(config);
        } catch (XMPPException e) {
            LogUtils.e(e);
        }
        return mXmpp;
    }

    public boolean hasSession() {
        // Reads PHPSESSID straight from preferences, overwriting cookie and using an empty string
        // when the key is absent.
        cookie = mPreferences.getString("PHPSESSID", "");

        return cookie.length() > 0;
    }

    @SuppressLint("CommitPrefEdits")
    public void logout() {
        // Local state is cleared and pages are finished on the calling thread before any network
        // work begins.
        authflag = false;
        clearSp();

        // 销毁uiimpl除了set之外的所有页面
        for (WeakReference<Activity> reference : activities) {
            if (null != reference.get()
                    && !(reference.get() instanceof SetActvt)) {
                reference.get().finish();
            }
        }
        need = true;


        // Disconnecting is network work, so it runs on a background thread. Without a network the
        // connection is left as it is and mXmpp keeps its reference.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (NetUtils.isNetworkAvailable()) {
                    SmackAndroid.init(get());
                    XMPPConnection connection = get()
                            .getXmppConnection();
                    if (null != connection) {
                        get().closeConnection();
                        connection.disconnect();
                        mXmpp = null;
                    }
                    mXmpp = null;
                }
            }
        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: InitUtils and any caller of get() during startup rely on the instance.
        mInstance = DrawApp.this;
        InitUtils.initApp(mInstance);
        InitUtils.getChannel(get());
        Settings.host = AppUtils.getWebsiteUrl();

        registerActivityLifecycleCallbacks(new SimpleLife() {
            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                isFront = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                isFront = true;
                currentPage = new WeakReference<>(activity);
            }
        });

        // REMEMBER to init Builder first
        toastMgr.builder.init(mInstance);
        InitUtils.getHosts();
        {
            InitUtils.onAppInit(mInstance);
        }

        BlockCanary.install(this, new AppBlockCanaryContext()).start();

        // mPreferences is assigned only here, after the init helpers, so clearSp, hasSession and
        // setupSessionCookie need onCreate to have got this far.
        mPreferences = SpUtils.getPrefs();

        authflag = hasSession();

        OSSClient.setGlobalDefaultTokenGenerator(new TokenGenerator() {
            @Override
            public String generateToken(String httpMethod, String md5,
                                        String type, String date, String xoss, String resource) {
                // Builds the string to sign from method, MD5, content type and date, each followed
                // by a newline, then the OSS headers joined directly to the resource; OSSToolKit
                // signs it with the two credential strings.
                String content = httpMethod + "\n" + md5 + "\n" + type
                        + "\n" + date + "\n" + xoss + resource;
                return OSSToolKit.generateToken("YOUR_OSS_ACCESS_KEY_ID",
                        "YOUR_OSS_ACCESS_KEY_SECRET", content);
            }
        });
        // 为所有上传至当前应用空间的Object设置默认权限
        OSSClient.setGlobalDefaultACL(AccessControlList.PRIVATE);
        // 设置华东1（杭州）为默认数据中心
        OSSClient.setGlobalDefaultHostId("oss-cn-hangzhou.aliyuncs.com");
        // 设置全局上下文
        OSSClient.setApplicationContext(getApplicationContext());
        // 给应用程序分配一个空间
        sampleBucket = new OSSBucket("hhrj");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.e("app killed");
        // Finishes every live tracked page and notifies analytics before System.exit ends the
        // process.
        for (WeakReference<Activity> active : activities) {
            if (active.get() != null) {
                active.get().finish();
            }
        }
        MobclickAgent.onKillProcess(get());
        System.exit(0);
    }

    public void removeActvt(Activity actvt) {
        // Matches are gathered first and removed afterwards, because removing from the list while
        // the for-each loop runs would throw ConcurrentModificationException.
        List<WeakReference<Activity>> temp = new ArrayList<>();
        for (WeakReference<Activity> active : activities) {
            if (active.get() != null) {
                if (active.get() == actvt) {
                    temp.add(active);
                }
            }
        }
        try {
            activities.removeAll(temp);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * 保存用户信息
     */
    public void setUser(User user) {
        // A null user is ignored. Only the cached user and user_obj are updated; the session
        // cookie and token stay as they are.
        if (null != user) {
            cacheUser = user;
            SpUtils.putPreference("user_obj", GsonUtils.buildDefaultGson().toJson(user, User.class));
        }
    }

    /**
     * 保存登录后返回的Cookie和用户信息
     */
    public final void setupSessionCookie(String mSessionId, String token, User user,
                                         String userId) {
        // In-memory state is set before the preferences are written, so callers see the new
        // session at once. The token is stored through SpUtils, while PHPSESSID and user_obj go
        // through mPreferences.
        authflag = true;
        cacheUser = user;
        cookie = mSessionId;
        SpUtils.setToken(token);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("PHPSESSID", mSessionId);
        editor.putString("user_obj", GsonUtils.buildGsonWithPattern("yyyy-MM-dd HH:mm:ss").toJson(cacheUser, User.class));
        editor.apply();
    }


    /**
     * Each daemon callback only writes a log line.
     */
    class MyDaemonListener implements DaemonConfigurations.DaemonListener {

        @Override
        public void onWatchDaemonDaed() {
            LogUtils.e("test-daemon");
        }

        @Override
        public void onPersistentStart(Context context) {
            LogUtils.e("test-daemon");
        }

        @Override
        public void onDaemonAssistantStart(Context context) {
            LogUtils.e("test-daemon");
        }
    }

    /**
     * 便于统一Toast
     */
    public enum toastMgr {
        builder;

        private View view;
        private Toast toast;

        @SuppressLint("ShowToast")
        private void init(Context context) {
            // The view is taken from a makeText toast so that setText on the reused toast can find
            // its message text view.
            view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
            toast = new Toast(context);
            toast.setView(view);
        }

        public void display(int resId, Context acty) {
            display(
                    DrawApp.get().getString(resId), acty);
        }

        public void display(final CharSequence text, final int duration,
                            Context acty) {
            // The context must be an Activity or the cast throws; a null context shows nothing.
            // Posting to the UI thread lets background threads call this.
            if (acty != null) {
                ((Activity) acty).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        toast.setText(text);
                        toast.setDuration(duration);
                        toast.show();
                    }
                });
            }
        }

        public void display(CharSequence cs, Context acty) {
            display(cs, Toast.LENGTH_SHORT, acty);
        }
    }
}
