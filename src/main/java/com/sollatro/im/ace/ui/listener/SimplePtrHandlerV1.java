/*
 * Pull-to-refresh handler that, when a refresh begins, waits two seconds on a Handler and then
 * passes the frame to DealUtils.finishRefresh. The frame is held only through a weak reference
 * between the start of the refresh and the delayed run. A frame that is collected during the wait,
 * or a finishRefresh that throws, ends in a log entry instead of a crash.
 */
package com.sollatro.im.ace.ui.listener;

import android.os.Handler;

import com.sollatro.im.ace.util.DealUtils;
import com.apkfuns.logutils.LogUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;

/**
 * 简单的下拉刷新处理，延迟2秒后交给 DealUtils 处理
 */

public class SimplePtrHandlerV1 extends PtrDefaultHandler {

    /**
     * 弱引用
     */
    public WeakReference<PtrFrameLayout> frameLayoutRef = null;

    /**
     * 构造
     */
    public SimplePtrHandlerV1(PtrFrameLayout layout) {
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        // Each refresh replaces the reference with the frame that started it, so a later refresh
        // retargets any still-pending runnable. The Handler is created on the calling thread, so
        // the delayed run happens on that thread's looper.
        frameLayoutRef = new WeakReference<>(frame);

        // 延迟2秒
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // The weak reference can be cleared during the two-second wait, so it is checked
                // here rather than at posting time.
                if (frameLayoutRef != null && frameLayoutRef.get() != null) {
                    try {
                        DealUtils.finishRefresh(frameLayoutRef.get());
                    } catch (Throwable e) {
                        // Anything thrown by finishRefresh is logged here so it does not escape
                        // into the looper.
                        LogUtils.e(e);
                    }
                } else if (frameLayoutRef == null) {
                    LogUtils.e("mPtrFrameLayoutWeakReference == null");
                } else if (frameLayoutRef.get() == null) {
                    LogUtils.e("mPtrFrameLayoutWeakReference.get() == null");
                }
            }
        }, 2000);
    }
}
