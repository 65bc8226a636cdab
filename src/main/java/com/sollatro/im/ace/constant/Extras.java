/*
 * Fixed labels and icon resources for the app's lists and tabs. Arrays that describe the same list
 * are matched by position.
 */
package com.sollatro.im.ace.constant;

import com.sollatro.hhrj.art.R;

/**
 * Texts and icons of fixed lists.
 */
public class Extras {

    public static final String zeroString = "0";
    public static final String oneString = "1";

    /** The cart's right-hand toggle: mode 0 offers editing, mode 1 ends it. */
    public static final String[] editStates = {"编辑", "完成"};

    /** Wallet history types, by WHistory.type. */
    public static final String[] tradeTypes = {"充值", "提现", "消费"};

    /** The main screen's bottom tabs, in FragmentAdapter's order. */
    public static final String[] sectionNames = {"发现", "日记", "画材"};
    /**
     * normalIcons and activeIcons run parallel to sectionNames, so all three must keep the same
     * length and order.
     */
    public static final int[] normalIcons = {R.mipmap.tab_find, R.mipmap.tab_diary, R.mipmap.tab_shop};
    public static final int[] activeIcons = {R.mipmap.tab_find_on, R.mipmap.tab_diary_on, R.mipmap.tab_shop_on};
}
