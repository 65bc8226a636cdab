/*
 * Works out how many catalogue item rows fit in the screen height left after the status bar, a top
 * band of a quarter of the screen, and the tab bar.
 */
package com.sollatro.im.ace.data.util;

import android.support.v4.app.FragmentActivity;

import com.sollatro.hhrj.art.R;

public class CataUtils {

    public static int computeCataColumns(FragmentActivity act) {
        int cvHeight = act.getResources().getDimensionPixelOffset(R.dimen.item_cata_height);
        int tabHeight = act.getResources().getDimensionPixelOffset(R.dimen.tb_h);
        int statusHeight = SizeUtils.getStatusBarHeight(act);
        int deviceHeight = SizeUtils.getScreenHeight(act);
        int topMaskHeight = (int) (0.25f * deviceHeight);
        int actionHeight = 0;

        // Example: a 1920 px screen with a 60 px status bar, a 480 px top band and a 150 px tab
        // bar leaves 1230 px.
        int bodyHeight = deviceHeight - statusHeight - topMaskHeight - tabHeight - actionHeight;

        // Both operands are int, so the division already truncates. With 1230 px and an item
        // height of 300 px this gives 4, and Math.floor keeps 4.
        float fColumns = bodyHeight / cvHeight;
        return (int) Math.floor(fColumns);
    }
}
