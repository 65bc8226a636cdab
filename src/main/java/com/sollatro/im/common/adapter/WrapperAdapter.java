/*
 * Implemented by adapters that wrap another one, so callers can reach the inner adapter.
 */
package com.sollatro.im.common.adapter;

import android.support.v7.widget.RecyclerView;

public  interface WrapperAdapter {

    RecyclerView.Adapter getWrappedAdapter();
}
