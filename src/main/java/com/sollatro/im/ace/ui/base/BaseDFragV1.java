/*
 * Gives dialog fragments the same view and event lifecycle as the screens. Bus registration is
 * tied to the view, not the fragment, so a fragment whose view is destroyed and recreated
 * unregisters and registers again.
 */
package com.sollatro.im.ace.ui.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.ace.bus.MainEvent;
import com.apkfuns.logutils.LogUtils;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of the dialog fragments: inflates getLayoutId(), injects the views, runs initView and
 * registers on the bus.
 */
public abstract class BaseDFragV1 extends DialogFragment {

    public LayoutInflater inflater;
    public View view;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void dealEvent(MainEvent event);

    public abstract void onEventMainThread(MainEvent event);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without attaching to the container.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        initView();
        // Registered after initView so handlers find their views bound. It must be balanced by
        // onDestroyView, because EventBus throws when the same object registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    public boolean canDeal(MainEvent event) {
        // An event is rejected once the fragment has no host activity or its host is finishing.
        return event != null && getActivity() != null && !getActivity().isFinishing();
    }

    public void dealOnEvent(MainEvent event) {
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
                // Handler errors are logged rather than rethrown into the bus.
                LogUtils.e(e);
            }
        }
    }
}
