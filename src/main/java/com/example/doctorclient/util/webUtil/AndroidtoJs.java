/*
 * Bridges calls from a WebView page's JavaScript into the app. Each @JavascriptInterface method
 * takes a JSON string from the page, parses it with fastjson into an event bean and acts on the
 * top activity. The page can close the current screen, share a link through WeChat, open the
 * knowledge-list or patient-selection screens, post a message to the server, navigate by ARouter
 * path, or start a payment. Message posting and payment go through SendMsg and pay, which hand the
 * raw or re-serialized JSON to the network and PayUtils layers. The class has no fields, so
 * nothing is carried between calls.
 */
package com.example.doctorclient.util.webUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.AndroidtoJsBean;
import com.example.doctorclient.event.PayModel;
import com.example.doctorclient.event.QunMsgBean;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.event.ShareInfoBean;
import com.example.doctorclient.event.WebPathBean;
import com.example.doctorclient.event.WebPathInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.knowledgebase.KnowledgeListActivity;
import com.example.doctorclient.ui.message.SelectPatientActivity;
import com.example.doctorclient.util.Constanst;
import com.example.doctorclient.util.PayUtils;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.photo.BitmapUtil;
import com.example.doctorclient.util.wechat.WxShareUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * js调用android  方法
 */
public class AndroidtoJs {
    @JavascriptInterface
    public void goback(String str) {
        // The argument is ignored; whatever activity is currently on top is finished.
        ActivityUtils.getTopActivity().finish();
    }

    @JavascriptInterface
    public void share(String str) {
        // A null parse result skips sharing entirely; otherwise each missing text field falls back
        // to an empty string, so shareWeb never receives null text.
        ShareInfoBean bean = JSON.parseObject(str, ShareInfoBean.class);
        if (bean != null) {
            Bitmap bitmap = null;
            // The thumbnail is loaded only for a non-empty image address; with none, shareWeb
            // receives a null bitmap.
            if (bean.getImg() != null && !bean.getImg().isEmpty()) {
                bitmap = BitmapUtil.getBitmap(bean.getImg());
            }
            String urlString = "";
            if (bean.getUrl() != null) {
                urlString = bean.getUrl();
            }
            String title = "";
            if (bean.getTitle() != null) {
                title = bean.getTitle();
            }
            String content = "";
            if (bean.getNote() != null) {
                content = bean.getNote();
            }
            WxShareUtils.shareWeb(MyApp.getContext(),Constanst.APP_ID,urlString,title,content,bitmap);

        }
    }

    @JavascriptInterface
    public void tiao(String str) {
        // Null or empty input is dropped before parsing, and so is a body that parses to null.
        if (str == null || str.isEmpty()) {
            return;
        }
        AndroidtoJsBean bean = JSON.parseObject(str, AndroidtoJsBean.class);
        if (bean == null) {
            return;
        }
        Intent intent = null;
        // An empty or missing type selects either a message send or the knowledge list; any
        // non-empty type opens patient selection instead.
        if (bean.getType() == null || bean.getType().isEmpty()) {

            //发送消息类型   param 为send
            if (bean.getParam() != null && bean.getParam().equals("send")) {


                // The whole original JSON string, not the parsed bean, becomes the request body.
                // the_class "120" sends it to the group endpoint and any other value to the
                // form-log endpoint. The intent stays null on this branch, so no screen is opened.
                if (bean.getThe_class() != null && bean.getThe_class().equals("120")) {
                   SendMsg(str, true);
                } else {
                    SendMsg(str, false);
                }


            } else {
                // Each extra defaults to an empty string, so the knowledge list always receives
                // all three keys; e.g. {"big_class":"a"} gives bigClass "a", theClass "" and
                // userClassify "".
                intent = new Intent(ActivityUtils.getTopActivity(), KnowledgeListActivity.class);
                String bigClass = "";
                if (bean.getBig_class() != null) {
                    bigClass = bean.getBig_class();
                }
                intent.putExtra("bigClass", bigClass);
                String theClass = "";
                if (bean.getThe_class() != null) {
                    theClass = bean.getThe_class();
                }
                intent.putExtra("theClass", theClass);
                String userClassify = "";
                if (bean.getUser_classify() != null) {
                    userClassify = bean.getUser_classify();
                }
                intent.putExtra("userClassify", userClassify);
            }
        } else {
            intent = new Intent(ActivityUtils.getTopActivity(), SelectPatientActivity.class);
            intent.putExtra("type", bean.getType());
            // target_id is added only when present, so the receiving screen must cope with a
            // missing extra.
            if (bean.getTarget_id() != null) {
                intent.putExtra("target_id", bean.getTarget_id());
            }
        }
        // The intent is null only on the send branch.
        if (intent != null) {
            ActivityUtils.getTopActivity().startActivity(intent);
        }
    }

    /**
     * Posts str as the JSON body with session cookie, token, client tag and device id headers and
     * 60-second connect and read timeouts. The response is handled asynchronously in the callback
     * below, so this method returns before the send completes.
     */
    public void SendMsg(String str, boolean isQun) {
        String UrlKey = "";
        if (isQun) {
            UrlKey = WebUrlUtil.BASE_URL + "api/q1/chat/qun_doc_send";

        } else {
            UrlKey = WebUrlUtil.BASE_URL + "api/qu1/forms/send-log";

        }

        ((PostStringBuilder) OkHttpUtils
                .postString()
                .url(UrlKey)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
        )
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(str)
                .build()
                .connTimeOut(60000)
                .readTimeOut(60000)

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null response or a bean that parses to null ends silently; malformed
                        // JSON shows the failure toast instead.
                        if (response != null) {
                            Gson gson = new Gson();
                            QunMsgBean bean;
                            try {
                                bean = gson.fromJson(response, new TypeToken<QunMsgBean>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                ToastUtils.showShort("请求失败");
                                return;
                            }
                            if (bean != null) {
                                // On code 1 two string events go out on EventBus, one to refresh
                                // the message list and one to close the web page; any subscriber
                                // listening for those strings reacts.
                                if (bean.getCode() == 1) {

                                    //刷新消息列表页面
                                    EventBus.getDefault().post("RefreshMessage");//刷新列表
                                    //关闭webview页面，返回列表页面
                                    EventBus.getDefault().post("WebActivityFinish");
                                    // Only the first returned item is forwarded, wrapped in a
                                    // SendMessageDto and passed to MainActivity.sendMessage with
                                    // an empty id; a null or empty list skips this step.
                                    if (bean.getData()!=null && bean.getData().size()>0){
                                        SendMessageDto dto = new SendMessageDto();
                                        dto.setData(bean.getData().get(0));
                                        String id1 = "";
                                        MainActivity.sendMessage(id1, dto, null);
                                    }
                                } else {
                                    // On any other code the server's msg is toasted if present,
                                    // and nothing is refreshed or closed.
                                    if (bean.getMsg() != null) {
                                        ToastUtils.showShort(bean.getMsg());
                                    }
                                }

                            }
                        }

                    }
                });
    }


    @JavascriptInterface
    public void path(String str) {
        WebPathBean bean = JSON.parseObject(str, WebPathBean.class);
        if (bean != null) {
            // A missing or empty param list is rejected with a toast before the path is checked,
            // so even a pay request needs at least one parameter.
            if (bean.getParam() == null || bean.getParam().size() <= 0) {
                ToastUtils.showShort("操作失败，请稍后重试");
                return;
            }
            if (bean.getPath() != null) {
                if (bean.getPath().equals("pay")) {
                    pay(bean);
                } else {
                    // Non-pay paths navigate only with exactly one parameter, passed as a string
                    // extra under its own key; two or more parameters, or a null path, do nothing.
                    if (bean.getParam().size() == 1) {
                        ARouter.getInstance().build(bean.getPath())
                                .withString(bean.getParam().get(0).getKey(), bean.getParam().get(0).getValue())
                                .navigation(ActivityUtils.getTopActivity());

                    }
                }

            }
        }
    }

    /**
     * Builds the payment model from key/value params. Channel names are mapped: "weixin" becomes
     * "weixin_app_doc", "zhifubao" becomes "alipay_app", anything else becomes "card"; a later
     * duplicate key overwrites an earlier one. For example, [channel=weixin, type=t, id=7] yields
     * channel "weixin_app_doc", type "t" and id "7". Without a channel key, the channel passed to
     * payRequest stays an empty string.
     */
    private void pay(WebPathBean bean) {
        PayModel model = new PayModel();
        String channel = "";
        for (int i = 0; i < bean.getParam().size(); i++) {
            if (bean.getParam().get(i).getKey().equals("channel")) {
                if (bean.getParam().get(i).getValue().equals("weixin")) {
                    model.setChannel("weixin_app_doc");
                } else if (bean.getParam().get(i).getValue().equals("zhifubao")) {
                    model.setChannel("alipay_app");
                } else {
                    model.setChannel("card");
                }
                channel = model.getChannel();
            }
            if (bean.getParam().get(i).getKey().equals("type")) {
                model.setType(bean.getParam().get(i).getValue());
            }

            if (bean.getParam().get(i).getKey().equals("id")) {
                model.setId(bean.getParam().get(i).getValue());
            }

        }
        // The model is re-serialized with fastjson and handed to PayUtils together with the mapped
        // channel string.
        new PayUtils().payRequest(JSON.toJSONString(model), channel);

    }

}
