/*
 * Fetches a case's details, posts comments or replies, and toggles likes by calling OkHttpUtils
 * directly instead of post() and EventBus, so results reach the view inside the request callbacks.
 * Each request carries the same session Cookie, token, __client and __cid headers that
 * BaseAction's interceptor adds. Every reply goes first through parse, which reports bad JSON or a
 * code other than 1 to the view and returns null. The handlers then read the data field with Gson.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.event.CaseDetailDto;
import com.example.doctorclient.event.CommentInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.CaseDetailsView;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 帖子（病例）详情：读取详情、评论/回复、点赞/取消点赞。
 * 结果在 OkHttp 回调里直接交给页面，不经过 EventBus。
 */
public class CaseDetailsAction extends BaseAction<CaseDetailsView> {

    public CaseDetailsAction(RxAppCompatActivity activity, CaseDetailsView view) {
        super(activity);
        attachView(view);
    }

    /**
     * 获取帖子详情
     */
    public void getDiaryInfoDto(String iuid) {
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/q1/diary/" + iuid + "/diary-info")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    // Any transport failure reports the same message with code -1; the exception
                    // itself is not passed on.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError("网络错误", -1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object = parse(response);
                        // parse has already told the view, so nothing more is reported here.
                        if (object == null) {
                            return;
                        }
                        try {
                            // data is read as text and decoded again by Gson; a missing or null
                            // data gives a null dto, which is reported as a failure.
                            CaseDetailDto dto = new Gson().fromJson(object.getString("data"), CaseDetailDto.class);
                            if (dto != null) {
                                view.getDiaryInfoDtoSuccessful(dto);
                            } else {
                                view.onError("获取详情失败", -1);
                            }
                        } catch (JsonSyntaxException e) {
                            // Malformed data is reported with the same message as missing data.
                            view.onError("获取详情失败", -1);
                        }
                    }
                });
    }

    /**
     * 评论或回复，json 为 AddCommentInfo{diaryid, parent_commentid（空为评论帖子）, txt}
     */
    public void addComment(String json) {
        // The caller's JSON is sent unchanged as the body; the reply's data is decoded as the new
        // CommentInfo.
        OkHttpUtils.postString()
                .url(WebUrlUtil.BASE_URL + "api/q1/diary/add-comment")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError("网络错误", -1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object = parse(response);
                        if (object == null) {
                            return;
                        }
                        try {
                            CommentInfo info = new Gson().fromJson(object.getString("data"), CommentInfo.class);
                            if (info != null) {
                                view.addCommentSuccessful(info);
                            } else {
                                view.onError("评论失败", -1);
                            }
                        } catch (JsonSyntaxException e) {
                            view.onError("评论失败", -1);
                        }
                    }
                });
    }

    /**
     * isZan 为当前是否已点赞：已点赞则取消，否则点赞
     */
    public void dianZan(String iuid, boolean isZan) {
        // isZan picks the endpoint: true removes the like through zanlog-delete, and false adds
        // one through zanlog. The form carries the fixed type, the post id and the stored user id.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + (isZan ? "api/qu1/dict/zanlog-delete" : "api/qu1/dict/zanlog"))
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("type", "笔记")
                .addParams("target_id", iuid)
                .addParams("userid", MySp.getRoogUserId(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError("网络错误", -1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a code of 1 matters here; the reply's data is not read.
                        if (parse(response) != null) {
                            view.dianZanSuccessful();
                        }
                    }
                });
    }

    /**
     * code 为 1 时返回整个回复，否则把 msg 交给页面并返回 null
     */
    private JSONObject parse(String response) {
        JSONObject object = null;
        try {
            // Any fastjson exception is swallowed and treated like a null result.
            object = JSON.parseObject(response);
        } catch (Exception e) {
            // 不是 JSON，按失败处理
        }
        // Non-JSON text or a null parse result ends here with code -1.
        if (object == null) {
            view.onError("请求失败", -1);
            return null;
        }
        // getIntValue gives 0 for a missing code, so a missing code counts as failure. Example:
        // {"code":0,"msg":""} makes the view show 请求失败 with code 0, while {"code":1} returns the
        // object.
        if (object.getIntValue("code") != 1) {
            String msg = object.getString("msg");
            view.onError(msg == null || msg.isEmpty() ? "请求失败" : msg, object.getIntValue("code"));
            return null;
        }
        return object;
    }
}
