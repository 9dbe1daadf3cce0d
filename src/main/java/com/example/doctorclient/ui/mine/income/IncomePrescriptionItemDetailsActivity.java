/*
 * Shows the income of one order, identified by the "order_id" extra: its type name, amount, time
 * and the lines it is made of. The request goes through IncomePrescriptionDetailsAction, which is
 * built with this screen as its view. The callbacks below then handle the outcome: they close the
 * loading dialog and either fill the header and list, show an error message, or open the login
 * screen.
 */
package com.example.doctorclient.ui.mine.income;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.actions.IncomePrescriptionDetailsAction;
import com.example.doctorclient.adapter.IncomePrescriptionItemDetailsAdapter;
import com.example.doctorclient.event.IncomePrescriptionDetailsListDto;
import com.example.doctorclient.event.IncomePrescriptionItemDetailsDto;
import com.example.doctorclient.R;
import com.example.doctorclient.ui.impl.IncomePrescriptionDetailsView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 收益详情: one order's income (extra "order_id"): its type, the money it brought, its time and
 * the lines it is made of.
 */
public class IncomePrescriptionItemDetailsActivity extends UserBaseActivity<IncomePrescriptionDetailsAction> implements IncomePrescriptionDetailsView {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView tvItemPrescriptionDetailType;
    TextView tvPrescriptionDetailMoney;
    RecyclerView rvPresIncomeDetails;
    TextView tvItemPrescriptionTime;
    IncomePrescriptionItemDetailsAdapter itemDetailsAdapter;
    /**
     * Stays an empty string when the extra is missing, so the request is still sent, but with an
     * empty id.
     */
    private String orderId = "";

    @Override
    protected IncomePrescriptionDetailsAction initAction() {
        return new IncomePrescriptionDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        if (getIntent().getStringExtra("order_id") != null) {
            orderId = getIntent().getStringExtra("order_id");
        }
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_income_prescription_item_details;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("IncomePrescriptionItemDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("收益详情");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        itemDetailsAdapter = new IncomePrescriptionItemDetailsAdapter();
        rvPresIncomeDetails.setLayoutManager(new LinearLayoutManager(this));
        rvPresIncomeDetails.setAdapter(itemDetailsAdapter);
        // This is the only load; the screen offers no pull-to-refresh or retry.
        getIncomeItemPrescriptionDetailsById();
    }

    @Override
    public void getIncomeItemPrescriptionDetailsById() {
        // When checkNetwork2 reports no network, nothing is sent and no loading dialog is opened.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.getIncomeItemPrescriptionDetailsById(orderId);
        }
    }

    @Override
    public void getIncomeItemPrescriptionDetailsByIdSuccessful(IncomePrescriptionItemDetailsDto incomePrescriptionItemDetailsDto) {
        // Closes the dialog before anything else, so a reply with no data does not leave it
        // showing.
        loadDiss();
        IncomePrescriptionItemDetailsDto.DataBeanX data = incomePrescriptionItemDetailsDto.getData();
        if (data == null) {
            return;
        }
        // The amount gets a yuan sign and is otherwise shown as received. The lines list is
        // replaced only when present, so a null list leaves the adapter as it was, which is empty
        // on first load.
        tvItemPrescriptionDetailType.setText(data.getName());
        tvPrescriptionDetailMoney.setText("¥" + data.getMoney());
        tvItemPrescriptionTime.setText(data.getTime());
        if (data.getData() != null) {
            itemDetailsAdapter.refresh(data.getData());
        }
    }

    @Override
    public void getIncomePrescriptionDetailsList() {
    }

    @Override
    public void getIncomePrescriptionDetailsSuccessful(IncomePrescriptionDetailsListDto incomePrescriptionDetailsListDto) {
    }

    @Override
    public void onError(String msg, int type) {
        // Errors of every type show their message as given and leave the header fields unfilled.
        loadDiss();
        showNormalToast(msg);
    }

    @Override
    public void onLigonError() {
        // A login failure goes straight to the login screen without showing a message.
        loadDiss();
        jumpActivity(mContext, LoginActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // toRegister runs in onResume and toUnregister in onPause, so registration covers only the
        // time the screen is in front. The null checks cover an action that was not created.
        if (baseAction != null) baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) baseAction.toUnregister();
    }
}
