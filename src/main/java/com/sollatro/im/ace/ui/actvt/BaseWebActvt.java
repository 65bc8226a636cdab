/*
 * Shows a web page inside an activity with a toolbar, pull-to-refresh, a progress bar, a reload
 * overlay and a share button. initStage reads the title, URL and flags from the launching intent
 * and sets up the toolbar. It then installs the refresh handler and the WebView clients, and
 * exposes a JavaScript bridge named "vcare". Finally it loads the URL, unless the title selects a
 * static logo view instead. The page callbacks keep the toolbar in step with navigation: titles
 * are cached per URL, and the close button shows only while back history exists. Page scripts can
 * replace shareContent, which the share dialog reads when it opens.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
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

public class BaseWebActvt extends BaseActivityV1 implements ShareListener {

    @InjectView(R.id.iv_left)
    @Optional
    ImageView           ivLeft;
    @InjectView(R.id.tv_mid)
    @Optional
    public TextView     tvMid;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView        ivRight;

    @InjectView(R.id.wv_main)
    WebView wvMain;

    @InjectView(R.id.ptr_main)
    PtrFrameLayout ptrMain;

    @InjectView(R.id.ll_reload)
    LinearLayout llReload;

    @InjectView(R.id.fl_reload)
    FrameLayout flReload;

    @InjectView(R.id.pro_main)
    ProgressBar proMain;

    @InjectView(R.id.tv_close)
    TextView tvClose;

    @InjectView(R.id.sl_fake)
    ScrollView slFake;

    @InjectView(R.id.iv_fake)
    ImageView ivFake;

    /**
     * Holds the intent's title or the fallback "VCare". onPageStarted puts it back in the toolbar
     * whenever the WebView has no back history.
     */
    public String mTitle;
    /**
     * Holds the initial URL, or an empty string when the intent has none. initStage loads it, and
     * a refresh loads it when the WebView has no URL yet.
     */
    private String mUrl;

    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;

    /**
     * Share service obtained under the key "myshare". getController returns it to the
     * ShareListener side, and onActivityResult uses its config to find SSO handlers.
     */
    final UMSocialService mController = UMServiceFactory
            .getUMSocialService("myshare");


    /**
     * Content handed to ShareFrag when the share icon is tapped. It starts with fixed defaults,
     * and every passShare call from the page replaces it.
     */
    private ShareContent shareContent;

    /**
     * Maps the WebView URL current at the moment a title arrived to that title. Example: page A
     * reports "News" and is stored under A's URL; after going back to A, onPageFinished shows
     * "News" again. A repeated URL overwrites its earlier entry.
     */
    private HashMap<String, String> titleMap = new HashMap<>();

    /**
     * Has no behaviour of its own; onEventMainThread routes accepted events here.
     */
    @Override
    public void dealEvent(MainEvent event) {
    }

    @Override
    protected void initStage() {
        ivLeft.setImageResource(R.mipmap.arrow_left);
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");

        // show_share defaults to true and show_text to false, so a bare intent shows the share
        // icon and hides the text button.
        boolean shouldShowDoctor = getIntent().getBooleanExtra("show_doctor", false);
        boolean shouldShowShare = getIntent().getBooleanExtra("show_share", true);
        boolean shouldShowText = getIntent().getBooleanExtra("show_text", false);

        if (shouldShowText) {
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

        // The resulting title is also compared against a fixed literal at the end of initStage to
        // choose the static page.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "VCare";
        }
        // Normalising a missing extra to an empty string keeps later loadUrl(mUrl) calls from
        // receiving null.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "";
        }




        tvMid.setText(mTitle);

        ivRight.setImageResource(R.mipmap.share);

        ivLeft.setVisibility(View.VISIBLE);
        tvMid.setVisibility(View.VISIBLE);

        if (shouldShowShare) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        // These defaults are what gets shared until a page calls passShare.
        shareContent = new ShareContent();
        shareContent.setShareTitle("title");
        shareContent.setShareDes("des");
        shareContent.setShareIcon("http://img5.imgtn.bdimg.com/it/u=790456720,1455386167&fm=21&gp=0.jpg");

        shareContent.setShareUrl("https://www.baidu.com");

        mController.getConfig().addFollow(SHARE_MEDIA.SINA, "YOUR_SINA_UID");

        // ShareFrag is built at tap time, so it always receives whichever shareContent is current,
        // including one set by the page.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareFrag.newInstance(shareContent).show(getSupportFragmentManager(),"tag_share");

            }
        }, ivRight);

        //set up PTR
        InitUtils.setupPullRefresh(ptrMain);
        // A pull first checks the network, then whether the WebView has any URL yet, then whether
        // the current page is a local or blank one; only a normal page is reloaded.
        ptrMain.setPtrHandler(new SimplePtrHandlerV1(ptrMain) {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                if (!isFinishing()) {
                    // When offline, the refresh is ended at once so the pull indicator does not
                    // stay visible.
                    if (NetUtils.isNetworkUnavailable()) {
                        SMsg.show(getString(R.string.no_net));
                        ptrMain.refreshComplete();
                    } else if (wvMain.getUrl() == null && wvMain.getOriginalUrl() == null) {
                        //如果网页链接为空,加载初始链接
                        wvMain.loadUrl(mUrl);
                    } else {
                        proMain.setProgress(0);
                        // A data:, about:blank or file: page, such as the blank body left after
                        // onReceivedError, is not reloaded. Instead the WebView steps back to the
                        // previous entry and the refresh ends here.
                        if (wvMain.getUrl().indexOf("data:") > -1 || wvMain.getUrl().indexOf("about:blank") > -1
                                || wvMain.getUrl().indexOf("file:") > -1) {
                            proMain.setVisibility(View.GONE);
                            ptrMain.refreshComplete();
                            wvMain.goBack();
                        } else {
                            // getOriginalUrl is the URL before any redirect, so preferring it
                            // restarts the redirect chain rather than reloading only its final
                            // target.
                            if (wvMain.getOriginalUrl() != null) {
                                wvMain.loadUrl(wvMain.getOriginalUrl());
                            } else {
                                wvMain.loadUrl(wvMain.getUrl());
                            }
                        }
                    }
                }
            }
        });

        // set WebView UA
        WebviewUtils.setup(
                wvMain,
                this,
                R.color.bg_main,
                " DrawApp/"+DrawApp.get().localVersion,
                DrawApp.get().cookie,
                ApiUtils.getApiHost(), SpUtils.getToken(), DrawApp.get().getUidStr()
        );

        // Progress starts from zero before the first load.
        proMain.setProgress(0);

        // onReceivedTitle stores the title only when Settings.logMode is false. Any exception is
        // swallowed so a title callback cannot crash the activity.
        wvMain.setWebChromeClient(new SimpleChromeClient(proMain) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    if(!Settings.logMode) {
                        titleMap.put(view.getUrl(), title);
                        if (title != null) {
                            tvMid.setText(title);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        });
        // set WebView客户端
        wvMain.setWebViewClient(
                new SimpleWebClient() {
            // 网页加载完成
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);

                try {
                    // The cache is keyed by view.getUrl(), the current URL, which can differ from
                    // the url argument after a redirect.
                    if (titleMap.containsKey(view.getUrl())) {
                        setNewTitle(titleMap.get(view.getUrl()));
                    }
                    LogUtils.e(url);
                } catch (Throwable e) {
                }
                // The reload overlay is hidden only when JudgeUtils.isHttpUrl accepts both the
                // finished URL and the current URL. A finished URL starting with "data" shows the
                // overlay instead.
                if (JudgeUtils.isHttpUrl(url) && JudgeUtils.isHttpUrl(view.getUrl())) {
                    if (flReload != null && llReload != null) {
                        flReload.setVisibility(View.GONE);
                        llReload.setVisibility(View.GONE);
                    }
                }
                if (url != null && url.startsWith("data")) {
                    if (flReload != null && llReload != null) {
                        flReload.setVisibility(View.VISIBLE);
                        llReload.setVisibility(View.VISIBLE);
                    }
                }

                // 需要判断WebView是否已经被销毁
                try {
                    // Ends any pull refresh and shows tvClose only while back history exists, so
                    // the close button, which leaves the whole page, appears once the user has
                    // navigated away from the first page.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (wvMain != null && tvClose != null) {
                                if (ptrMain != null) {
                                    ptrMain.refreshComplete();
                                }

                                if (wvMain.canGoBack()) {
                                    tvClose.setVisibility(View.VISIBLE);
                                } else {
                                    tvClose.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } catch (NullPointerException e) {
                }
            }

            // 网页开始加载
            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                //刷新返回键显示状态
                try {
                    // With no back history, the toolbar title is reset to mTitle so a title from a
                    // page that is no longer in history does not remain.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (wvMain != null && tvClose != null) {
                                if (wvMain.canGoBack()) {
                                    tvClose.setVisibility(View.VISIBLE);
                                } else {
                                    tvClose.setVisibility(View.GONE);
                                    if (tvMid != null && view != null && !view.canGoBack()) {
                                        tvMid.setText(mTitle);
                                        tvMid.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
                } catch (NullPointerException e) {
                }
            }

            // 加载网页错误时调用
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // On each error the overlay is shown and a fresh reload listener is attached.
                // SingleClickListener wraps the listener so repeated taps do not start several
                // reloads.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (llReload != null && flReload != null) {
                    llReload.setVisibility(View.VISIBLE);
                    flReload.setVisibility(View.VISIBLE);
                    llReload.setOnClickListener(new SingleClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Follows the same decisions as the pull-to-refresh handler, except
                            // that it checks DataCenter.checkNoNetwork. For an empty WebView it
                            // also reads the "url" extra again instead of using mUrl.
                            if (DataCenter.checkNoNetwork()) {
                                SMsg.show(getString(R.string.no_net));
                                ptrMain.refreshComplete();
                            } else if (wvMain.getUrl() == null && wvMain.getOriginalUrl() == null) {
                                //如果网页链接为空,从意图中取链接
                                String url = getIntent().getStringExtra("url");
                                wvMain.loadUrl(url);
                            } else {
                                proMain.setProgress(0);
                                if (wvMain.getUrl().indexOf("data:") > -1 || wvMain.getUrl().indexOf("about:blank") > -1
                                        || wvMain.getUrl().indexOf("file:") > -1) {
                                    proMain.setVisibility(View.GONE);
                                    ptrMain.refreshComplete();
                                    wvMain.goBack();
                                } else {
                                    if (wvMain.getOriginalUrl() != null) {
                                        wvMain.loadUrl(wvMain.getOriginalUrl());
                                    } else {
                                        wvMain.loadUrl(wvMain.getUrl());
                                    }
                                }
                            }
                        }
                    }));
                }
                // 用javascript清空系统定义的错误页面信息
                view.loadUrl("javascript:document.body.innerHTML=\"\"");
            }

            // 覆盖URL加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself, so links stay
                // inside this activity and its back history.
                return false;
            }
        });

        // 注册供js调用的java接口
        addInterface(wvMain);


        // For this exact title the static ScrollView with the logo is shown and no URL is loaded
        // at all.
        if ("关于我们".equalsIgnoreCase(mTitle)) {
            slFake.setVisibility(View.VISIBLE);
            ivFake.setImageResource(R.mipmap.logo);
        } else {
            slFake.setVisibility(View.GONE);
            wvMain.loadUrl(mUrl);
        }
    }


    /**
     * js调用java
     */
    private void addInterface(WebView mWebView) {
        // Page scripts reach JsObject as window.vcare. Only methods marked @JavascriptInterface
        // are callable from the page.
        mWebView.addJavascriptInterface(new JsObject(), "vcare");
    }

    /**
     * JsObject is an inner class so its methods can write the enclosing activity's shareContent.
     */
    class JsObject {

        @JavascriptInterface
        public void test(String id, String h5Url) {
        }


        @JavascriptInterface
        public void passShare(String title, String page_url, String imgUrl, String detail) {
            try {
                // A new object is built on every call, so the share content always reflects the
                // latest call. Arguments are stored as given, including nulls.
                shareContent = new ShareContent();

                shareContent.setShareTitle(title);

                shareContent.setShareDes(detail);

                shareContent.setShareUrl(page_url);

                shareContent.setShareIcon(imgUrl);

            } catch (Throwable e) {
            }
        }


    }


    /**
     * 关闭当前 web 页面
     */
    @OnClick(R.id.tv_close)
    public void closePage(View v) {
        // Disabling the view blocks a second tap while the activity finishes; it is never
        // re-enabled because the activity ends.
        v.setEnabled(false);
        finish();
    }


    /**
     * The title is not updated once the activity is finishing.
     */
    private void setNewTitle(String webTitle) {
        if(!isFinishing()) {
            tvMid.setText(webTitle);
        }
    }

    @Override
    public UMSocialService getController() {
        return mController;
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_web);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_web;
    }

    @OnClick(R.id.iv_left)
    public void goBack(View v) {
        // The back arrow steps back through web history and closes the activity only from the
        // first page. The view is disabled during the call and enabled again afterwards.
        v.setEnabled(false);

        if (wvMain.canGoBack()) {
            wvMain.goBack();
        } else {
            finish();
        }

        v.setEnabled(true);
    }

    /**
     * 处理事件
     */
    @Override
    public void onEventMainThread(MainEvent event){
        // canDeal filters the event. Any throwable from dealEvent is swallowed so one event cannot
        // crash the activity.
        if (canDeal(event)) {
            // 截获任何未捕获异常
            try {
                dealEvent(event);
            } catch (Throwable e) { }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of third-party authorization are forwarded to the SSO handler registered for
        // this request code; when no handler matches, the result is ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is looked up again by id rather than through wvMain, so cleanup does not
        // depend on that field. Child views are removed before destroy, and any failure is only
        // logged.
        try {
            ((WebView) ButterKnife.findById(this, R.id.wv_main)).removeAllViews();
            ((WebView) ButterKnife.findById(this, R.id.wv_main)).destroy();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
