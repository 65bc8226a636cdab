/*
 * Callback interface that hands the closing popup to its listener.
 */
package com.sollatro.im.ace.ui.widget.popup;

import com.sollatro.im.ace.ui.widget.BasePopup;

/**
 * Told just before a popup closes.
 */
public interface OnPreDismissListener {

    void onPreDismiss(BasePopup popup);
}
