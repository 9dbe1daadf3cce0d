/*
 * Receives WeChat's callbacks in an activity. onCreate and onNewIntent pass the intent to the
 * app-wide API's handleIntent with this activity as handler, and that call leads to onReq or
 * onResp. Authorization responses go on to ShareUtil.onAuthResp, other responses are only logged,
 * and both callbacks finish the activity.
 */
package com.example.doctorclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.wechat.ShareUtil;
import com.lgh.huanglib.util.L;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页：登录授权的结果交给 ShareUtil，分享结果只记日志
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not opened by WeChat: nothing to hand over.
        if (!MyApp.getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest WeChat intent when the running
        // activity is reused.
        setIntent(intent);
        MyApp.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.e("xx", "微信回调 type " + baseResp.getType() + " errCode " + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            ShareUtil.onAuthResp((SendAuth.Resp) baseResp);
        }
        finish();
    }
}
