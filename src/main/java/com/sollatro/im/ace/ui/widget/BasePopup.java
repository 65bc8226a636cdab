/*
 * PopupWindow that, on every dismiss, first hides the soft keyboard and then tells an optional
 * pre-dismiss listener before the window actually closes. The listener sits in a public field with
 * a getter and setter, so it can be swapped or cleared at any time.
 */
package com.sollatro.im.ace.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.sollatro.im.ace.ui.widget.popup.OnPreDismissListener;
import com.sollatro.im.common.utils.SoftUtils;

/**
 * 弹出窗的基类
 */
public class BasePopup extends PopupWindow
{
    public OnPreDismissListener mPreDismissListener;

    public BasePopup(final View contentView, final int width, final int height)
    {
        super(contentView, width, height);
    }

    public OnPreDismissListener getPreDismissListener()
    {
        return mPreDismissListener;
    }

    @Override
    public void dismiss()
    {
        // The context of the content view is cast to Activity, so the content view must be built
        // with an Activity context or dismiss throws ClassCastException.
        SoftUtils.hideKeyboard((Activity) getContentView().getContext());
        if (mPreDismissListener != null)
        {
            mPreDismissListener.onPreDismiss(this);
        }
        super.dismiss();
    }

    public void setPreDismissListener(OnPreDismissListener preDismissListener)
    {
        mPreDismissListener = preDismissListener;
    }
}
