/*
 * Static lookup arrays of menu, category, tab and painting-type labels plus tab icon resource ids,
 * read by index.
 */
package com.sollatro.im.ace.constant;

import com.sollatro.hhrj.art.R;

public class Arrays {

    public static final String[] menuTitles = {"发现", "画铺", "我的日记", "留言板"};
    public static final String[] categoryTitles = {"关注", "更新", "素描", "水彩", "马克笔", "水粉",
            "涂鸦", "漫画"};

    /**
     * tabIcons and tabTitles both hold six entries, while tabTypes holds eight.
     */
    public static final Integer[] tabIcons = {R.mipmap.course, R.mipmap.fans, R.mipmap.followeds, R.mipmap.left_notice, R.mipmap.wallet, R.mipmap.order};
    public static final String[] tabTitles = {"个人中心", "粉丝", "关注", "消息", "钱包", "订单"};
    public static final int[] tabTypes = {0, 3, 9, 12, 2, 4, 14, 10};


    public static final String[] paintingTypes = {
            "更新", "圆珠笔画", "水彩画", "素描画", "水粉画", "手绘画", "简笔画", "油画",
            "工笔画", "彩铅画", "漫画", "国画", "马克笔画", "蜡笔画",
            "涂鸦", "插画", "速写", "工具", "其它"};
    /**
     * Holds 0 through 18, one value per position of the nineteen paintingTypes entries.
     */
    public static final int[] indexes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 13, 14, 15, 16, 17, 18};
}
