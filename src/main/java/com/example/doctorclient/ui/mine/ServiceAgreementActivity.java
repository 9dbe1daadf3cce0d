/*
 * Loads the doctor service agreement page from the server into a WebView, and links followed
 * inside it stay in the view. The toolbar's back arrow first steps back through the page history
 * and only closes the screen when there is nothing left to go back to.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 医生服务协议：网页
 */
public class ServiceAgreementActivity extends UserBaseActivity {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("ServiceAgreementActivity")
                .init();
        // Back steps through the WebView history first; the screen closes only when there is no
        // page to go back to.
        toolbar.setNavigationOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        titleTv.setText("服务协议");
    }

    @Override
    protected void init() {
        super.init();
        // With a plain WebViewClient set, link taps load in this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WebUrlUtil.BASE_URL + "index/getXieyi?id=doctor_protocol&app=1");
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; nothing may use webView after this
        // point.
        webView.destroy();
        super.onDestroy();
    }
}
