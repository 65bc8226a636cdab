/* Stand-in for the legacy Aliyun OSS SDK's TokenGenerator (not served here): signs a request. */
package com.alibaba.sdk.android.oss.model;

public interface TokenGenerator {
    String generateToken(String httpMethod, String md5, String type, String date, String xoss, String resource);
}
