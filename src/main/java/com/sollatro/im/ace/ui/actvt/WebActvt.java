/*
 * Shows one web page whose address and title come from Intent extras, inside a screen with a
 * toolbar and a pull-to-refresh frame. initStage sets everything up in order: toolbar views from
 * the extras, the share button, the refresh handler, the WebView settings and clients, and the
 * script bridge, and then it loads the page. mUrl, shareContent, titleMap and the injected views
 * are shared by the toolbar handlers, the WebView callbacks and the bridge. On a load error a
 * reload overlay appears, and its button repeats the refresh logic. A page's request to play video
 * fullscreen swaps the WebView for its custom view in landscape.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bind.SingleClickListener;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.center.DataCenter;
import com.sollatro.im.ace.data.util.ApiUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.dfrag.ShareFrag;
import com.sollatro.im.ace.ui.listener.SimplePtrHandlerV1;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.umeng.ShareListener;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.JudgeUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.SpUtils;
import com.sollatro.im.common.widget.webview.SimpleChromeClient;
import com.sollatro.im.common.widget.webview.SimpleWebClient;
import com.sollatro.im.common.widget.webview.WebviewUtils;
import com.apkfuns.logutils.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;

public class WebActvt extends BaseActivityV1 implements ShareListener {

    /**
     * Optional in this binding, but the injector still requires it, and initStage dereferences it
     * without a null check.
     */
    @InjectView(R.id.iv_left) @Optional ImageView ivLeft;

    @InjectView(value = R.id.tv_mid) @Optional public TextView tvMid;

    /**
     * 分享用到的那个图片
     */
    @InjectView(value = R.id.iv_right) @Optional public ImageView  ivRight;

    // 更多按钮
    @InjectView(value = R.id.tv_right) @Optional TextView tvRight;

    @InjectView(value = R.id.wv_main)     WebView            wvMain;

    @InjectView(value = R.id.ptr_main)    PtrFrameLayout     ptrMain;

    @InjectView(value = R.id.ll_reload)   LinearLayout       llReload;

    @InjectView(value = R.id.fl_reload)   FrameLayout        flReload;

    @InjectView(value = R.id.pro_main)    ProgressBar        proMain;

    @InjectView(R.id.tv_close) TextView tvClose;

    /**
     * Holds the "title" extra, replaced by "VCare" when it is empty, and is shown in tvMid.
     */
    public    String                     mTitle;

    /**
     * Set from the "share_content" extra in initStage, and replaced whenever the page calls
     * passShare. The share click reads it at click time, so the latest value wins; whether the
     * share icon shows is decided only once, in initStage.
     */
    public ShareContent shareContent;
    /**
     * Never null after initStage: an empty or missing "url" extra becomes "".
     */
    private String                       mUrl;
    @InjectView(R.id.sl_fake) ScrollView slFake;
    @InjectView(R.id.iv_fake) ImageView  ivFake;

    /**
     * UMeng social service under the "myshare" key; it is returned by getController and also
     * handles SSO results in onActivityResult.
     */
    final UMSocialService               mController = UMServiceFactory.getUMSocialService("myshare");
    /**
     * Maps a page URL to the title received for it, filled in onReceivedTitle and read in
     * onPageFinished. Entries are never removed.
     */
    private HashMap<String, String> titleMap    = new HashMap<>();

    /**
     * 给Html页面添加一个接口，页面通过 passShare 把分享内容回传给Actvt，
     * 再由分享弹窗使用这些内容
     *
     * @see ShareFrag
     * @param vWeb
     */
    private void addInterface(WebView vWeb) {
        // A local class, so its instance can write shareContent on the activity; only methods
        // marked @JavascriptInterface are callable from the page.
        class JsObject {
            @JavascriptInterface
            public void test(String base, String name) {
            }

            /**
             * Each call builds a fresh ShareContent rather than mutating the old one, so a share
             * dialog already holding the previous object is unaffected.
             */
            @JavascriptInterface
            public void passShare(String title, String url, String icon, String desc) {
                try {
                    shareContent = new ShareContent();
                    shareContent.setShareTitle(title);
                    shareContent.setShareDes(desc);
                    shareContent.setShareUrl(url);
                    shareContent.setShareIcon(icon);
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
        // Scripts reach the object as the global "hhrj". It takes effect for pages loaded after
        // this call, which is why initStage adds it before its loadUrl.
        vWeb.addJavascriptInterface(new JsObject(), "hhrj");
    }

    /**
     * Called from onPageFinished with the cached title of the finished page; it returns at once if
     * the activity is finishing.
     */
    private void setNewTitle(String newTitle) {
        if (isFinishing()) {
            return;
        }
    }

    @OnClick(R.id.tv_close)
    public void closePage(View v) {
        // Disabled first so a second tap during finish does nothing; it is never re-enabled
        // because the activity is ending.
        v.setEnabled(false);
        finish();
    }

    @Override
    public void dealEvent(MainEvent event) {
        event.getType();
    }

    @Override
    public UMSocialService getController() {
        return mController;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_web;
    }

    @OnClick(R.id.iv_left)
    public void goBack(View v) {
        // The WebView history calls are synchronous, so the disable and re-enable here only
        // bracket this one handler run.
        v.setEnabled(false);
        // Back steps through the page history first; only at the first page does it close the
        // activity.
        if (wvMain.canGoBack()) {
            wvMain.goBack();
        } else {
            finish();
        }
        v.setEnabled(true);
    }

    @Override
    protected void initStage() {

        ivLeft.setImageResource(R.mipmap.arrow_left);

        // Extras read: "title", "url", "show_text" (default false) and "share_content".
        mTitle     = getIntent().getStringExtra("title");
        mUrl       = getIntent().getStringExtra("url");
        final boolean vShowDoctor = getIntent().getBooleanExtra("show_doctor", false);
        final boolean vShowShare  = getIntent().getBooleanExtra("show_share", true);
        final boolean vShowText   = getIntent().getBooleanExtra("show_text", false);

        // "show_text" switches the right slot to a text button reading "更多"; otherwise tvRight is
        // hidden.
        if (vShowText) {
            tvRight.setText("更多");
            tvRight.setVisibility(View.VISIBLE);
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, tvRight);
        } else {
            tvRight.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "VCare";
        }
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "";
        }
        tvMid.setText(mTitle);

        ivRight.setImageResource(R.mipmap.share_right);
        ivLeft.setVisibility(View.VISIBLE);
        tvMid.setVisibility(View.VISIBLE);

        // If the extra is not a ShareContent, the cast throws; the error is logged and
        // shareContent stays null, which hides the share icon below.
        try {
            shareContent = (ShareContent) getIntent().getSerializableExtra("share_content");
        } catch (Throwable e) {
            LogUtils.e(e);
        }

        // Non-null content shows the share icon; tapping it opens ShareFrag with whatever
        // shareContent holds at that moment.
        if (shareContent != null) {
            ivRight.setVisibility(View.VISIBLE);
            BindHelper.bindClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareFrag.newInstance(shareContent)
                             .show(getSupportFragmentManager(), "tag_share");
                }
            }, ivRight);
        } else {
            ivRight.setVisibility(View.GONE);
        }

//        添加新浪关注
        mController.getConfig().addFollow(SHARE_MEDIA.SINA, "YOUR_WEIBO_UID");

        InitUtils.setupPullRefresh(ptrMain);
        // Pull to refresh either starts the first load or reloads the current page. It must end
        // with refreshComplete on each early exit, otherwise the pull header stays expanded.
        ptrMain.setPtrHandler(new SimplePtrHandlerV1(ptrMain) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                if (isFinishing()) {
                    return;
                }
                if (NetUtils.isNetworkUnavailable()) {
                    SMsg.show(getString(R.string.no_net));
                    ptrMain.refreshComplete();
                    return;
                }
                // Both addresses null means nothing has loaded yet, for example on the "关于我们"
                // screen, so the refresh loads mUrl.
                if (wvMain.getUrl() == null && wvMain.getOriginalUrl() == null) {
                    wvMain.loadUrl(mUrl);
                } else {
                    proMain.setProgress(0);
                    if (wvMain.getUrl().indexOf("data:") < 0
                            && wvMain.getUrl().indexOf("about:blank") < 0
                            && wvMain.getUrl().indexOf("file:") < 0) {
                        if (wvMain.getOriginalUrl() != null) {
                            wvMain.loadUrl(wvMain.getOriginalUrl());
                        } else {
                            wvMain.loadUrl(wvMain.getUrl());
                        }
                    } else {
                        proMain.setVisibility(View.GONE);
                        ptrMain.refreshComplete();
                        wvMain.goBack();
                    }
                }
            }
        });

        // Web 设置
        WebviewUtils.setupWebView(
                wvMain,
                this,
                R.color.bg_main,
                " DrawApp/" + DrawApp.get().localVersion,
                ApiUtils.getAuthCookie(),
                ApiUtils.getApiHost(),
                SpUtils.getToken(),
                DrawApp.get().getUidStr());

        // Progress restarts at zero before the first load.
        proMain.setProgress(0);

        //        课程详情页面去掉顶部边距
        if (this instanceof CourseDetailActvt) {
            final FrameLayout       flContainer = (FrameLayout) findViewById(R.id.fl_container);
            // The cast holds only while fl_container's parent is a FrameLayout, because layout
            // params take their parent's type.
            final FrameLayout.LayoutParams lp          = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
            lp.topMargin = 0;
            flContainer.setLayoutParams(lp);
        }

        wvMain.setWebChromeClient(new SimpleChromeClient(proMain) {
            // customView and customViewCallback carry the fullscreen state from onShowCustomView
            // to onHideCustomView.
            private WebChromeClient.CustomViewCallback customViewCallback;
            View                  customView = null;

            private void enterFullscreen() {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // Clears FULLSCREEN through the attributes and also clears LAYOUT_NO_LIMITS, which
            // enterFullscreen never sets.
            private void exitFullscreen() {
                final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

            /** 退出全屏播放 */
            @Override
            public void onHideCustomView() {

                // Acts only while a custom view is shown, so a hide call with nothing shown
                // changes nothing.
                if (customView != null) {
                    final FrameLayout flContainer = (FrameLayout) findViewById(R.id.fl_container);
                    flContainer.setBackgroundColor(ResUtils.getColor2(R.color.airi_green));
                    //切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    exitFullscreen();

                    //隐藏并移除自定义视图
                    customView.setVisibility(View.GONE);
                    flContainer.removeView(customView);
                    customView = null;
                    // The container is hidden again after the custom view is removed, and the
                    // WebView is shown in its place.
                    flContainer.setVisibility(View.GONE);

                    //显示web视图
                    wvMain.setVisibility(View.VISIBLE);
                    LogUtils.e(customViewCallback);
                    if (customViewCallback != null) {
                    }

                    // Turns the WebView's built-in zoom controls back on after fullscreen playback
                    // ends.
                    wvMain.getSettings().setBuiltInZoomControls(true);
                }
            }

            /** 标题接收 */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                try {
                    if (Settings.logMode) {
                    } else {
                        titleMap.put(view.getUrl(), title);
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
            }

            /** 全屏播放 */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Landscape, fullscreen and the hidden WebView are applied before the duplicate
                // check below, so they also apply when a second request is refused.
                final FrameLayout flContainer = (FrameLayout) findViewById(R.id.fl_container);
                flContainer.setBackgroundColor(ResUtils.getColor2(R.color.airi_black));
                //切换为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                enterFullscreen();

                //隐藏webview
                wvMain.setVisibility(View.INVISIBLE);

                // While one custom view is shown, a new request is refused at once through its own
                // callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                //展示自定义视图
                flContainer.addView(view);
                // Both are kept so onHideCustomView can remove this exact view.
                customView         = view;
                customViewCallback = callback;
                flContainer.setVisibility(View.VISIBLE);
            }
        });


        wvMain.setWebViewClient(new SimpleWebClient() {

            @Override
            public void onPageFinished(WebView wView, String url) {
                super.onPageFinished(wView, url);
                try {
                    // Looks up by the WebView's current address, the same key onReceivedTitle
                    // used.
                    if (titleMap.containsKey(wView.getUrl())) {
                        setNewTitle(titleMap.get(wView.getUrl()));
                    }
                    LogUtils.e(url);
                } catch (Throwable e) {
                    // ignored
                }

                // The reload overlay hides only when both the finished address and the current one
                // are http(s). The null checks cover fields cleared by the injector's reset.
                if (JudgeUtils.isHttpUrl(url)
                        && JudgeUtils.isHttpUrl(wView.getUrl())
                        && flReload != null
                        && llReload != null) {
                    flReload.setVisibility(View.GONE);
                    llReload.setVisibility(View.GONE);
                }

                // Any address starting with "data" shows the overlay instead.
                if (url != null && url.startsWith("data")) {
                    if (flReload != null && llReload != null) {
                        flReload.setVisibility(View.VISIBLE);
                        llReload.setVisibility(View.VISIBLE);
                    }
                }
                try {
                    // WebViewClient callbacks already run on the main thread, so runOnUiThread
                    // runs the block straight away. It ends the refresh and shows Close only when
                    // there is history to close past.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (wvMain == null || tvClose == null) {
                                return;
                            }
                            if (ptrMain != null) {
                                ptrMain.refreshComplete();
                            }
                            if (wvMain.canGoBack()) {
                                tvClose.setVisibility(View.VISIBLE);
                            } else {
                                tvClose.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (NullPointerException e1) {
                    LogUtils.e(e1);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself, inside this activity.
                return false;
            }

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (wvMain == null || tvClose == null) {
                                return;
                            }
                            if (wvMain.canGoBack()) {
                                tvClose.setVisibility(View.VISIBLE);
                            } else {
                                tvClose.setVisibility(View.GONE);
                                if (tvMid != null) {
                                    if (view != null && !view.canGoBack()) {
                                        tvMid.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
                } catch (NullPointerException e1) {
                    LogUtils.e(e1);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String
                    description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (llReload != null && flReload != null) {
                    llReload.setVisibility(View.VISIBLE);
                    flReload.setVisibility(View.VISIBLE);
                    //                  点击重新加载页面
                    llReload.setOnClickListener(new SingleClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap handler follows the pull-to-refresh steps, with two
                            // differences. It checks the network through DataCenter, and on a
                            // first load it reads the raw "url" extra, without the "" default
                            // given to mUrl.
                            if (DataCenter.checkNoNetwork()) {
                                SMsg.show(getString(R.string.no_net));
                                ptrMain.refreshComplete();
                                return;
                            }
                            if (wvMain.getUrl() == null
                                    && wvMain.getOriginalUrl() == null) {
                                String url = getIntent().getStringExtra("url");
                                wvMain.loadUrl(url);
                            } else {
                                proMain.setProgress(0);
                                if (wvMain.getUrl().indexOf("data:") < 0
                                        && wvMain.getUrl().indexOf("about:blank") < 0
                                        && wvMain.getUrl().indexOf("file:") < 0) {
                                    if (wvMain.getOriginalUrl() != null) {
                                        wvMain.loadUrl(wvMain.getOriginalUrl());
                                    } else {
                                        wvMain.loadUrl(wvMain.getUrl());
                                    }
                                } else {
                                    proMain.setVisibility(View.GONE);
                                    ptrMain.refreshComplete();
                                    wvMain.goBack();
                                }
                            }
                        }
                    }));
                }
                // Empties the page body through script, so no content of the failed page shows
                // under the reload overlay.
                view.loadUrl("javascript:document.body.innerHTML=\"\"");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler
                    handler, SslError error) {
                // The WebView, the handler and the error are logged together as one array.
                LogUtils.e(new Object[]{view, handler, error});

                // 证书有误时不继续加载
                handler.cancel();
            }
        });

        // Added before the load below, so the first page already sees "hhrj".
        addInterface(wvMain);

        // Compared case-insensitively. A matching title shows the static scroll view with the logo
        // and skips loading mUrl until the user pulls to refresh.
        if ("关于我们".equalsIgnoreCase(mTitle)) {
            slFake.setVisibility(View.VISIBLE);
            ivFake.setImageResource(R.mipmap.logo);
        } else {
            slFake.setVisibility(View.GONE);
            wvMain.loadUrl(mUrl);
        }
    }

    @Override
    protected void initTb() {
        // The toolbar layout tb_web supplies the views bound by the injector.
        setToolbar(R.layout.tb_web);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A getSsoHandler result of null means the request code did not come from a UMeng login,
        // and the result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Finds the WebView by id, so this cleanup does not rely on the wvMain field.
        // removeAllViews runs before destroy, and any exception is logged, not rethrown.
        super.onDestroy();
        try {
            ((WebView) ButterKnife.findById(this, R.id.wv_main)).removeAllViews();
            ((WebView) ButterKnife.findById(this, R.id.wv_main)).destroy();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        LogUtils.e("deal in web");
        // Only events that canDeal accepts reach dealEvent, and any error thrown there is
        // swallowed so event delivery goes on.
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
                // ignored
            }
        }
    }
}
