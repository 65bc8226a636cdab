/* Stand-in for Umeng social's SocializeEntity (the social SDK is not served here): what a share posted. */
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String shareContent;

    public SocializeEntity(String shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public String toString() {
        return "SocializeEntity{" + shareContent + "}";
    }
}
