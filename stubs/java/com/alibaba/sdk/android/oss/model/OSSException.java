/* Stand-in for the legacy Aliyun OSS SDK's OSSException (not served here). */
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String message) {
        super(message);
    }
}
