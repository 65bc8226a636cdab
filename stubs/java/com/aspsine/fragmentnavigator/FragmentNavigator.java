/*
 * Stand-in for FragmentNavigator (com.aspsine:fragment-navigator, not served here): shows one
 * fragment of its adapter at a time in a container, adding it on first use and hiding the others.
 * Only the members the app calls.
 */
package com.aspsine.fragmentnavigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {

    private static final String EXTRA_CURRENT_POSITION = "extra_current_position";

    private final FragmentManager fragmentManager;
    private final FragmentNavigatorAdapter adapter;
    private final int containerViewId;
    private int currentPosition = -1;
    private int defaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerViewId = containerViewId;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, defaultPosition);
        } else {
            showFragment(defaultPosition, false);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CURRENT_POSITION, currentPosition);
    }

    /** The transaction is carried out at once, so a second call finds the fragment it added. */
    public void showFragment(int position, boolean immediately) {
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment other = fragmentManager.findFragmentByTag(adapter.getTag(i));
            if (other != null && i != position) {
                transaction.hide(other);
            }
        }
        String tag = adapter.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            transaction.add(containerViewId, adapter.onCreateFragment(position), tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        if (currentPosition == -1) {
            currentPosition = defaultPosition;
        }
    }
}
