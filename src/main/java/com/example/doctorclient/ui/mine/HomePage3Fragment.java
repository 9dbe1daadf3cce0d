/*
 * Shows products and services in two linked lists, with categories on the left and the selected
 * category's items on the right. setData rebuilds both lists from an Ndrug and selects the first
 * category. Tapping another category moves the selection flag and refills the right list with that
 * category's products. A child tap on a right-hand item asks for confirmation, then posts a delete
 * request. On code 1 the fragment posts "RefreshHomePageData" on the EventBus, and in every case
 * it shows the reply's message. selectorPosition is shared by the tap handler, the dialog and
 * setData.
 */
package com.example.doctorclient.ui.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.LeftAdapter;
import com.example.doctorclient.adapter.RightAdapter;
import com.example.doctorclient.event.LeftTab;
import com.example.doctorclient.event.Ndrug;
import com.example.doctorclient.event.PageProduct;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.MySp;
import com.flyco.dialog.widget.NormalDialog;
import com.hjq.toast.ToastUtils;
import com.lgh.huanglib.util.base.BaseFragment;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomePage3Fragment extends BaseFragment {

    @BindView(R.id.rv_homepage3_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_homepage3_right)
    RecyclerView rvRight;

    View view;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * These are the adapters' backing lists. They are cleared and refilled in place, and the
     * adapters are notified afterwards.
     */
    private ArrayList<LeftTab> leftList = new ArrayList<>();
    private ArrayList<PageProduct> rightList = new ArrayList<>();
    /**
     * Index into leftList of the selected category. setData resets it to 0.
     */
    private int selectorPosition = 0;

    public HomePage3Fragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homepage3, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    protected void init() {
        super.init();

        initAdapter();
    }

    public static HomePage3Fragment newInstance() {
        HomePage3Fragment fragment = new HomePage3Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        leftAdapter = new LeftAdapter(R.layout.layout_item_homepage3_left, leftList);
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Tapping the category that is already selected does nothing. Example: with 0
            // selected, tapping 2 marks tab 2 as selected and clears tab 0. It then fills the
            // right list with category 2's products and stores 2 here.
            if (selectorPosition != position) {
                LeftTab leftTab = leftList.get(position);
                leftTab.setSelector(true);
                leftList.get(selectorPosition).setSelector(false);
                rightList.clear();
                rightList.addAll(leftTab.getPageProducts());
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                selectorPosition = position;
            }
        });

        rightAdapter = new RightAdapter(R.layout.layout_item_homepage3_right, rightList);
        rvRight.setAdapter(rightAdapter);
        // A click on any child view of a right-hand item opens the delete dialog. position is that
        // item's index in rightList.
        rightAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            showDeleDialog(position);
        });
    }

    private void showDeleDialog(final int rightListPosition) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("是否确定删除?")
                .contentTextSize(15)
                .contentGravity(17)
                .contentTextColor(ColorUtils.getColor(R.color.text_black3))
                .dividerColor(ColorUtils.getColor(R.color.line_color))
                .btnTextSize(14, 14)
                .btnText("取消", "确定")
                .btnTextColor(ColorUtils.getColor(R.color.text_black9), Color.parseColor("#20B4BC"))
                .widthScale((float) 0.8)
                .show();
        // The first callback is the cancel button and the second is the confirm button, in the
        // same order as the labels given to btnText.
        dialog.setOnBtnClickL(
                () -> {
                    dialog.dismiss();
                },
                () -> {
                    dialog.dismiss();
                    // The product id is read when confirm is tapped, using the position captured
                    // when the dialog opened.
                    delectDoctorProduct(rightList.get(rightListPosition).getId(), selectorPosition, rightListPosition);
                });
    }

    public void setData(Ndrug ndrug) {
        selectorPosition = 0;
        if (leftList.size() > 0)
            leftList.clear();
        if (rightList.size() > 0)
            rightList.clear();

        ArrayList<PageProduct> yuepaiProducts = new ArrayList<>();

        // Builds one LeftTab per category, and only the first one is marked as selected.
        for (int i = 0; i < ndrug.getContent().size(); i++) {
            LeftTab leftTab = i == 0 ? new LeftTab(ndrug.getContent().get(i).getName(), true) : new LeftTab(ndrug.getContent().get(i).getName());
            leftTab.setPageProducts(ndrug.getContent().get(i).getContent());
            // yuepaiProducts collects every category's products in order. It is copied into
            // rightList only when i equals selectorPosition, which is 0 here, and at that point it
            // holds just the first category's products. Example: categories with 3 and 5 products
            // give a right list of 3.
            yuepaiProducts.addAll(ndrug.getContent().get(i).getContent());
            if (i == selectorPosition)
                rightList.addAll(yuepaiProducts);
            leftList.add(leftTab);
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    // 删除产品和服务
    private void delectDoctorProduct(String iuid, final int selectorPosition, final int position) {
        // Sends the product's iuid as a form parameter, together with the same session, token and
        // client headers used for the QR request.
        PostFormBuilder post = OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/delectDoctorProductByIUID")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));
        post.addParams("iuid", iuid);
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = JSON.parseObject(response);
                // Code 1 counts as success. The lists here are not changed directly; only the
                // RefreshHomePageData event is posted, and msg is shown whatever the code.
                int result = jsonObject.getInteger("code");
                if (result == 1) {
                    EventBus.getDefault().post("RefreshHomePageData");
                }
                ToastUtils.show(jsonObject.getString("msg"));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
