/*
 * Lets fragments ask their host to show or hide the shared progress dialog without depending on a
 * concrete activity class.
 */
package com.sollatro.im.ace.ui.base;

/**
 * A screen that can show the progress dialog: fragments reach their host through this.
 */
public interface ITBaseActivity {

    /**
     * Shows or hides the dialog with no automatic timeout.
     */
    void showPro(boolean show);

    /** Hides the progress again after timeoutMs, if it is still up. */
    void showPro(boolean show, int timeoutMs);

    /** As showPro(show, timeoutMs), and runs onTimeout when the timeout hides it. */
    void showPro(boolean show, int timeoutMs, Runnable onTimeout);
}
