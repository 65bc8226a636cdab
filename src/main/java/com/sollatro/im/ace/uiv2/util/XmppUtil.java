/*
 * Connects XMPP messaging once each time the DrawApp need flag is raised, lowering the flag
 * afterwards.
 */
package com.sollatro.im.ace.uiv2.util;

import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.xmpp.MsgCenter;

public class XmppUtil {
	
	public static void startMsgCenter() {
		if (DrawApp.get().need == true) {
			MsgCenter.connectXmpp();
			DrawApp.get().need = false;
        }
	}

}
