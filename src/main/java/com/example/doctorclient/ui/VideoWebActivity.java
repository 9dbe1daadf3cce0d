/*
 * Shows a web page from the "url" extra in a WebView with JavaScript and DOM storage on, and keeps
 * the screen awake when the "type" extra is "video". When the page asks for full screen, the
 * chrome client moves the page's view into frameLayout and hides the WebView and toolbar; hiding
 * reverses this. The back key undoes one level at a time: full screen first, then the WebView's
 * history, then the activity. The WebView is paused and resumed with the activity and destroyed
 * with it.
 */
package com.example.doctorclient.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 网页直播：加载 Doc/live/live.html 等直播页面（extras url、type、Type_title），
 * 视频可全屏播放，返回键先退出全屏、再返回上一页。
 */
public class VideoWebActivity extends UserBaseActivity {
    Toolbar toolbar;
    TextView titleTv;
    FrameLayout frameLayout;
    WebView mWvWeb;
    /**
     * Non-null exactly while a page's full-screen view is shown. The chrome client and the back
     * key both test it.
     */
    private View customView;
    /**
     * The callback handed over with the current full-screen view. It is told once the view has
     * been taken down.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WebChromeClient chromeClient;

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        toolbar = findViewById(cn.rongcloud.rtc.R.id.toolbar);
        titleTv = findViewById(com.lgh.huanglib.R.id.f_title_tv);
        frameLayout = findViewById(R.id.frameLayout);
        mWvWeb = findViewById(R.id.wv_web_web);
        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true).addTag("VideoWebActivity").init();
        // The toolbar's navigation button and the web_left_image view both just close the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.web_left_image).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("Type_title");
        // A missing Type_title shows an empty title instead of passing null to the TextView.
        titleTv.setText(title == null ? "" : title);
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // Calling equals on the literal makes a missing type extra simply false. No other type
        // value keeps the screen on.
        if ("video".equals(getIntent().getStringExtra("type"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        WebSettings settings = mWvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets the page start media without the user tapping first.
        settings.setMediaPlaybackRequiresUserGesture(false);
        mWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // False lets the WebView load http and https links itself. Any other scheme, for
                // example a "tel:" link, returns true, so the WebView does not load it and this
                // code does nothing else with it.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }
        });
        chromeClient = new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second full-screen request while one is shown is refused at once through its
                // own callback, so only one custom view is ever added.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                toolbar.setVisibility(View.GONE);
                // Fills frameLayout with the page's view while the WebView is hidden.
                frameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setVisibility(View.VISIBLE);
                mWvWeb.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                // Guards against a hide with nothing shown, which would otherwise dereference a
                // null callback.
                if (customView == null) {
                    return;
                }
                frameLayout.removeView(customView);
                customView = null;
                mWvWeb.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                // The page is told last, after the layout is back to normal.
                customViewCallback.onCustomViewHidden();
            }
        };
        mWvWeb.setWebChromeClient(chromeClient);
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            mWvWeb.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                // Calls the client's own handler so the back key runs the same teardown as a hide
                // requested by the page.
                chromeClient.onHideCustomView();
            } else if (mWvWeb.canGoBack()) {
                mWvWeb.goBack();
            } else {
                finish();
            }
            // Back is consumed in all three cases and never reaches the default handling.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Forwards the activity's pause and resume to the WebView.
        mWvWeb.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWvWeb.onResume();
        super.onResume();
    }

    /**
     * Detaches the WebView from its parent before destroy(), and both happen before the activity's
     * own teardown.
     */
    @Override
    protected void onDestroy() {
        ((ViewGroup) mWvWeb.getParent()).removeView(mWvWeb);
        mWvWeb.destroy();
        super.onDestroy();
    }
}
