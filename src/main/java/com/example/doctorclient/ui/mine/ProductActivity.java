/*
 * Lists recommended products and adds a chosen one to the doctor's products. findProduct clears
 * the shared productList, then posts a search for page 1 with 30 items, using typed text, a fixed
 * tag keyword or empty text on start. The reply refills the list in place. Tapping a row splits
 * its IUID on "&share=" and posts the two parts plus poaIUID to addDoctorProduct. Success there is
 * announced on EventBus with "RefreshHomePageData".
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.ProductAdapter;
import com.example.doctorclient.event.Product;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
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

import org.greenrobot.eventbus.EventBus;

public class ProductActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.et_product_content)
    EditText etContent;


    @BindView(R.id.rv_product_list1)
    RecyclerView rvList;

    /**
     * The same instance is given to the adapter, so it must be changed in place, never reassigned.
     */
    private ArrayList<Product> productList;
    private ProductAdapter productAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so it doesn't keep a finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }


    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        productList = new ArrayList<>();
        productAdapter = new ProductAdapter(R.layout.layout_item_product, productList);


        rvList.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: IUID "P1&share=S1" splits into ["P1","S1"] and calls
                // addDoctorProduct("P1","S1",poaIUID). An IUID with no marker, with two markers,
                // or ending in the marker (split drops the trailing empty part) sends nothing.
                String iuid = productList.get(position).getIUID();
                // A missing poaIUID is sent as an empty string so addParams always gets a value.
                String poaIUID = ((productList.get(position).getPoaIUID() != null) ? (productList.get(position).getPoaIUID()) : "");
                if (iuid != null && !iuid.isEmpty()) {
                    if (iuid.contains("&share=")) {
                        String[] str = iuid.split("&share=");
                        if (str != null && str.length == 2) {
                            addDoctorProduct(str[0], str[1], poaIUID);

                        }
                    }

                }
            }
        });

        findProduct("");
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("ProductActivity")
                .init();
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        titleTv.setText("推荐商品");
    }

    @OnClick({R.id.tv_product_search, R.id.tv_product_tag1, R.id.tv_product_tag2, R.id.tv_product_tag3})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_search:
                String textTemp = etContent.getText().toString();
                // An empty search field does nothing and keeps the current list.
                if (!textTemp.isEmpty()) {
                    searchProduct(textTemp);
                }
                break;
            case R.id.tv_product_tag1:
                // Each tag button searches with its own fixed keyword.
                searchProduct("整形美容");
                break;
            case R.id.tv_product_tag2:
                searchProduct("美白");
                break;
            case R.id.tv_product_tag3:
                searchProduct("祛痘");
                break;
        }
    }


    private void searchProduct(String textTemp) {
        findProduct(textTemp);
    }

    private void findProduct(String curWord) {
        L.d("search==== :" + curWord);
        // The list is emptied before the request. On error the adapter refresh therefore shows an
        // empty list.
        if (productList.size() > 0) {
            productList.clear();
            productAdapter.notifyDataSetChanged();
        }
        // The loading dialog opened here is dismissed in both callbacks.
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/finProductBy")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("pageNum", "1")
                .addParams("pageSize", "30")
                .addParams("curWord", curWord)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response, int id) {
                L.d("search :" + response);
                loadDiss();
                JSONObject dataJson = JSON.parseObject(response);
                int code = dataJson.getInteger("code");
                // In this endpoint code 0 means success, unlike code 1 in addDoctorProduct. Any
                // other code leaves the list empty.
                if (code == 0) {
                    List<Product> dataTemp = JSON.parseArray(dataJson.getString("data"), Product.class);
                    productList.addAll(dataTemp);
                    productAdapter.notifyDataSetChanged();
                    // Clearing the parsed list is harmless because addAll already copied its
                    // elements into productList.
                    dataTemp.clear();
                }
                dataJson.clear();
            }
        });
    }

    private void addDoctorProduct(String productid, String share, String poaIUID) {
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/addDoctorProduct")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("productid", productid)
                .addParams("share", share)
                .addParams("poaIUID", poaIUID)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                if (response != null && !response.isEmpty()) {
                    JSONObject dataJson = JSON.parseObject(response);
                    // The server's msg is shown whatever the code is; only code 1 also triggers
                    // the home refresh event.
                    showNormalToast(dataJson.getString("msg"));
                    int code = dataJson.getInteger("code");
                    if (code == 1) {
                        EventBus.getDefault().post("RefreshHomePageData");
                    }
                }


            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_product;
    }

    @Override
    protected BaseAction initAction() {
        // No action object is used; both requests here go straight through OkHttpUtils.
        return null;
    }
}
