/*
 * Stand-in for aSmack's SmackAndroid (aSmack is not served here): Smack 3.2.1 on the JVM needs no
 * Android set-up; aSmack's debugger, which logs the XMPP traffic, is Smack's console debugger here.
 */
package org.jivesoftware.smack;

import android.content.Context;

public class SmackAndroid {

    private static final SmackAndroid instance = new SmackAndroid();

    /**
     * The context goes unused in this stub, unlike aSmack, whose init uses it.
     */
    public static SmackAndroid init(Context context) {
        System.setProperty("smack.debuggerClass", "org.jivesoftware.smack.debugger.ConsoleDebugger");
        return instance;
    }
}
