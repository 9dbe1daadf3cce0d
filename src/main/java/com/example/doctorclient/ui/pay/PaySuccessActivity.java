/*
 * Confirmation screen shown after a payment. Leaving it by the toolbar navigation button or by the
 * tv_success button does the same two things: it posts the string "Web_Pay_Success" on the default
 * EventBus, then finishes the activity. The screen also registers itself in the shared
 * ActivityStack when it is created.
 */
package com.example.doctorclient.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.doctorclient.actions.SettingAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.R;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends UserBaseActivity {

    @BindView(com.example.doctorclient.R.id.top_view)
    View topView;

    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.f_title_tv)
    TextView titleTv;


    @Override
    protected SettingAction initAction() {
        return new SettingAction(null,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference lets the stack track this screen without keeping the destroyed activity
        // in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // The status bar inset is drawn on top_view, and the status bar uses dark icons. The 0.2f
        // is ImmersionBar's alpha fallback for devices that cannot draw dark status icons.
        mImmersionBar.statusBarView(com.example.doctorclient.R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .addTag("PaySuccessActivity")
                .navigationBarWithKitkatEnable(false).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知Web页面
                EventBus.getDefault().post("Web_Pay_Success");
                // The event is posted before finish(), so listeners are notified however the user
                // leaves this screen.
                finish();
            }
        });
        titleTv.setText("支付成功");
    }

    @Override
    protected void init() {
        super.init();
        mContext=this;
        mActicity=this;
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @OnClick({com.example.doctorclient.R.id.tv_success})
    void OnClick(View v){
        // tv_success is the only view bound to this handler, so this branch runs on every bound
        // click.
        if (v.getId()==com.example.doctorclient.R.id.tv_success) {
            //通知Web页面
            EventBus.getDefault().post("Web_Pay_Success");
            finish();
        }
    }

    @Override
    public int intiLayout() {
        // The base activity inflates this layout. It must contain top_view, toolbar, f_title_tv
        // and tv_success, or binding fails.
        return com.example.doctorclient.R.layout.activity_paysuccess;
    }
}
