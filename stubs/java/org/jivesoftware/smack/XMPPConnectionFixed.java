/* Stand-in for the app maker's patched XMPPConnectionFixed (not in any jar here): Smack 3.2.1's XMPPConnection. */
package org.jivesoftware.smack;

public class XMPPConnectionFixed extends XMPPConnection {

    public XMPPConnectionFixed(ConnectionConfiguration config) {
        super(config);
    }
}
