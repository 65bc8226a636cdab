/*
 * Binds up to two toolbar icons and two labels in one call. Each non-null view is shown with its
 * resource or text, or hidden with GONE when its icon id is not positive or its text is null or
 * empty. Null views are skipped, so callers can pass only the widgets their toolbar has.
 */
package com.sollatro.im.ace.ui.toolbar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Toolbar工具类
 */
public class TbUtils
{
    public static void bindToolbarItems(int resId1, String name1, String name2, int resId2,
            ImageView iv1, ImageView iv2, TextView tv1, TextView tv2)
    {
        if (iv1 != null)
        {
            if (resId1 > 0)
            {
                iv1.setImageResource(resId1);
                iv1.setVisibility(View.VISIBLE);
            } else
            {
                // Clearing the image as well as hiding the view drops the earlier drawable, so a
                // reused toolbar holds no stale icon.
                iv1.setImageResource(0);
                iv1.setVisibility(View.GONE);
            }
        }
        if (iv2 != null)
        {
            if (resId2 > 0)
            {
                iv2.setImageResource(resId2);
                iv2.setVisibility(View.VISIBLE);
            } else
            {
                iv2.setImageResource(0);
                iv2.setVisibility(View.GONE);
            }
        }
        if (tv1 != null)
        {
            if (!TextUtils.isEmpty(name1))
            {
                tv1.setText(name1);
                tv1.setVisibility(View.VISIBLE);
            } else
            {
                // Unlike the icons, a hidden label keeps its old text.
                tv1.setVisibility(View.GONE);
            }
        }
        if (tv2 != null)
        {
            if (!TextUtils.isEmpty(name2))
            {
                tv2.setText(name2);
                tv2.setVisibility(View.VISIBLE);
            } else
            {
                tv2.setVisibility(View.GONE);
            }
        }
    }
}
