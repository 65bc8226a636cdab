/*
 * Turns zone records into address text by choosing the most specific zone given and cleaning up
 * its name path.
 */
package com.sollatro.im.ace.data.util;

import com.sollatro.im.ace.data.entity.Zone;

public class AddrUtils {

    /**
     * Checks detail, then sub, then main, and formats the first non-null one. With all three null
     * it returns an empty string.
     */
    public static String getBestPath(Zone zmain,
                                     Zone zsub, Zone zdetail) {

        if (zdetail != null) {
            return getDisplayPath(zdetail);
        } else if (zsub != null) {
            return getDisplayPath(zsub);
        } else if (zmain != null) {
            return getDisplayPath(zmain);
        } else {
            return "";
        }

    }

    /**
     * Pipes become spaces, every "0" character is removed, and the ends are trimmed. For example
     * "A|B|0" becomes "A B 0", then "A B ", then "A B". A null zone or namepath gives "".
     */
    public static String getDisplayPath(Zone zone) {
        return zone != null && zone.getNamepath() != null ? zone.getNamepath()
                .replace("|", " ").replace("0", "").trim() : "";
    }

    /**
     * Same cleanup as getDisplayPath, but pipes are dropped without a gap, so "A|B|0" gives "AB".
     */
    public static String getPlainPath(Zone zone) {
        return zone != null && zone.getNamepath() != null ? zone.getNamepath()
                .replace("|", "").replace("0", "").trim() : "";
    }

}
