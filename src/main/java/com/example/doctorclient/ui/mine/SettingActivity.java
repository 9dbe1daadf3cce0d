/*
 * Settings screen for the signed-in doctor. It shows the app version, the consultation price and a
 * switch whose state is stored through MySp, and it routes each row tap to a web page, another
 * screen, a dialog or a server call. The switch and the price dialog post directly to DMine
 * endpoints with OkHttpUtils, each request carrying the same session headers. The view and local
 * fields change only when the JSON reply carries code 1. Logout goes through SettingAction, whose
 * outcome comes back through logoutSuccessful or onError. EventBus registration spans onCreate to
 * onDestroy, while SettingAction registration follows onResume and onPause.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.SettingAction;
import com.example.doctorclient.event.ConsultationFeeDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.SettingView;
import com.example.doctorclient.ui.login.UpdatePwActivity;
import com.example.doctorclient.util.VersionUpdateUtilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.LogoutDialog;
import com.example.doctorclient.util.dialog.ModifyNewDialog;
import com.example.doctorclient.util.picker.TimePickerBuilder;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingActivity extends UserBaseActivity<SettingAction> implements SettingView{

    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_version_number)
    TextView tv_version_number;
    @BindView(R.id.tv_ask_doctors)
    TextView doctorsTv;
    @BindView(R.id.sb_setting_message)
    SwitchButton messageSb;

    /**
     * Values collected by getConsultationFee and handed to the picker; each call appends to the
     * same list, so entries from earlier calls stay in it.
     */
    ArrayList<String> dataBeans = new ArrayList<>();

    /**
     * Consultation price, shown as yen with two decimals; it is seeded from the fact_price extra
     * and replaced after a successful updateAskTime.
     */
    private double price;
    /**
     * Consultation duration paired with price; it is seeded from the time extra, defaults to 30
     * when that extra is absent, and prefills the price dialog.
     */
    private long time;
    /**
     * True while a switch request is in flight; the listener ignores switch changes while it is
     * set, including the revert done on failure.
     */
    private boolean isNetworkUpdate  = false;

    @Override
    protected SettingAction initAction() {
        return new SettingAction(this,this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference so the shared ActivityStack does not keep this screen alive
        // after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        // Paired with the unregister call in onDestroy; onDelUser receives String events between
        // the two.
        EventBus.getDefault().register(this);
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)   //解决状态栏和布局重叠问题
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("SettingActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        // The back arrow just closes the screen; nothing is saved on exit.
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        titleTv.setText(ResUtil.getString(R.string.setting_tip_9));
        // Missing extras fall back to 0 for price and 30 for time.
        price = getIntent().getDoubleExtra("fact_price",0);
        time = getIntent().getLongExtra("time",30);
        // The &yen entity becomes the yen sign and the price gets two decimals, so a price of 25.5
        // shows as ¥25.50.
        doctorsTv.setText(Html.fromHtml("&yen").toString()+String.format("%.2f",price));
    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // The saved state is applied before loadView attaches the listener, so setting it here
        // sends no request.
        messageSb.setChecked(MySp.getMessage(mContext));
        // getVersion yields an empty string if the package lookup fails, which leaves only the
        // prefix.
        tv_version_number.setText("当前版本"+getVersion());
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Each user toggle starts one updateDoctorAsk call; the flag blocks a second call until
        // the first callback clears it.
        messageSb.setOnCheckedChangeListener((view, isChecked) -> {
            if (!isNetworkUpdate){
                isNetworkUpdate = true;
                updateDoctorAsk(isChecked);
            }
        });
    }

    /**
     * Sends the new switch state as ask_flag 1 or 0 and keeps the switch, the saved preference and
     * the server in step. On failure the switch is flipped back before the flag is cleared, so the
     * revert does not fire a new request.
     */
    private void updateDoctorAsk(boolean isChecked){
        loadDialog(this);
        // Every request in this class repeats the Cookie, token, __client and __cid headers,
        // reading them from stored preferences at call time.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL+"DMine/updateDoctorAsk_flag")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client","and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("ask_flag",isChecked?"1":"0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                // Runs while isNetworkUpdate is still true, so the listener skips this
                // programmatic change.
                messageSb.setChecked(!isChecked);
                isNetworkUpdate = false;
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject object = JSON.parseObject(response);
                // Only code 1 counts as success; any other code reverts the switch and leaves the
                // saved preference as it was.
                if (object.getInteger("code") == 1) {
                    MySp.setMessage(mContext, isChecked);
                }else {
                    messageSb.setChecked(!isChecked);
                }
                isNetworkUpdate = false;
                // The server message is shown for both success and failure replies, but not for
                // network errors.
                showNormalToast(object.getString("msg"));
            }
        });
    }

    @OnClick({R.id.ll_ask_doctors,R.id.ll_update,R.id.ll_write_off,R.id.tv_about, R.id.tv_logout, R.id.tv_switch_accounts, R.id.tv_terms_of_private, R.id.tv_terms_of_pw, R.id.tv_terms_of_service})
    void OnClick(View v) {
        // Each case maps one bound row to its action; the ids must match those listed in the
        // OnClick annotation.
        switch (v.getId()) {
            case R.id.ll_ask_doctors://设置问诊费
                showSettingDialog();
                break;
            case R.id.tv_about://关于我们
                // The three web pages differ only in the IUID query value, and all of them pass
                // type 0 to WebActivity.
                Intent about = new Intent(mContext, WebActivity.class);
                about.putExtra("url", WebUrlUtil.BASE_URL+"index/gethtml?IUID=about&title_flag=1");
                about.putExtra("type", 0);
                startActivity(about);
                break;
            case R.id.tv_logout://退出登录
                LogoutDialog logoutDialog = new LogoutDialog(mContext, R.style.MY_AlertDialog);
                logoutDialog.setOnClickListener(new LogoutDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        // logout calls the server only when the network check passes; the
                        // RongIMClient logout runs once the server has logged out.
                        logout();
                    }
                    @Override
                    public void cancel() {
                    }
                });
                logoutDialog.show();
                break;
            case R.id.tv_switch_accounts://切换账号
                startActivity(new Intent(this, SwitchUserActivity.class));
                break;
            case R.id.tv_terms_of_private://隐私条款
                Intent private_term = new Intent(mContext, WebActivity.class);
                private_term.putExtra("url", WebUrlUtil.BASE_URL+"index/gethtml?IUID=user_private&title_flag=1");
                private_term.putExtra("type", 0);
                startActivity(private_term);
                break;
            case R.id.tv_terms_of_pw://修改密码
                startActivity(new Intent(this, UpdatePwActivity.class));
                break;
            case R.id.tv_terms_of_service://服务协议
                Intent service_term = new Intent(mContext, WebActivity.class);
                service_term.putExtra("url", WebUrlUtil.BASE_URL+"index/gethtml?IUID=terms_service&title_flag=1");
                service_term.putExtra("type", 0);
                startActivity(service_term);
                break;
            case R.id.ll_write_off://申请注销
                startActivity(new Intent(this, CancelAccountActivity.class));
                break;
            case R.id.ll_update://检查更新
                new VersionUpdateUtilt(this,this,null).checkUpdate(this,true);
                break;
        }
    }

    private void showSettingDialog(){
        // Prefills the dialog with the current price as two decimals and with the time, so price
        // 25 and time 30 appear as 25.00 and 30.
        ModifyNewDialog modifyNewDialog = new ModifyNewDialog(SettingActivity.this,R.style.MY_AlertDialog,"请输入问诊费",String.format("%.2f",price),""+time);
        modifyNewDialog.setOnClickListener(new ModifyNewDialog.OnClickListener() {
            @Override
            public void confirm(String content1, String content2) {
                // An empty amount is checked first, then an empty time, and a request is sent only
                // when both are filled. The dialog closes in every case, so an empty entry must be
                // retyped from the start.
                if (content1.isEmpty()){
                    showNormalToast("请输入问诊金额");
                }else if (content2.isEmpty()){
                    showNormalToast("请输入问诊时长");
                }else {
                    updateAskTime(content1,content2);
                }
                modifyNewDialog.dismiss();
            }
        });
        modifyNewDialog.show();
    }

    /**
     * Posts price and time exactly as typed. The local fields and the label change only on code 1,
     * so after a failed reply the old values remain and the dialog shows them next time.
     */
    private void updateAskTime(String content1,String content2){
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL+"DMine/updateDoctorAsk_time")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client","and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("price",content1)
                .addParams("time",content2)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }
            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                JSONObject object = JSON.parseObject(response);
                if (object.getInteger("code") == 1){
                    // The strings are parsed only after the server accepts them; for example, "45"
                    // and "20" become 45.0 and 20, and the label then shows ¥45.00.
                    price = Double.parseDouble(content1);
                    time = Long.parseLong(content2);
                    doctorsTv.setText(Html.fromHtml("&yen").toString()+String.format("%.2f",price));
                }
                showNormalToast(object.getString("msg"));
            }
        });
    }

    /**
     * Fetches the list of allowed fees, collects each entry's value into dataBeans and opens the
     * picker with it.
     */
    private void getConsultationFee(){
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL+"DMine/getConsultationFee")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client","and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }
            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                ConsultationFeeDto dto = JSON.parseObject(response,ConsultationFeeDto.class);
                for (ConsultationFeeDto.DataBean data :dto.getData()) {
                    dataBeans.add(data.getValue());
                }
                showSelectorDialog(dataBeans);
            }
        });
    }
    /**
     * 打开选择弹窗
     */
    private void showSelectorDialog(ArrayList<String> items) {
        // The picked string is sent unchanged to updateFactPrice.
        TimePickerBuilder pickerDialog = new TimePickerBuilder(mContext)
                .setSexPicker(items, "问诊费设置", new TimePickerBuilder.SexPickerCustomListener() {
                    @Override
                    public void sexSelect(String s) {
                        updateFactPrice(s);
                    }
                });
        pickerDialog.show();
    }
    /**
     * Saves the picked fee. On code 1 only the label is updated, from the picked string, while
     * price keeps its value; no message is shown for any reply.
     */
    private void updateFactPrice(String fact_price){
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL+"DMine/updateFact_price")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client","and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("fact_price",fact_price)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }
            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject object = JSON.parseObject(response);
                if (object.getInteger("code") == 1){
                    doctorsTv.setText(Html.fromHtml("&yen").toString()+String.format("%.2f",Double.parseDouble(fact_price)));
                }
            }
        });
    }

    @Override
    public void logout() {
        // Without a network the tap does nothing and no loading dialog appears.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.logout();
        }
    }

    @Override
    public void logoutSuccessful(String msg) {
        // Clears preferences, the session id and the token after the screen is finished; the
        // userLogout event lets other subscribers react.
        loadDiss();
        RongIMClient.getInstance().logout();
        finish();
        MySp.clearAllSP(mContext);
        EventBus.getDefault().post("userLogout");
        MySharedPreferencesUtil.setSessionId(mContext, null);
        MySp.setHeadToken(mContext,null);
    }

    @Override
    public void onError(String err, int code) {
        loadDiss();
        showNormalToast(err);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelUser(String msg) {
        // This subscriber receives every String posted on the bus, including the userLogout event
        // this screen posts, and reacts only to delUser.
        if (msg != null && !msg.isEmpty() && msg.equals("delUser")) {
            finish();
        }
    }

    /**
     * Returns the versionName of this app's package, or an empty string when the package lookup
     * throws.
     */
    public String getVersion() {
        PackageManager packageManager = this.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SettingAction is registered only while the screen is in front; the null check covers a
        // missing action.
        if(null!=baseAction)baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null!=baseAction)baseAction.toUnregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
