/*
 * Lets the user join a video meeting by room number and password. joinRoom checks both fields and
 * sends them through JoinVideoConferenceAction. joinRoomSuccessful reads the JSON reply and keeps
 * its data string as adminId. Before connecting through RongRoomUtil, checkPermissions collects
 * the runtime permissions not yet granted and either connects at once or requests them;
 * onRequestPermissionsResult connects only when none were denied. The action is registered on
 * resume and unregistered on pause.
 */
package com.example.doctorclient.ui.home;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.JoinVideoConferenceAction;
import com.example.doctorclient.ui.impl.JoinVideoConferenceView;
import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JoinVideoConferenceActivity  extends UserBaseActivity<JoinVideoConferenceAction> implements JoinVideoConferenceView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.et_user_name)
    TextView et_user_name;
    @BindView(R.id.et_conuslts_name)
    EditText et_conuslts_name;
    @BindView(R.id.et_visitor_code)
    EditText et_visitor_code;
    /**
     * Stays empty until a reply with code 1 arrives. It is then passed as the fourth argument to
     * connectToRoom.
     */
    private String adminId = "";

    @Override
    protected JoinVideoConferenceAction initAction() {

        return new JoinVideoConferenceAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack receives a WeakReference, so its entry does not keep this activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        // Both fields are set before initViews reads mContext. checkPermissions later relies on
        // both.
        mActicity = this;
        mContext = this;
        initViews();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false).statusBarDarkFont(true).addTag("CreateConsultsActivity").init();
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        titleTv.setText("加入会议");

    }

    private void initViews(){
        et_user_name.setText(MySp.getRoogUserName(mContext));
        // The room field is prefilled only when the roomId extra is present and non-empty;
        // otherwise the layout's content stays.
        if (getIntent().getStringExtra("roomId") != null && !getIntent().getStringExtra("roomId").isEmpty()){
            et_conuslts_name.setText(getIntent().getStringExtra("roomId"));
        }
    }


    @OnClick({R.id.tv_join_conference})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_join_conference:
                joinRoom();
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_joinvideoconference_layout;
    }

    @Override
    public void onError(String s, int action) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void joinRoom() {
        // The room is checked before the password, so with both fields empty only the room prompt
        // appears. There is no trim, so whitespace-only input passes. While offline, nothing is
        // sent.
        if (et_conuslts_name.getText().toString().isEmpty()) {
            showNormalToast("请输入会议房间号");
            return;
        }
        if (et_visitor_code.getText().toString().isEmpty()) {
            showNormalToast("请输入会议密码");
            return;
        }
        if (CheckNetwork.checkNetwork2(mContext)){
            baseAction.joinRoom(et_conuslts_name.getText().toString(),et_visitor_code.getText().toString());
        }

    }

    @Override
    public void joinRoomSuccessful(String s) {
        // code 1 means success. For example, {"code":1,"data":"x"} sets adminId to "x" and
        // continues to the permission check. Any other code shows the reply's msg.
        JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject.getInteger("code") == 1){
            adminId = jsonObject.getString("data");
            checkPermissions();

        }else {
            showNormalToast(jsonObject.getString("msg"));
        }

    }
    List<String> unGrantedPermissions;
    private void checkPermissions() {

        // The list is rebuilt on each call and kept as a field because onRequestPermissionsResult
        // refills and reads it.
        unGrantedPermissions = new ArrayList<>();
        for (String permission : MANDATORY_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(permission);
            }
        }
        if (unGrantedPermissions.size() == 0) {
            RongRoomUtil.getInstance().connectToRoom(mContext, mActicity, et_conuslts_name.getText().toString(),adminId, false, false, null);
        } else {
            String[] p = new String[unGrantedPermissions.size()];
            ActivityCompat.requestPermissions(mActicity,
                    unGrantedPermissions.toArray(p), 0);

        }
    }
    /**
     * All of these must be granted before connecting. Normal permissions such as INTERNET are
     * granted at install when declared, so checkSelfPermission reports them as granted.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            permission.MODIFY_AUDIO_SETTINGS,
            permission.RECORD_AUDIO, permission.INTERNET,
            permission.CAMERA, permission.READ_PHONE_STATE,
            permission.WRITE_EXTERNAL_STORAGE,
            permission.READ_EXTERNAL_STORAGE,
            permission.BLUETOOTH_ADMIN,
            permission.BLUETOOTH};
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        if (grantResults.length == 0) {
            return;
        }
        unGrantedPermissions.clear();
        for (String permission : MANDATORY_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(permission);
            }
        }

        if (unGrantedPermissions.size() > 0) {
            List<String> retryPermissions = new ArrayList<>();
            for (String permission : unGrantedPermissions) {
                boolean rationale = ActivityCompat
                        .shouldShowRequestPermissionRationale(mActicity, permission);
                // A false rationale after a denial, such as with don't-ask-again, shows a toast
                // built from two string resources around the permission name. A true rationale
                // adds the permission to a single repeated request, which leads back into this
                // method.
                if (!rationale) {
                    Toast.makeText(mActicity, getString(R.string.PermissionStr)+ permission +getString(R.string.plsopenit),
                            Toast.LENGTH_SHORT).show();
                } else {
                    retryPermissions.add(permission);

                }

            }
            if (retryPermissions.size() > 0) {
                ActivityCompat.requestPermissions(mActicity,
                        retryPermissions.toArray(new String[0]), 0);
            }

        }else {
            RongRoomUtil.getInstance().connectToRoom(mContext, mActicity,et_conuslts_name.getText().toString(), adminId,  false, false, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause, so the action stays registered only while the activity is in the
        // foreground.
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
