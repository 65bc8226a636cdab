/* Stand-in for the legacy Aliyun OSS SDK's AccessControlList (not served here). */
package com.alibaba.sdk.android.oss.model;

public enum AccessControlList {
    /**
     * This stub has only PRIVATE, while the OSS SDK's enum also offers public-read levels.
     */
    PRIVATE
}
