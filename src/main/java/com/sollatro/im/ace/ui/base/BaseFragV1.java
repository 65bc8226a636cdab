/*
 * Base for content fragments whose bus registration follows the view's life: registered at the end
 * of onCreateView, dropped in onDestroyView. A fragment whose view is gone therefore misses
 * events. When the view is rebuilt, initView and initStage run again.
 */
package com.sollatro.im.ace.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.ace.bus.MainEvent;
import com.apkfuns.logutils.LogUtils;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of the older fragments: inflates getLayoutId(), injects the views, runs initView and
 * initStage, and registers on the bus. Events reach dealEvent through dealOnEvent while the
 * fragment is attached.
 */
public abstract class BaseFragV1 extends Fragment {

    public ViewGroup rootView;
    public LayoutInflater layoutInflater;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initStage();

    public abstract void dealEvent(MainEvent event);

    public abstract void onEventMainThread(MainEvent event);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // Not attached here. The layout root must be a ViewGroup, or the cast throws.
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, rootView);
        initView();
        // initStage runs before registration, so an event it posts synchronously does not reach
        // this fragment.
        initStage();
        // Each onCreateView must be matched by onDestroyView, since a second registration of the
        // same object makes EventBus throw.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    public boolean canDeal(MainEvent event) {
        // Same rule as the dialog base: no host, or a finishing host, rejects the event.
        return event != null && getActivity() != null && !getActivity().isFinishing();
    }

    public void dealOnEvent(MainEvent event) {
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    public void showProgress(boolean show) {
        // Does nothing when the host does not implement ITBaseActivity or the fragment is
        // detached, since instanceof is false for null.
        if (getActivity() instanceof ITBaseActivity) {
            ((ITBaseActivity) getActivity()).showPro(show);
        }
    }
}
