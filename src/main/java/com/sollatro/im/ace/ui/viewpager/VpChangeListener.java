/*
 * ViewPager.OnPageChangeListener whose three callbacks do nothing, so a subclass can override only
 * the page events it needs.
 */
package com.sollatro.im.ace.ui.viewpager;

import android.support.v4.view.ViewPager;

/**
 * ViewPager选择监听器
 */
public class VpChangeListener implements ViewPager.OnPageChangeListener
{
    /**
     * Called repeatedly while a page scrolls, so work added here runs often.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // 滑动到某项
    }

    @Override
    public void onPageSelected(int position)
    {
        // 选中某项
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // 滑动状态变
    }
}
