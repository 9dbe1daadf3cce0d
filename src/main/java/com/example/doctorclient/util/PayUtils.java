// Stand-in for the payment SDK behind the pay route: no payment service is rebuilt, so every request answers unpaid.
package com.example.doctorclient.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.util.constantquantity.ARouterPath;

/**
 * 支付：json 为订单 {channel, type, id}，channel 为 weixin_app_doc、alipay_app 或 card
 */
public class PayUtils {

    public void payRequest(String json, String channel) {
        if (channel == null || channel.isEmpty()) {
            ToastUtils.showShort("请选择支付方式");
            return;
        }
        onPayResult(false);
    }

    /**
     * 支付成功才进入支付成功页
     */
    private void onPayResult(boolean paid) {
        if (paid) {
            ARouter.getInstance().build(ARouterPath.AROUTER_PAYSUCCESS).navigation(ActivityUtils.getTopActivity());
        } else {
            ToastUtils.showShort("支付未完成");
        }
    }
}
