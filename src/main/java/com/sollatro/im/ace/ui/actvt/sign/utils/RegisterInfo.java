/*
 * Serializable holder for one sign-up. It keeps mobile, password, cap, capTime and code behind
 * getters and setters, and exposes platform, openid, nickname, gender and avatar as public fields
 * that SdkUtils fills from a profile map. Every field starts non-null ("" or -1, and gender "1"),
 * but the setters store whatever they receive, including null.
 */
package com.sollatro.im.ace.ui.actvt.sign.utils;

import java.io.Serializable;

public class RegisterInfo implements Serializable {

    private String  mobile   = "";
    private String  pwd      = "";
    private int     capTime  = -1;
    private String  cap      = "";
    private String  code     = "";

    public int platform = -1;
    public String openid = "";
    public String nickname = "";
    public String gender = "1";
    public String avatar = "";

    public String getCap() {
        return cap;
    }

    public int getCapTime() {
        return capTime;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    /**
     * A zero argument is ignored, so setCapTime(60) followed by setCapTime(0) leaves 60; the
     * initial -1 stays only until a non-zero value arrives.
     */
    public void setCapTime(int capTime) {
        if (capTime != 0) {
            this.capTime = capTime;
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
