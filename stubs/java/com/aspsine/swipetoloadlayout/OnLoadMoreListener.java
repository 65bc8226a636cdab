/* Stand-in for SwipeToLoadLayout's OnLoadMoreListener (com.github.Aspsine:SwipeToLoadLayout, not served here). */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
