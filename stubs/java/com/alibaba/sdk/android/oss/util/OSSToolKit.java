/* Stand-in for the legacy Aliyun OSS SDK's OSSToolKit (not served here): the "OSS key:signature" token, HMAC-SHA1 in Base64. */
package com.alibaba.sdk.android.oss.util;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSToolKit {

    public static String generateToken(String accessKey, String secretKey, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
            return "OSS " + accessKey + ":" + signature;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
