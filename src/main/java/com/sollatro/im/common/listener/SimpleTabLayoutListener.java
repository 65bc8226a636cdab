/*
 * Gives TabLayout's three tab callbacks empty bodies, so a subclass overrides only the selection
 * events it cares about and need not call super.
 */
package com.sollatro.im.common.listener;

import android.support.design.widget.TabLayout;

/**
 * OnTabSelectedListener with empty bodies, to override only what is needed.
 */
public class SimpleTabLayoutListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
