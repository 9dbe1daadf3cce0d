/*
 * Handles the WebView's browser-side events: fullscreen video, media permission requests and file
 * uploads from page forms. Choosing a file stores the WebView's callback in uploadFile or
 * uploadFiles and starts a gallery pick or video capture on the host activity. It then waits for
 * the host to forward onActivityResult here, which delivers the chosen Uri and clears the stored
 * callback. Fullscreen video moves the page's view into a black container on the window's decor
 * view, hides the status bar and forces landscape; hideCustomView and onHideCustomView undo those
 * steps. customView, customViewCallback and fullscreenContainer are shared between show and hide.
 */
package com.example.doctorclient.util.webUtil;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.net.WebUrlUtil;

import java.util.List;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

public class PaxWebChromeClient extends WebChromeClient {
    private static final String TAG = "PaxWebChromeClient";
    private WebView mWebView;
    private Activity mActivity;
    /**
     * Non-null while a fullscreen view is shown. A non-null value given to the constructor counts
     * as one too, so showCustomView turns new requests away until a hide clears it.
     */
    View customView;
    private Context mContext;
    /**
     * Pending single-Uri callback from the openFileChooser variants; cleared after each delivery.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending Uri-array callback from onShowFileChooser; cleared after each delivery, or when no
     * picker could be started.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Request codes that come back through onActivityResult, telling a video capture apart from a
     * gallery pick.
     */
    private static final int VIDEO_REQUEST = 17;
    private static final int PHOTO_REQUEST = 34;
    private Uri imageUri;

    /**
     * mActivity starts every picker and receives its result; mContext is used only to build views.
     */
    public PaxWebChromeClient(Activity mActivity, Context mContext, WebView mWebView, View customView) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mWebView = mWebView;
        this.customView = customView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public View getVideoLoadingProgressView() {

        // An empty full-size layout is shown while video loads, so no spinner or text appears.
        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        showCustomView(view, callback);
        // Fullscreen video also forces landscape. onHideCustomView forces portrait, not whatever
        // orientation was in use before.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    @Override
    public void onHideCustomView() {
        hideCustomView();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Only the app's own server gets the camera or microphone; any other page is refused.
        Uri server = Uri.parse(WebUrlUtil.BASE_URL);
        // Scheme and authority (host and port) must both match; the path is not compared, and
        // every requested resource is granted at once.
        if (server.getScheme().equals(request.getOrigin().getScheme()) && server.getAuthority().equals(request.getOrigin().getAuthority())) {
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        this.uploadFile = uploadFile;
        openCamera(acceptType);

    }


    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }


    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        this.uploadFile = uploadFile;
        openCamera(acceptType);
    }

    @TargetApi(21)
    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
        //检测相机和振动权限
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)) {
            // Without camera and vibrate permission, those are requested first and the chooser
            // opens only from onGranted. A denial answers the callback with null so the page is
            // not left waiting.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // The face-verify SDK gets the first chance at the request; the app's
                            // own picker opens only when it returns false.
                            if (!WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback,
                                    mActivity, fileChooserParams)) {
                                openCamera(filePathCallback, fileChooserParams);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                            ToastUtils.showShort("没有相应权限，请手动开启权限");
                            filePathCallback.onReceiveValue(null);
                        }
                    })
                    .theme(activity -> ScreenUtils.setFullScreen(activity))
                    .request();
        } else {
            if (!WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback,
                    mActivity, fileChooserParams)) {
                openCamera(filePathCallback, fileChooserParams);
            }

        }
        // Returning true takes ownership of filePathCallback, so every path above must eventually
        // call onReceiveValue.
        return true;
    }


    /**
     * Each accept type is opened in turn, so a list with both an image and a video type starts two
     * activities. If no type contains "image" or "video" (for example [".pdf"] or an empty array),
     * the callback gets null at once and is cleared.
     */
    private void openCamera(ValueCallback<Uri[]> uploadFiles, FileChooserParams fileChooserParams) {
        this.uploadFiles = uploadFiles;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean started = false;
        for (int i = 0; i < acceptTypes.length; i++) {
            openCamera(acceptTypes[i]);
            started |= acceptTypes[i].contains("image") || acceptTypes[i].contains("video");
        }
        if (!started) {
            uploadFiles.onReceiveValue(null);
            this.uploadFiles = null;
        }

    }

    //打开摄像头或者系统相册
    private void openCamera(String acceptType) {
        // "image" is tested first, so a type containing both words picks from the gallery; a type
        // with neither word starts nothing.
        if (acceptType.contains("image")) {

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, PHOTO_REQUEST);
        } else if (acceptType.contains("video")) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Asks for low capture quality and a five-second limit; EXTRA_DURATION_LIMIT is in
            // seconds.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
            mActivity.startActivityForResult(intent, VIDEO_REQUEST);
        }

    }

    /**
     * The host activity must call this from its own onActivityResult, because pick and capture
     * results are delivered to mActivity. Result codes other than OK or CANCELED leave both
     * callbacks pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            // A video result goes to both callback kinds; the array callback gets a one-element
            // array holding the returned Uri, which may be null.
            if (requestCode == VIDEO_REQUEST) {
                if (uploadFile != null) {
                    Uri result = null;

                    if (intent != null && resultCode == RESULT_OK) {
                        result = intent.getData();
                    }
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = null;

                    if (intent != null && resultCode == RESULT_OK) {
                        result = intent.getData();
                    }
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            } else {
                if (requestCode == PHOTO_REQUEST) {
                    if (uploadFile == null && uploadFiles == null) {
                        return;
                    }
                    Uri result = null;

                    if (intent != null && resultCode == RESULT_OK) {
                        result = intent.getData();
                    }
                    // When an array callback is pending, onActivityResultAboveL builds the result;
                    // otherwise the single callback gets the intent's data Uri.
                    if (uploadFiles != null) {
                        //5.0以上打开图片，或视频
                        onActivityResultAboveL(requestCode, resultCode, intent);
                    } else {
                        //5.0以下打开图片，或视频
                        if (uploadFile != null) {
                            uploadFile.onReceiveValue(result);
                            uploadFile = null;
                        }
                    }
                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling answers each pending callback with null, so a later chooser starts fresh.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != PHOTO_REQUEST || uploadFiles == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                results = null;
                // ClipData holds multi-selection results, but a non-null data string replaces them
                // with a single Uri; e.g. three clip items plus a data string give an array of
                // one.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        results[i] = uri;
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Even a null array is delivered, and the callback is then cleared so it is never invoked
        // twice.
        uploadFiles.onReceiveValue(results);
        uploadFiles = null;
    }


    // 视频播放相关的方法

    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;

    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one fullscreen view is kept at a time, so the new one is dismissed at once
            // through its own callback.
            callback.onCustomViewHidden();
            return;
        }

        mActivity.getWindow().getDecorView();

        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        fullscreenContainer = new PaxWebChromeClient.FullscreenHolder(mContext);
        // The video view fills the holder, and the holder fills the decor view, so the whole
        // window, including the WebView, is covered.
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * 视频播放退出全屏
     **/
    public void hideCustomView() {
        // Returns when nothing is shown, so repeated hides do nothing.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏容器界面
     **/
    static class FullscreenHolder extends FrameLayout {

        /**
         * Black backdrop that consumes every touch, so taps never reach the WebView beneath it in
         * the decor view.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is used as the mask: passing 0 clears the flag and shows the status bar,
        // and passing FLAG_FULLSCREEN sets it and hides the bar. Other window flags are left
        // untouched.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
