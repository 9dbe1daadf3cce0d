// Stand-in for the Aliyun number-auth SDK (not rebuilt): a custom layout's hook on the SDK's sign-in page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    /** The stand-in shows no sign-in page, so there is no view to search. */
    public View findViewById(int id) {
        return null;
    }
}
