/* Stand-in for Ping++'s log switch (the Ping++ SDK is not served here). */
package com.pingplusplus.android;

public class PingppLog {
    public static boolean DEBUG;
}
