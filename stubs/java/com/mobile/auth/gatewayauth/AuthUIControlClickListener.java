// Stand-in for the Aliyun number-auth SDK (not rebuilt): clicks on the SDK's sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
