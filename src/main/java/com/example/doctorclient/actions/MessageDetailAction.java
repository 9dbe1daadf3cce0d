/*
 * Talks to the chat endpoints with OkHttpUtils directly, outside EventBus. Each request passes
 * through headers() for the session Cookie, token, __client and __cid. It also passes through
 * callback(), which parses the reply once with fastjson, reports failures to the view and hands a
 * code-1 reply to a Reply lambda. The lambda gets both the raw text and the parsed object, so each
 * endpoint either decodes the whole text into a DTO or reads a single field.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.event.CommonLanguageListDto;
import com.example.doctorclient.event.MessageDetailListDto;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.MessageDetailView;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 聊天页：会话记录、发消息、上传图片语音、结束问诊、关注患者、常用语
 */
public class MessageDetailAction extends BaseAction<MessageDetailView> {

    public MessageDetailAction(RxAppCompatActivity activity, MessageDetailView view) {
        super(activity);
        attachView(view);
    }

    /**
     * Generic so that the chained calls keep the concrete GET or POST builder type for the
     * caller's next call.
     */
    private static <T extends OkHttpRequestBuilder<T>> T headers(T builder) {
        return builder.addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));
    }

    /**
     * Posts JSON and hands a reply with code 1 to the callback; any other code goes to onError.
     */
    private void postJson(String path, String content, Reply reply) {
        headers(OkHttpUtils.postString().url(WebUrlUtil.BASE_URL + path))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(content)
                .build()
                .execute(callback(reply));
    }

    private StringCallback callback(Reply reply) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError("网络异常", -1);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json;
                try {
                    // A null body and text that fastjson rejects both end as null, and are
                    // reported as 数据获取失败 with -1.
                    json = response == null ? null : JSON.parseObject(response);
                } catch (RuntimeException e) {
                    json = null;
                }
                if (json == null) {
                    view.onError("数据获取失败", -1);
                } else if (json.getIntValue("code") == 1) {
                    reply.ok(response, json);
                } else {
                    view.onError(json.getString("msg"), json.getIntValue("code"));
                }
            }
        };
    }

    /**
     * 聊天记录：第 1 页为最新的消息，页码越大越早
     */
    public void getChatList(String sessionId, int page) {
        JSONObject body = new JSONObject();
        body.put("session_id", sessionId);
        body.put("page", page);
        // Pages are fixed at 20 messages, and page 1 holds the newest.
        body.put("size", 20);
        postJson("api/q1/chat/find-ask-chats", body.toJSONString(),
                (response, json) -> view.getChatListSuccessful(JSON.parseObject(response, MessageDetailListDto.class)));
    }

    /**
     * 发消息：MessageInfoPostData 或 SubmitAddress 的 JSON
     */
    public void sendMessage(String content) {
        // The content is forwarded as given; the reply decodes into SendMessageDto.
        postJson("api/q1/chat/doctor", content,
                (response, json) -> view.sendMessageSuccessful(JSON.parseObject(response, SendMessageDto.class)));
    }

    /**
     * 上传图片或语音，成功后交回服务器上的路径
     */
    public void uploadFile(File file, int theClass, String time) {
        // Sends a multipart form with the file under the field name file. On success the data
        // field, the stored path, goes back with theClass and time unchanged, so the view can
        // match it to what it sent.
        headers(OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "img/uploadImg"))
                .addFile("file", file.getName(), file)
                .build()
                .execute(callback((response, json) -> view.uploadFileSuccessful(json.getString("data"), theClass, time)));
    }

    public void endAsk(String sessionId) {
        JSONObject body = new JSONObject();
        body.put("session_id", sessionId);
        postJson("api/q1/chat/end-ask", body.toJSONString(), (response, json) -> view.endAskSuccessful(json.getString("msg")));
    }

    public void stars(String sessionId) {
        JSONObject body = new JSONObject();
        body.put("session_id", sessionId);
        // data is read as an int, 0 when missing, and passed on with the server's msg.
        postJson("api/q1/chat/stars", body.toJSONString(), (response, json) -> view.starsSuccessful(json.getIntValue("data"), json.getString("msg")));
    }

    public void commonLanguage() {
        headers(OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/q1/chat/common-language"))
                .build()
                .execute(callback((response, json) -> view.commonLanguageSuccessful(JSON.parseObject(response, CommonLanguageListDto.class))));
    }

    /**
     * Receives only replies whose code is 1.
     */
    private interface Reply {
        void ok(String response, JSONObject json);
    }
}
