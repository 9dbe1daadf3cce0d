/*
 * Sends web pages and local images to WeChat through its SDK. Both entry points first get an API
 * object from createApi, which shows a toast and returns null when the WeChat app is missing. They
 * then build a WXMediaMessage with a thumbnail made by thumb, wrap it in a SendMessageToWX.Req
 * with a timestamped transaction, and send it. shareWeb always targets the chat-session scene,
 * while imageShare takes its scene from the caller.
 */
package com.example.doctorclient.util.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.util.Constanst;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：网页、图片
 */
public class WxShareUtils {

    private static final int THUMB_SIZE = 150;

    /**
     * 分享网页给微信好友
     */
    public static void shareWeb(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap) {
        IWXAPI api = createApi(context, appId);
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // cut trims the title to 512 characters and the description to 1024, and turns a null text
        // into an empty one.
        msg.title = cut(title, 512);
        msg.description = cut(content, 1024);
        if (bitmap != null) {
            msg.setThumbImage(thumb(bitmap));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current milliseconds makes the transaction string differ between
        // requests sent in different milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享本地图片，scene 为 SendMessageToWX.Req 的场景（0 好友，1 朋友圈）
     */
    public static void imageShare(Context context, String path, int scene) {
        IWXAPI api = createApi(context, Constanst.APP_ID);
        if (api == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 2 decodes at half width and half height, so a 4000x3000 file becomes
        // a 2000x1500 bitmap.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null for a missing or undecodable file, so the user sees a toast and
        // nothing is sent.
        if (bitmap == null) {
            ToastUtils.showShort("图片不存在");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.setThumbImage(thumb(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static IWXAPI createApi(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端！");
            return null;
        }
        api.registerApp(appId);
        return api;
    }

    private static Bitmap thumb(Bitmap bitmap) {
        // The longer side shrinks to THUMB_SIZE and nothing is enlarged. A 2000x1500 bitmap gives
        // a scale of 0.075 and a 150x113 thumbnail, while a 100x80 bitmap keeps a scale of 1.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // The floor of one pixel keeps both sides positive for very thin images: a 3000x5 bitmap
        // gets a scale of 0.05, its height rounds to 0, and the floor raises it to 1.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    private static String cut(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) : text;
    }
}
