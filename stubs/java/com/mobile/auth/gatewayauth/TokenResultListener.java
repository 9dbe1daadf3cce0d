// Stand-in for the Aliyun number-auth SDK (not rebuilt): receives the outcome of a token request as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
