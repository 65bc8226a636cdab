/*
 * Builds a full-width, content-height BasePopup from a layout resource, set up so it can take
 * keyboard input and close on touches outside it.
 */
package com.sollatro.im.ace.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sollatro.im.ace.ui.widget.BasePopup;

@SuppressWarnings("all")
public class PopupUtils {

  public static BasePopup createPopup(@LayoutRes int resId, Activity activity) {
    LayoutInflater inflater =
        (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    // Inflated with a null parent, so layout params on the resource's root are not applied; the
    // popup's own MATCH_PARENT by WRAP_CONTENT size is used instead.
    ViewGroup rootView = (ViewGroup) inflater.inflate(resId, null, false);
    BasePopup popup = new BasePopup(
        rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // PopupWindow needs a non-null background for outside touches and the back key to dismiss it
    // on older platform versions.
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.setFocusable(true);
    // Focusable plus INPUT_METHOD_NEEDED lets edit fields inside the popup bring up the soft
    // keyboard, and ADJUST_RESIZE resizes the window to make room for it.
    popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popup.setOutsideTouchable(true);
    popup.setTouchable(true);
    return popup;
  }
}
