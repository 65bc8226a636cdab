/* Stand-in for Umeng social's log switch (the social SDK is not served here). */
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG;
}
