/*
 * Builds the user's own chat address and gets a user id back from the sender of a chat message.
 */
package com.sollatro.im.ace.util;

import com.sollatro.im.ace.data.util.ApiUtils;
import com.sollatro.im.ace.ui.app.DrawApp;

import org.jivesoftware.smack.packet.Message;

/**
 * Chat addresses: a user's chat account is "user" + uid on the chat host.
 */
public class XmppUtils {

    public static String getMyJid() {
        // For example, uid 42 on host h gives "user42@h".
        return "user" + DrawApp.get().getUid() + "@" + ApiUtils.getImHost();
    }

    /** The uid in the sender's address ("user42@host/res" gives "42"). */
    public static String getSenderName(Message message) {
        String from = message.getFrom();
        if (from == null) {
            return "";
        }
        int at = from.indexOf('@');
        // Everything before the first @ is kept, and a sender with no @ is used whole.
        String name = at < 0 ? from : from.substring(0, at);
        // The "user" prefix is removed only when present, so "guest@h" gives "guest".
        return name.startsWith("user") ? name.substring(4) : name;
    }
}
