/*
 * Handles XMPP connection events for the connection that MsgCenter.connectXmpp sets up. Most
 * callbacks only log. A successful reconnection calls connectXmpp again.
 */
package com.sollatro.im.ace.xmpp;

import com.apkfuns.logutils.LogUtils;

import org.jivesoftware.smack.ConnectionListener;

public class TaxiListener implements ConnectionListener {

    @Override
    public void reconnectingIn(int code) {
        LogUtils.e(code);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        LogUtils.e(e);
        String m = e.getMessage();
        if (m.equals("stream:error (conflict)")) {

        } else {

        }
    }

    @Override
    public void reconnectionSuccessful() {
        LogUtils.e(1);
        // connectXmpp runs its login steps only if the connection is not yet connected.
        MsgCenter.connectXmpp();
    }

    @Override
    public void reconnectionFailed(Exception e) {
        LogUtils.e(e);
    }

    @Override
    public void connectionClosed() {
    }

}
