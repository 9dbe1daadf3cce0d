/*
 * Lets the user search a product list and send a chosen product into the current chat session.
 * init reads touserid and session_id from the launching intent, attaches an adapter over
 * productList and immediately runs a search with an empty name; the search button reruns it with
 * the typed text. Each search empties the shared productList, posts to shop/searchProduct with the
 * session cookie, token and client headers, and refills the list from the response. Tapping an
 * item posts a chat message of class 3 carrying that product's IUID. On success the returned
 * message goes to MainActivity.sendMessage, result code 2 is set and the activity finishes.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.ProductAdapter;
import com.example.doctorclient.event.MessageInfoPostData;
import com.example.doctorclient.event.Product;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CecommendProductActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;

    private String touserid;
    private String chat_note;
    /**
     * Chat session id from the launching intent, sent as session_id in every product message; it
     * is null if the extra was not supplied.
     */
    private String session_id;

    @BindView(R.id.rv_product_list1)
    RecyclerView rvList;
    @BindView(R.id.et_product_content)
    EditText etContent;

    /**
     * List shared with productAdapter. It is cleared and refilled in place, so the adapter keeps
     * the same reference, and each change needs a notifyDataSetChanged.
     */
    private ArrayList<Product> productList;
    private ProductAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference lets the app-wide stack track this activity without keeping it alive;
        // this registration happens before binding().
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));

        binding();
    }

    @Override
    protected BaseAction initAction() {
        // There is no action object; every network call here uses OkHttpUtils directly.
        return null;
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;


        touserid = getIntent().getStringExtra("touserid");
        session_id = getIntent().getStringExtra("session_id");

        // The list and adapter are created here, so findProduct must not run before init, because
        // it reads productList.size().
        productList = new ArrayList<>();
        productAdapter = new ProductAdapter(R.layout.layout_item_product, productList);
        rvList.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while the list is empty, for example after a new search has cleared
                // it and before the response refills it.
                if (productList != null && productList.size() > 0) {
                    Product product = productList.get(position);
                    if (product != null) {
                        sendProductMessage(product.getIUID());
                    }
                }
            }
        });

        // Sends an empty name so that a first listing is requested as soon as the screen opens.
        findProduct("");

    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("CecommendProductActivity")
                .init();
        // The toolbar's navigation icon just closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        titleTv.setText("推荐商品");
    }

    /**
     * Only the search button is bound. An empty query is ignored and the current list stays,
     * although the initial load itself used an empty name.
     */
    @OnClick({R.id.tv_product_search})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_product_search:
                String search = etContent.getText().toString();
                if (!search.isEmpty()) {
                    findProduct(search);
                }

                break;
            default:
                break;
        }
    }

    //查询商品
    private void findProduct(String search) {
        L.d("search==== :" + search);

        // The list is emptied before the request and the adapter is notified at once, and again
        // when the call completes. On error it is notified with the list still empty, so a failed
        // search shows no products.
        if (productList.size() > 0) {
            productList.clear();
            productAdapter.notifyDataSetChanged();
        }

        loadDialog(this);

        // Always asks for page 1 with a page size of 50; no further pages are requested.
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "shop/searchProduct")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("pageNum", "1")
                .addParams("pageSize", "50")
                .addParams("name", search)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        loadDiss();
                        productAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        L.d("search :" + response);
                        loadDiss();
                        // The response must be a JSON object with an integer code. Code 1 means
                        // data holds an array of Product; any other code shows msg as a toast.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getInteger("code") == 1) {//获取成功
                            List<Product> products = JSON.parseArray(jsonObject.getString("data"), Product.class);
                            // Products are appended to the emptied shared list. Clearing the
                            // parsed list afterwards leaves productList intact, because addAll
                            // copied the element references.
                            productList.addAll(products);
                            productAdapter.notifyDataSetChanged();
                            products.clear();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }

                        jsonObject.clear();
                    }
                });


    }

    /**
     * 推荐商品
     */
    private void sendProductMessage(String iuid) {

        // The dialog opens before the request, and both callbacks dismiss it first.
        loadDialog(this);

        MessageInfoPostData messageInfoPostData = new MessageInfoPostData();
        messageInfoPostData.setThe_class(3);//类型：3 商品
        messageInfoPostData.setSession_id(session_id);//当前聊天的sessionid
        messageInfoPostData.setTarget_id(iuid);//商品ID

        OkHttpUtils
                .postString()
                .url(WebUrlUtil.BASE_URL + "api/q1/chat/doctor")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(new Gson().toJson(messageInfoPostData))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        L.e("response:==sendUserMessage======" + response);
                        // A null or empty body does nothing further: the dialog is already
                        // dismissed and the screen stays open.
                        if (response != null && !response.isEmpty()) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            int code = jsonObject.getInteger("code");
                            if (code == 1) {
                                // On code 1 the data object is parsed again with Gson into
                                // SendMessageDto.DataBean and wrapped in a new SendMessageDto.
                                // MainActivity.sendMessage is called only when that message has an
                                // iuid.
                                if (jsonObject.getString("data") != null) {
                                    Gson gson = new Gson();
                                    try {
                                        SendMessageDto.DataBean data = gson.fromJson(jsonObject.getString("data"), SendMessageDto.DataBean.class);
                                        if (data != null && data.getIuid() != null) {
                                            SendMessageDto sendMessageDto = new SendMessageDto();
                                            sendMessageDto.setData(data);
                                            MainActivity.sendMessage("", sendMessageDto, CecommendProductActivity.this);
                                        }
                                    } catch (JsonSyntaxException e) {
                                        // Malformed data returns early, so no result is set and
                                        // the activity stays open.
                                        return;
                                    }

                                    // Result code 2 is set whenever data parsed without error,
                                    // including when it had no iuid and sendMessage was skipped;
                                    // then the screen closes.
                                    setResult(2);
                                    finish();
                                }
                            } else if (code == -3) {
                                // -3 shows no message
                            } else {
                                // Codes other than 1 and -3 show msg as a toast, but only when it
                                // is present and non-empty.
                                if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").isEmpty()) {
                                    ToastUtils.showShort(jsonObject.getString("msg"));
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 更新发送标记
     */
    private void updateSendFlag(String iuid, String share) {

        // Empties the shared product list, then posts send_flag 0 for the given iuid and share
        // value. Unlike the other two requests, this one sends no token header.
        if (productList.size() > 0) {
            productList.clear();
        }

        loadDialog(this);

        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "Ask/updateSendFlag")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("iuid", iuid)
                .addParams("share", share)
                .addParams("send_flag", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        loadDiss();
                        productAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        L.d("search :" + response);
                        loadDiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only code 1 closes the activity; other codes leave it open with no
                        // message. On error the adapter is refreshed with the now-empty list.
                        if (jsonObject.getInteger("code") == 1) {//获取成功

                            finish();

                        }

                    }
                });


    }


    @Override
    public int intiLayout() {
        // Layout resource id for this screen, returned to the base activity.
        return R.layout.activity_recommended_product;
    }
}
