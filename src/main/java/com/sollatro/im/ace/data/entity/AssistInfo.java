/*
 * Holds the last mobile number used to sign in; it is null until setMobile is called.
 */
package com.sollatro.im.ace.data.entity;

/**
 * What the sign-in screens remember: the last mobile signed in with.
 */
public class AssistInfo {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
