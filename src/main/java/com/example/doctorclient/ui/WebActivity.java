/*
 * Shows web content for the doctor client inside a WebView, picking the address and the header
 * layout from the launching Intent's extras in init(). Pages either go through showWebContent,
 * which enables JavaScript, the "android" bridge, a loading dialog and a page-finished hook, or
 * through showUrl, a plain loader that hands https links to an outside viewer. EventBus strings
 * couple the screen to the rest of the app, both posting an authentication result and receiving
 * requests to close or go back. onDestroy clears cookies and web storage and tears the WebView
 * down.
 */
package com.example.doctorclient.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.webUtil.AndroidtoJs;
import com.example.doctorclient.util.webUtil.PaxWebChromeClient;
import com.example.doctorclient.util.webUtil.WBH5FaceVerifySDK;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends UserBaseActivity {
    @BindView(R.id.wv_web_web)
    WebView mWvWeb;

    @BindView(R.id.frameLayout)
    FrameLayout topView;
    @BindView(R.id.web_left_image)
    View web_left_image;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;

    /**
     * Checked by onKeyUp; when non-null, the back key leaves full-screen video instead of
     * navigating.
     */
    private View customView;//全屏播放时的viewcustomView
    private PaxWebChromeClient chromeClient;
    private ValueCallback<Uri[]> filePathCallback1;
    private boolean isToken;

    /**
     * Registering with EventBus here must be matched by the unregister in onDestroy, or the bus
     * keeps a reference to the finished activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        EventBus.getDefault().register(this);
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.color_20B4BC).init();
        if (null == getIntent()) {
            return;
        }

        // A missing extra counts as true, so only an explicit false takes the direct-URL branch
        // that adds no app or token parameters.
        if (getIntent().getBooleanExtra("isNoExterior", true)) {
            String strUrl = "";
            boolean isWeb = true;
            if (getIntent().hasExtra("uuid")) {
                strUrl = WebUrlUtil.BASE_URL + "doc/article/article_particulars.html?IUID=" + getIntent().getStringExtra("uuid");
            } else if (getIntent().hasExtra("url")) {
                strUrl = getIntent().getStringExtra("url");
                if (null != getIntent().getStringExtra("type") && !getIntent().getStringExtra("type").isEmpty() && getIntent().getStringExtra("type").equals("video")) {
                    toolbar.setVisibility(View.GONE);
                }
            } else {
                // Fallback branch: the address goes to showUrl and isWeb is cleared, so the
                // parameter and token string built below is not loaded.
                strUrl = getIntent().getStringExtra("url_tx");
                isWeb = false;
                showUrl(strUrl);
            }

            if (getIntent().hasExtra("Type_title")) {//条款标题
                titleTv.setText(getIntent().getStringExtra("Type_title"));
            } else {
                // Without a title extra the whole header frame is hidden, not only the title text.
                topView.setVisibility(View.GONE);
            }
            // Picks the query separator from the last four characters: ".../terms.html" becomes
            // ".../terms.html?app=1&doc=1", while ".../page?id=5" becomes
            // ".../page?id=5&app=1&doc=1".
            if (strUrl.substring(strUrl.length() - 4).equals("html")) {
                strUrl += "?app=1&doc=1";
            } else {
                strUrl += "&app=1&doc=1";
            }
            StringBuilder stringBuilder = new StringBuilder(strUrl);
            if (MySp.iSLoginLive(mContext)) {
                // The login token goes on the query string only while MySp reports a live login.
                stringBuilder.append("&token=" + MySp.getHeadToken(MyApplication.getContext()));
            }
            String userGuideURL = stringBuilder.toString();
            if (isWeb) {
                showWebContent(userGuideURL);
            }
        } else {
            topView.setVisibility(View.GONE);
            String strUrl = getIntent().getStringExtra("url");
            showWebContent(strUrl);
        }
    }

    private void showUrl(String strUrl) {
        // The page is requested before the client below is set; links followed afterwards go
        // through that client.
        mWvWeb.loadUrl(strUrl);
        mWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // https links are sent out as an ACTION_VIEW Intent to whatever app handles
                    // them; an exception there returns false so the WebView loads the link itself.
                    if (url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Any other scheme is reloaded inside this same WebView.
                view.loadUrl(url);
                return true;
            }
        });

        // Long-pressing an image or a linked element shows a short toast and consumes the event;
        // other targets fall through to the default handling.
        mWvWeb.setOnLongClickListener((v)->{
            WebView.HitTestResult result = mWvWeb.getHitTestResult();
            if(result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE){
                ToastUtils.showShort("长按图片");
                return true;
            }

            return false;
        });
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                //状态栏颜色深色模式
                .fullScreen(true)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("WebActivity")
                .init();
        // The toolbar navigation icon and the header's left image both close the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        web_left_image.setOnClickListener(v -> finish());
    }



    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected BaseAction initAction() {
        // No BaseAction is used; this screen makes no requests through that layer.
        return null;
    }


    private void showWebContent(String strUrl) {
        mWvWeb.getSettings().setAllowFileAccess(true);
        mWvWeb.getSettings().setJavaScriptEnabled(true);//启用JS
        // LOAD_NO_CACHE makes each load go to the network rather than reuse cached responses.
        mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存
        mWvWeb.getSettings().setAppCacheEnabled(true);
        mWvWeb.getSettings().setDomStorageEnabled(true);
        mWvWeb.getSettings().setSupportZoom(true);//支持缩放
        mWvWeb.getSettings().setDatabaseEnabled(true);
        mWvWeb.getSettings().setUseWideViewPort(true);//pc模式
        mWvWeb.getSettings().setLoadWithOverviewMode(true);
        // Images stay blocked until onPageFinished lifts the block, so text shows first.
        mWvWeb.getSettings().setBlockNetworkImage(true);//先显示文字,等页面加载完了,在显示图片(解决白屏问题)
        mWvWeb.getSettings().setAllowFileAccessFromFileURLs(false);
        mWvWeb.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Pages reach AndroidtoJs methods through the global JavaScript name "android".
        mWvWeb.addJavascriptInterface(new AndroidtoJs(), "android");//添加js交互接口类
        mWvWeb.loadUrl(strUrl);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // MIXED_CONTENT_COMPATIBILITY_MODE exists from Lollipop on, hence the version check.
            mWvWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWvWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A navigation whose URL carries both the custom scheme and the app package is
                // taken as the end of authentication: the result is posted on EventBus and the
                // screen closes.
                if (request.getUrl().toString().contains("pixiaodu://") && request.getUrl().toString().contains("com.example.doctorclient")) {
                    EventBus.getDefault().post("Authentication_Successful");
                    finish();
                    return false;
                } else {
                    // Other URLs are loaded in place and true is returned, so the WebView does not
                    // load them a second time.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            }

            // Older callback form: it handles the same authentication return but otherwise returns
            // false and lets the WebView load the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("pixiaodu://") && url.contains("com.example.doctorclient")) {
                    EventBus.getDefault().post("Authentication_Successful");
                    finish();
                    return false;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Pages whose URL contains "news/" load without the dialog.
                if (!url.contains("news/")) {
                    loadDialog();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set before loading and makes sure automatic image loading
                // is on.
                mWvWeb.getSettings().setBlockNetworkImage(false);
                if (!mWvWeb.getSettings().getLoadsImagesAutomatically()) {
                    mWvWeb.getSettings().setLoadsImagesAutomatically(true);
                }
                // Dismisses the dialog shown in onPageStarted.
                loadDiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Only the default handling applies; nothing here lets a page with a certificate
                // error load.
                super.onReceivedSslError(view, handler, error);
            }


        });

        // The chrome client receives the WebView and the activity, which onKeyUp and
        // onActivityResult later call back into.
        chromeClient = new PaxWebChromeClient(WebActivity.this, mContext, mWvWeb, customView);
        mWvWeb.setWebChromeClient(chromeClient);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {//返回上一页面的操作
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back key order: leave full-screen video first, then step back through page
                // history, and close the screen only when no history is left.
                if (customView != null) {
                    chromeClient.hideCustomView();
                } else if (mWvWeb.canGoBack()) {
                    mWvWeb.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //为了提供给h5人脸识别实名认证的时候,在当前界面做一个监听返回的类
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
            return;
        }
        chromeClient.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageList(String strEvent) {
        // EventBus delivers every posted String here, so anything other than the three known
        // values is ignored.
        if (null == strEvent || strEvent.isEmpty()) {
            return;
        }
        if (strEvent.equals("SendQunMsg") || strEvent.equals("WebActivityFinish")) {
            finish();
        } else if (strEvent.equals("Web_Pay_Success")) {
            // After a payment succeeds, the WebView moves one page back in its history.
            mWvWeb.goBack();
        }
    }


    @Override
    protected void onPause() {
        // Pausing the WebView before the activity stops its JavaScript timers and media while the
        // screen is hidden.
        mWvWeb.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWvWeb.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cookies and web storage are wiped on each exit, so a later page load starts without the
        // previous session.
        clearWebViewCache();
        if (null != mWvWeb) {
            // Loading an empty page first stops the current page before its history and cache are
            // cleared.
            mWvWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvWeb.clearHistory();
            mWvWeb.clearCache(true);

            ((ViewGroup) mWvWeb.getParent()).removeView(mWvWeb);
            mWvWeb.destroy();
            mWvWeb = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //清除WebView缓存
    private void clearWebViewCache() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();
    }
}
