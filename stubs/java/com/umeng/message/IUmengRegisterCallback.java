/* Stand-in for Umeng push's register callback (the push SDK is not served here). */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
