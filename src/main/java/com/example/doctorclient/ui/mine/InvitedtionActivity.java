/*
 * Lists the people the user has invited. init() sets up InvedAdapter with a vertical
 * LinearLayoutManager, reads the "doctor_flag" extra to pick the title, and requests the list
 * through InvitedtionAction. The success callback hands the returned data to the adapter's
 * refresh. The action is registered in onResume and unregistered in onPause.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.InvitedtionAction;
import com.example.doctorclient.adapter.InvitedAdapter;
import com.example.doctorclient.event.InvitedtionListDto;
import com.example.doctorclient.ui.impl.InvitedtionView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

public class InvitedtionActivity extends UserBaseActivity<InvitedtionAction> implements InvitedtionView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.rv_invited)
    RecyclerView rv_invited;
    InvitedAdapter invitedAdapter;
    /**
     * Read from the "doctor_flag" extra. A value of 1 selects the invited-doctor title; any other
     * value, including 0 when the extra is missing, selects the other title.
     */
    private int doctor_flag=0;
    @Override
    protected InvitedtionAction initAction() {
        return new InvitedtionAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .addTag("InvitedtionActivity")
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true,0.2f)
                .init();
        toolbar.setNavigationOnClickListener(view -> InvitedtionActivity.this.finish());
    }

    @Override
    protected void init() {
        super.init();
        mContext=this;
        mActicity=this;
        invitedAdapter=new InvitedAdapter(this);
        // The adapter is attached before the request is sent, so refresh always has a target when
        // the response arrives.
        rv_invited.setAdapter(invitedAdapter);
        rv_invited.setLayoutManager(new LinearLayoutManager(mContext));
        doctor_flag=getIntent().getIntExtra("doctor_flag",0);
        if (doctor_flag==1){
            titleTv.setText("已邀请医生");
        }else {
            titleTv.setText("已邀请客户");
        }
        // The same flag that chose the title is sent as the request argument.
        getInvitedtionList(doctor_flag);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_invited;
    }


    @Override
    public void getInvitedtionList(int doctor) {
        // When the network check fails, no request is made and the list stays empty without any
        // message.
        if (CheckNetwork.checkNetwork2(mContext))
            baseAction.getInvitedtionList(doctor);
    }

    @Override
    public void getInvitedtionListSuccessful(InvitedtionListDto invitedtionListDto) {
        // The response's data goes straight to the adapter with no null check on the DTO.
        invitedAdapter.refresh(invitedtionListDto.getData());
    }

    @Override
    public void onError(String msg, int type) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }
}
