/*
 * Reports a tap inside a list row: which view was tapped, at which position, in which holder.
 */
package com.sollatro.im.common.listener;

import com.sollatro.im.common.holder.BaseHolderV1;

/**
 * Told of a tap on a view inside a list row.
 */
public interface HolderEvtListener {

    void onHolderEvt(int viewId, int position, BaseHolderV1 holder);
}
