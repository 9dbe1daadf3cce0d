// Stand-in for the H5 face-verify helper of a face-recognition SDK: face verification is not rebuilt, so it never takes over a file chooser or its result.
package com.example.doctorclient.util.webUtil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WBH5FaceVerifySDK {

    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /** True only for the result of a recording this helper started; it starts none. */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** True when the page's file chooser was a face-verify recording that this helper handles; none is. */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
