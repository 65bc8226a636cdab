/*
 * Stand-in for the legacy Aliyun OSS SDK's OSSClient (not served here): the global settings the
 * uploads use. Uploads go to http://<bucket>.<host id>/<key> as in the SDK, or, where the system
 * property "oss.endpoint" is set, to <endpoint>/<bucket>/<key> (the backend stand-in on this
 * machine).
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

public class OSSClient {

    private static TokenGenerator tokenGenerator;
    private static AccessControlList acl = AccessControlList.PRIVATE;
    private static String hostId;
    private static Context context;

    public static void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
        tokenGenerator = generator;
    }

    public static void setGlobalDefaultACL(AccessControlList list) {
        acl = list;
    }

    public static void setGlobalDefaultHostId(String id) {
        hostId = id;
    }

    public static void setApplicationContext(Context c) {
        context = c;
    }

    public static TokenGenerator getTokenGenerator() {
        return tokenGenerator;
    }

    public static String objectUrl(String bucket, String key) {
        String endpoint = System.getProperty("oss.endpoint");
        return endpoint != null ? endpoint + "/" + bucket + "/" + key : "http://" + bucket + "." + hostId + "/" + key;
    }
}
