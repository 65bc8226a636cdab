/*
 * Base for fragments that inflate a layout, inject views with ButterKnife, run the subclass's
 * initViews and then initData, and register on the default EventBus. Incoming events go through
 * dispatchEvent, which drops them once the host activity is gone or finishing, and logs any
 * failure in handleEvent instead of rethrowing it. The Handler created in onCreateView carries
 * delayed tasks such as finishRefreshDelayed, and onDestroyView clears its queue. Visibility
 * changes call onUserVisible (and so lazyLoad) or onUserInvisible, but only after
 * onActivityCreated has run. Page start and end are reported to the analytics agent on resume and
 * pause.
 */
package com.sollatro.im.ace.uiv2.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.BusBox;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.ITBaseActivity;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.common.utils.SLog;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public abstract class BaseFragV2 extends Fragment implements BusBox {
    /**
     * Simple class name of the concrete subclass, used as a log prefix in setUserVisibleHint.
     */
    public String tag = this.getClass().getSimpleName();
    /**
     * Taken from the host activity in onCreate; onCreateView inflates with this one, not with the
     * inflater passed to it.
     */
    protected LayoutInflater inflater;
    /**
     * Mirrors getUserVisibleHint after every setUserVisibleHint call, whether or not the view
     * exists yet.
     */
    protected boolean visible;
    protected View rootView;
    /**
     * Null until the first onCreateView, so finishRefreshDelayed checks it before posting.
     */
    public Handler handler;
    /**
     * Set in onActivityCreated and never reset, so the visible and invisible hooks only fire from
     * then on.
     */
    private boolean created = false;

    /**
     * Long-pressing the tv_mid view, if the layout has one, opens the test settings screen;
     * returning true consumes the press.
     */
    private void initLongClick() {
        View v = rootView.findViewById(R.id.tv_mid);
        if (v != null) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    InitUtils.openTestSettings(getActivity());
                    return true;
                }
            });
        }
    }

    public abstract void initData();

    public abstract void handleEvent(MainEvent event);

    /**
     * Fallback that clears both the refreshing and the loading-more indicators 3000 ms later, in
     * case no result event stops them first. It does nothing before the view is created.
     */
    public void finishRefreshDelayed(final SwipeToLoadLayout stlMain) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                }
            }, 3000L);
        }
    }

    /**
     * Shows or hides the host's progress indicator only when the activity implements
     * ITBaseActivity. A detached fragment has a null activity, which simply fails the instanceof
     * check, and any other failure is swallowed.
     */
    public void showProgress(boolean show) {
        try {
            if (getActivity() instanceof ITBaseActivity) {
                ((ITBaseActivity) getActivity()).showPro(show);
            }
        } catch (Throwable e) {
        }
    }

    public void showProgressWithId(boolean show, int id) {
        try {
            if (getActivity() instanceof ITBaseActivity) {
                ((ITBaseActivity) getActivity()).showPro(show, id);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Same as showProgress, but passes an id and a Runnable through to the host.
     */
    public void showProgressWithCallback(boolean show, int id, final Runnable r) {
        try {
            if (getActivity() instanceof ITBaseActivity) {
                ((ITBaseActivity) getActivity()).showPro(show, id, r);
            }
        } catch (Throwable e) {
        }
    }

    public abstract int getLayoutId();

    /**
     * An event counts only if it is non-null and the fragment is still attached to an activity
     * that is not finishing.
     */
    public boolean isEventValid(MainEvent event) {
        return event != null
                && getActivity() != null && !getActivity().isFinishing();
    }

    public abstract void initViews();

    /**
     * Subclasses route their bus callback here. Exceptions from handleEvent are logged and do not
     * reach the caller.
     */
    public void dispatchEvent(final MainEvent event) {
        if (isEventValid(event)) {
            try {
                handleEvent(event);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    public void initBus() {
        // Called at the end of every onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be attached at this point; the stored inflater is used later by
        // onCreateView.
        inflater = getActivity().getLayoutInflater();
    }

    /**
     * Final, so subclasses cannot change the order of steps: inflate, create the handler, inject
     * views, initViews, initData, long-click hook, then bus registration.
     */
    @Nullable
    @Override
    final public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = this.inflater.inflate(getLayoutId(), container, false);

        handler = new Handler();

        // Injection must come before initViews and initData, since both read the injected fields.
        ButterKnife.inject(this, rootView);

        // An error in either init step is logged and the view is still returned, so the user sees
        // a partly initialised screen rather than a crash.
        try {
            initViews();
        } catch (Throwable e) {
            LogUtils.e(e);
        }

        try {
            initData();
        } catch (Throwable e) {
            if (e != null) {
                SLog.logStackTrace(e);
            }
        }

        initLongClick();
        initBus();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DealUtils.unregisterFragment(this);
        DealUtils.injectViews(this);
        // In dev mode the fragment is handed to the app's RefWatcher for leak checking once its
        // view is destroyed.
        if (Settings.devMode) {
            DrawApp.getRefWatcher(getActivity()).watch(this);
        }

        try {
            if (handler != null) {
                // A null token removes every pending Runnable and message, so delayed indicator
                // resets never run after the view is gone.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page name is the concrete subclass's simple name, matching the onPageStart
        // call in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated the hint is only logged and recorded; neither hook is called.
        if (created) {
            // view创建后
            LogUtils.e(tag + "after onCreateView");
            if (getUserVisibleHint()) {
                // 对用户可见
                onUserVisible();
            } else {
                // 对用户不可见
                onUserInvisible();
            }
        } else {
            // view未创建
            LogUtils.e(tag + "before onCreateView");
        }
        // Recorded on every call, including calls made before the view exists.
        if (getUserVisibleHint()) {
            visible = true;
        } else {
            visible = false;
        }
    }

    /**
     * 用户可见时执行的操作
     */
    protected void onUserVisible() {
        // Runs each time the fragment becomes visible, not only the first time, so an override of
        // lazyLoad should tolerate repeat calls.
        lazyLoad();
    }

    /**
     * 隐藏时执行
     */
    protected void onUserInvisible() {
        //当fragment隐藏时，需要做的事写在这里
    }

    /**
     * 对用户可见时调用，子类按需重写
     */
    public void lazyLoad() {
        //需要重写此方法做需要的操作，比如加载数据，更新进度条等
    }
}
