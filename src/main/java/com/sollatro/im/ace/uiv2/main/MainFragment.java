/*
 * Shows a text passed in through its arguments after a simulated two-second load, keeping a
 * progress bar visible until then. onCreate reads the text from the bundle that newInstance
 * builds, onViewCreated looks up the text view and progress bar, and onActivityCreated shows the
 * bar and posts a delayed task on a main-looper handler. When that task runs, it hides the bar and
 * shows the text. onDestroyView cancels the pending task before it nulls the views. The task
 * reaches the fragment only through a weak reference held by a static nested class.
 */
package com.sollatro.im.ace.uiv2.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollatro.hhrj.art.R;

import java.lang.ref.WeakReference;

public class MainFragment extends Fragment {
    public static final String TAG = MainFragment.class.getSimpleName();

    /**
     * Delay before the posted task runs; postDelayed reads it as milliseconds, so the progress bar
     * stays up for about two seconds.
     */
    private static final int DELAY_MS = 2000;
    public static final String extraText = "extra_text";
    private String text;

    private TextView textView;
    private ProgressBar progressBar;

    private WeakRunnable runnable = new WeakRunnable(this);
    /**
     * Static, so one handler is shared by every instance; it is bound to the main looper, which
     * lets the posted task touch views.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stores the text under extraText; onCreate expects these arguments to be present and reads
     * the text back from them.
     */
    public static Fragment newInstance(String text) {
        MainFragment frag = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(extraText, text);
        frag.setArguments(bundle);
        return frag;
    }

    private void updateText() {
        textView.setText(text);
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 模拟耗时操作
     */
    private void startLoading() {
        setProgressVisible(true);
        // 将任务添加到MessageQueue(延迟2s执行)，并在主线程中执行
        handler.postDelayed(runnable, DELAY_MS);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = getArguments().getString(extraText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onDestroyView() {
        // 视图销毁时移除任务，避免回调访问已置空的视图
        handler.removeCallbacks(runnable);
        // Nulling the views after removeCallbacks keeps the fragment from holding a discarded view
        // tree while it stays alive without one.
        textView = null;
        progressBar = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView = (TextView) view.findViewById(R.id.tvText);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    /**
     * 静态内部类 + 弱引用WeakReference
     * 避免持有Fragment导致内存泄漏
     */
    private static class WeakRunnable implements Runnable {
        WeakReference<MainFragment> fragmentRef;

        public WeakRunnable(MainFragment fragment) {
            fragmentRef = new WeakReference<MainFragment>(fragment);
        }

        @Override
        public void run() {
            MainFragment fragment = fragmentRef.get();
            // A cleared reference means the fragment has already been collected; a detached
            // fragment is skipped as well, so neither case touches any view.
            if (fragment != null && !fragment.isDetached()) {
                fragment.setProgressVisible(false);
                fragment.updateText();
            }
        }
    }
}
