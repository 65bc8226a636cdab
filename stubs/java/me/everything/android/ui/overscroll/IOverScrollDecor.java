/* Stand-in for overscroll-decor's IOverScrollDecor (the served 1.1.1 is for androidx lists only). */
package me.everything.android.ui.overscroll;

public interface IOverScrollDecor {
    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
}
