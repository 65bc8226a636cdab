/* Stand-in for the legacy Aliyun OSS SDK's OSSBucket (not served here). */
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {

    final String name;

    public OSSBucket(String name) {
        this.name = name;
    }
}
