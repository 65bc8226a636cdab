/*
 * Lifecycle order matters. Subclasses choose a toolbar in initTb before any content exists; the
 * base then sets the page, lays the toolbar over it, injects views, and only after that registers
 * for events. As a result, initStage runs with views bound and the bus ready. onDestroy undoes
 * these steps and drops pending handler work. The progress dialog and its optional timeout form
 * one shared pair driven through showPro.
 */
package com.sollatro.im.ace.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of the screens. onCreate runs initTb (which picks the toolbar layout with setToolbar), puts
 * the toolbar over the top of getLayoutId() in the window, injects the views, registers on the bus and runs
 * initStage. Events reach dealEvent through dealOnEvent while the screen is alive.
 */
public abstract class BaseActivityV1 extends AppCompatActivity implements ITBaseActivity {

    /**
     * Left for subclasses to create and show; the base never touches it.
     */
    public ActionSheetDialog mSheetDialog;
    /**
     * A main-thread handler created in onCreate. All its pending callbacks, including the progress
     * timeout, are removed in onDestroy.
     */
    public Handler mBaseHandler;
    /**
     * Stays 0 unless setToolbar is called during initTb; it is read only once, in onCreate.
     */
    private int toolbarLayout;
    private ProgressDialog progress;
    /**
     * The pending auto-hide for the progress dialog, or null when none is scheduled; at most one
     * exists at a time.
     */
    private Runnable progressTimeout;

    protected abstract int getLayoutId();

    protected abstract void initTb();

    protected abstract void initStage();

    public abstract void dealEvent(MainEvent event);

    public abstract void onEventMainThread(MainEvent event);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseHandler = new Handler();
        // Paired with removeActvt in onDestroy.
        DrawApp.get().addActivity(this);
        // Runs before the content is set; a setToolbar call after this point has no effect on this
        // screen.
        initTb();
        setContentView(getLayoutId());
        if (toolbarLayout != 0) {
            // The toolbar lies over the top of the window; the page starts below it by a top
            // margin, which a page may take away to run under the toolbar.
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            // Takes the first child of the content frame, which right after setContentView is the
            // page just set.
            View page = content.getChildAt(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) page.getLayoutParams();
            // The margin equals the tb_h dimension, so the toolbar layout should be that tall for
            // the page to start just under it.
            lp.topMargin = getResources().getDimensionPixelSize(R.dimen.tb_h);
            page.setLayoutParams(lp);
            // Inflated last, so it is the top child of the frame and draws above the page.
            getLayoutInflater().inflate(toolbarLayout, content, true);
        }
        // Injection runs after both layouts are in place, so views inside the toolbar layout can
        // be injected too.
        ButterKnife.inject(this);
        // Registering after injection means no event reaches a screen whose views are still
        // unbound. EventBus needs an onEventMainThread method on the subscriber, and the abstract
        // declaration ensures there is one.
        EventBus.getDefault().register(this);
        initStage();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event arrives while the views are being reset.
        EventBus.getDefault().unregister(this);
        // A null token removes every callback and message, including a pending progress timeout.
        mBaseHandler.removeCallbacksAndMessages(null);
        if (progress != null) {
            // Dismissed so the dialog's window does not outlive the activity.
            progress.dismiss();
        }
        ButterKnife.reset(this);
        DrawApp.get().removeActvt(this);
        super.onDestroy();
    }

    /** The toolbar layout shown over the top of the screen's own; 0 for none. Called from initTb. */
    public void setToolbar(int layoutRes) {
        toolbarLayout = layoutRes;
    }

    /**
     * Each view is looked up by id and skipped when missing, so toolbar layouts without a given
     * slot still work.
     */
    public void setupTbA(int leftIcon, String title) {
        ImageView left = (ImageView) findViewById(R.id.iv_left);
        if (left != null) {
            left.setImageResource(leftIcon);
        }
        TextView mid = (TextView) findViewById(R.id.tv_mid);
        if (mid != null) {
            mid.setText(title);
        }
    }

    public void setupTbA(int leftIcon, String title, String right) {
        setupTbA(leftIcon, title);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setText(right);
            // A null right text hides the label; any other value shows it.
            tvRight.setVisibility(right == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setupTbA(int leftIcon, String title, int rightIcon) {
        setupTbA(leftIcon, title);
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        if (ivRight != null) {
            ivRight.setImageResource(rightIcon);
            // The right icon is made visible here but never hidden.
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    public void setupTbA(int leftIcon, String title, String right, int rightIcon) {
        setupTbA(leftIcon, title, right);
        // Sets the left icon and title twice, once per delegate, and ends with both the right text
        // and the right icon applied.
        setupTbA(leftIcon, title, rightIcon);
    }

    @Override
    public void showPro(boolean show) {
        showPro(show, 0, null);
    }

    @Override
    public void showPro(boolean show, int timeoutMs) {
        showPro(show, timeoutMs, null);
    }

    @Override
    public void showPro(boolean show, int timeoutMs, final Runnable onTimeout) {
        // Any earlier timeout is cancelled first, whether showing or hiding, so an old timer
        // cannot close a newer dialog or run its callback.
        if (progressTimeout != null) {
            mBaseHandler.removeCallbacks(progressTimeout);
            progressTimeout = null;
        }
        // Hiding keeps the dialog instance for the next show.
        if (!show) {
            if (progress != null) {
                progress.dismiss();
            }
            return;
        }
        // Nothing is shown and no timeout is scheduled while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Created once and reused for every later show. It is cancelable, so back can close it; a
        // timeout already scheduled still fires afterwards and runs onTimeout.
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setMessage("请稍候...");
            progress.setCancelable(true);
        }
        progress.show();
        // Zero or less means no auto-hide. For example, showPro(true, 10000, r) hides the dialog
        // after 10 s and runs r, unless showPro is called again first.
        if (timeoutMs > 0) {
            progressTimeout = new Runnable() {
                @Override
                public void run() {
                    // Cleared first, so a showPro call made from onTimeout finds no pending timer.
                    progressTimeout = null;
                    progress.dismiss();
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            };
            mBaseHandler.postDelayed(progressTimeout, timeoutMs);
        }
    }

    /** An event is dealt with only while the screen is alive. */
    public boolean canDeal(MainEvent event) {
        // Only isFinishing is checked; apart from that, events arrive until unregistration in
        // onDestroy.
        return event != null && !isFinishing();
    }

    public void dealOnEvent(MainEvent event) {
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
                // A failure in a subclass handler is logged and swallowed rather than thrown back
                // into the bus delivery.
                LogUtils.e(e);
            }
        }
    }
}
