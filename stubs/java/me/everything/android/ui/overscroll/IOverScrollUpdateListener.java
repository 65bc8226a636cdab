/* Stand-in for overscroll-decor's update listener (the served 1.1.1 is for androidx lists only). */
package me.everything.android.ui.overscroll;

public interface IOverScrollUpdateListener {
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
