/*
 * Converts an article's creation time text into epoch milliseconds.
 */
package com.sollatro.im.ace.data.util;

import com.sollatro.im.ace.data.table.Article;
import com.apkfuns.logutils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ArticleUtils {

    public static long parseCreatedTime(Article mItem) {

        // A fresh formatter is built per call, so callers on different threads share no
        // SimpleDateFormat. Parsing uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            return sdf.parse(mItem.getCreated()).getTime();
        } catch (ParseException e) {
            LogUtils.e(e);
            // Text that does not match the pattern yields 0.
            return 0;
        }
    }

}
