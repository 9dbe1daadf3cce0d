/*
 * Screen listing video consultation rooms, where the user can delete a room, join it, or open the
 * join and create screens. List loads and deletions go through the VideoConsultaAction, whose
 * results come back through the view methods ending in Successful. Joining first checks every
 * permission in MANDATORY_PERMISSIONS. If all are granted it connects to the room at once;
 * otherwise it asks for the missing ones and connects in onRequestPermissionsResult, using the
 * room id kept in mRoomId. A deletion keeps its room id in DeleteRoomid from the confirm dialog
 * until the server replies.
 */
package com.example.doctorclient.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.VideoConsultaAction;
import com.example.doctorclient.adapter.VideoConsultaAdapter;
import com.example.doctorclient.event.VieoConsultaDto;
import com.example.doctorclient.ui.impl.VieoConsultaActionView;
import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoConsultationActivity extends UserBaseActivity<VideoConsultaAction> implements VieoConsultaActionView {

    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_videoconsulta_recyclerView)
    RecyclerView recyclerView;

    private VideoConsultaAdapter videoConsultaAdapter;

    /**
     * Every one of these must be granted before connectToRoom is called; any that are missing are
     * requested together.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.RECORD_AUDIO",
            "android.permission.INTERNET",
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.BLUETOOTH_ADMIN",
            "android.permission.BLUETOOTH"
    };
    /**
     * Room chosen through OnJoinRoom, kept so onRequestPermissionsResult can connect to it once
     * the permissions come back; set to "" after each connect.
     */
    private String mRoomId;
    /**
     * Rebuilt on each join attempt and again from each permission result; it holds only the
     * permissions still denied.
     */
    List<String> unGrantedPermissions;

    private SimpleframeDialog simpleframeDialog;
    /**
     * Room awaiting deletion: set when the dialog opens, read by deleteRoom, and reset to "" after
     * the server replies; empty means nothing is pending.
     */
    private String DeleteRoomid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference so the stack does not keep a finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();

        // Registration here is paired with toUnregister in onDestroy.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }


    @Override
    protected void init() {
        super.init();
        // Both fields point to this activity; the adapter, dialogs, permission checks and room
        // connection all use them.
        mActicity = this;
        mContext = this;

        videoConsultaAdapter = new VideoConsultaAdapter(mActicity, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(videoConsultaAdapter);
        // Initial room list request; the rows arrive later through
        // getVieoConsultaActionSuccessful.
        getVieoConsultaActionList();

        videoConsultaAdapter.setOnClickRoomListener(new VideoConsultaAdapter.OnClickRoomListener() {
            @Override
            public void OnDeleRoom(String roomId) {
                showDeleteDialog(roomId);
            }

            @Override
            public void OnJoinRoom(String roomId) {
                // Stored before the check because the permission result callback does not carry
                // the room id.
                mRoomId = roomId;
                checkPermissions(roomId);
            }
        });

        CreateConsultsActivity createConsultsActivity = new CreateConsultsActivity();

        createConsultsActivity.setOnClickListener(new CreateConsultsActivity.OnClickListener() {
            @Override
            public void OnRoomSuccessfulClick() {
                getVieoConsultaActionList();
            }
        });
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false).statusBarDarkFont(true).
                addTag("CreateConsultsActivity").init();
        // The toolbar's back arrow only closes this screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("会议");

    }


    // 进入创建咨询
    @OnClick({R.id.ll_join, R.id.ll_creat})
    void OnClick(View view) {
        // Join opens JoinVideoConferenceActivity; create starts CreateConsultsActivity for a
        // result with request code 0.
        switch (view.getId()) {
            case R.id.ll_join:
                Intent intent = new Intent(mContext, JoinVideoConferenceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_creat:
                Intent createintent = new Intent(mContext, CreateConsultsActivity.class);
                startActivityForResult(createintent, 0);
                break;
        }
    }

    /**
     * To Delete 删除
     *
     * @param roomId
     */
    private void showDeleteDialog(String roomId) {
        DeleteRoomid = roomId;

        // The dialog is built once and reused. Its confirm action calls deleteRoom, which reads
        // DeleteRoomid at that moment, so reopening it for another room deletes the newer id.
        if (simpleframeDialog == null) {
            simpleframeDialog = new SimpleframeDialog(mContext, R.style.MY_AlertDialog);
            simpleframeDialog.setTitle("确定删除？");
            simpleframeDialog.setOnClickListener(() -> {
                deleteRoom();
                simpleframeDialog.dismiss();
            });
        }
        simpleframeDialog.show();

    }


    @Override
    protected VideoConsultaAction initAction() {
        return new VideoConsultaAction(this, this);
    }


    @Override
    public void getVieoConsultaActionList() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            // Nothing is requested when offline, and the current list stays as it is.
            baseAction.getVideoIndex();
        }
    }

    @Override
    public void getVieoConsultaActionSuccessful(VieoConsultaDto response) {
        // Data present replaces the adapter rows; without data, the server message is shown as a
        // toast only if it is not empty.
        if (response.getData() != null) {
            videoConsultaAdapter.refresh(response.getData());
        } else {
            if (response.getMsg() != null && !response.getMsg().isEmpty()) showNormalToast(response.getMsg());
        }
    }

    @Override
    public void deleteRoom() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            // An empty id means no room was chosen, so no request is sent.
            if (!DeleteRoomid.isEmpty()) baseAction.deleteRoomid(DeleteRoomid);
        }
    }

    @Override
    public void deleteRoomSuccessful(String response) {
        JSONObject object = JSON.parseObject(response);
        // Code 1 counts as success and reloads the list so the deleted room disappears; any other
        // code shows the server's msg.
        if (object.getInteger("code") == 1) {
            getVieoConsultaActionList();
        } else {
            showNormalToast(object.getString("msg"));
        }
        // Cleared after every reply, success or not, so a later confirm cannot resend the same id.
        DeleteRoomid = "";
    }

    /**
     * The argument is the room id to join; it is used only when every permission is already
     * granted.
     */
    private void checkPermissions(String mMeetingName) {
        unGrantedPermissions = new ArrayList<>();

        for (String permission : MANDATORY_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                unGrantedPermissions.add(permission);
            }
        }
        // All granted: connect at once and clear mRoomId, since no permission callback will need
        // it.
        if (unGrantedPermissions.size() == 0) { // 已经获得授权
            RongRoomUtil.getInstance().connectToRoom(mContext, mActicity,
                    mMeetingName, MySp.getRoogUserId(this), false, false,null);
            mRoomId = "";
        } else { // 请求权限方法
            String[] temp = new String[unGrantedPermissions.size()];
            // Request code 0; the user's answers come back in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(mActicity, unGrantedPermissions.toArray(temp), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The list is rebuilt from the current state of every mandatory permission, keeping only
        // the ones still not granted.
        unGrantedPermissions.clear();
        // 判断是否所有的权限都已经授予了
        for (String permission : MANDATORY_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(permission);
            }
        }
        if (unGrantedPermissions.size() > 0) {
            for (String permission : unGrantedPermissions) {
                // When no rationale is to be shown, a toast names the permission and asks the user
                // to turn it on. Otherwise that single permission is asked for again, which leads
                // back to this callback.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActicity, permission)) {
                    Toast.makeText(mActicity,
                            getString(R.string.PermissionStr) + permission + getString(R.string.plsopenit),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    ActivityCompat.requestPermissions(mActicity,
                            new String[]{permission}, 0);
                }
            }
        } else if (mRoomId != null && !mRoomId.isEmpty()) {
            // Every mandatory permission is granted, so connect to the room saved in mRoomId and
            // then clear it.
            RongRoomUtil.getInstance().connectToRoom(mContext, mActicity,
                    mRoomId, MySp.getRoogUserId(this), false, false,null);
            mRoomId = "";
        }

    }


    @Override
    public void onError(String message, int errorcode) {

    }

    @Override
    public void onLigonError() {

    }


    @Override
    public int intiLayout() {
        return R.layout.activity_videoconsultation_layout;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (baseAction != null) {
            // Undoes the toRegister call made in onCreate.
            baseAction.toUnregister();
        }
    }

}
