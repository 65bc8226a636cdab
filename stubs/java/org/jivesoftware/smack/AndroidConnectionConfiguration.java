/* Stand-in for aSmack's AndroidConnectionConfiguration (aSmack is not served here): Smack 3.2.1's configuration for a host and port. */
package org.jivesoftware.smack;

public class AndroidConnectionConfiguration extends ConnectionConfiguration {

    public AndroidConnectionConfiguration(String host, int port) throws XMPPException {
        super(host, port);
    }
}
