/* Plain stand-in for PackerNg's helper (not served here): no APK channel is written here, so it answers none. */
package com.mcxiaoke.packer.helper;

import android.content.Context;

public class PackerNg {

    public static String getMarket(Context context) {
        return null;
    }
}
