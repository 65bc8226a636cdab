/* Stand-in for Umeng social's exception (the social SDK is not served here). */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

    public SocializeException(String message) {
        super(message);
    }
}
