// Stand-in for the Aliyun number-auth SDK (not rebuilt): one-key sign-in is not available, so every token request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthHelper";
    /** Reported to onTokenFailed: this build has no operator gateway to ask for a token. */
    public static final String CODE_NO_TOKEN = "600011";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private Context context;
    private TokenResultListener listener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private AuthUIControlClickListener uiClickListener;

    private PhoneNumberAuthHelper() {
    }

    /** One helper for the app; each call hands it the given listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String authSDKInfo) {
        this.authSDKInfo = authSDKInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig authUIConfig) {
        this.authUIConfig = authUIConfig;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
        // no views are registered apart from the layouts above
    }

    public void setUIClickListener(AuthUIControlClickListener uiClickListener) {
        this.uiClickListener = uiClickListener;
    }

    /** Reports, on the main thread after this call returns, that no token could be had. */
    public void getLoginToken(Context context, int timeout) {
        final String ret = "{\"code\":\"" + CODE_NO_TOKEN + "\",\"msg\":\"本机号码一键登录不可用，未能获取token\"}";
        if (reporter.isLoggerEnable()) {
            Log.i(TAG, "getLoginToken: " + ret + (authSDKInfo == null ? " (no SDK key set)" : ""));
        }
        mainHandler.post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenFailed(ret);
            }
        });
    }

    public void quitLoginPage() {
        // no sign-in page is ever shown
    }

    /** The SIM's operator as CMCC, CUCC or CTCC, its MCC+MNC for another operator, or "" without a SIM. */
    public String getCurrentCarrierName() {
        TelephonyManager telephony = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return operator;
        }
    }
}
