/* Stand-in for SwipeToLoadLayout's OnRefreshListener (com.github.Aspsine:SwipeToLoadLayout, not served here). */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
