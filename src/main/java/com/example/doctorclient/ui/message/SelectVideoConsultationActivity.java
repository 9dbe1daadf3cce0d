/*
 * Shows the doctor's video meetings and, when one is tapped, sends a video-meeting chat message
 * with that meeting's room id and password to the peer named by the launching intent. The list is
 * loaded through the action, and the result arrives in getVieoConsultaActionSuccessful. That
 * method keeps the list in `data` so a tapped position can be mapped back to its room. The send is
 * a direct OkHttp form POST. On success the server's reply goes to MainActivity.sendMessage, and
 * the screen closes with result code 2. The right title-bar button opens CreateConsultsActivity,
 * and any return from it reloads the list.
 */
package com.example.doctorclient.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.SelectVideoConsultaAction;
import com.example.doctorclient.adapter.SelectVideoConsultaAdapter;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.event.VieoConsultaDto;
import com.example.doctorclient.event.VieoConsultaInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.home.CreateConsultsActivity;
import com.example.doctorclient.ui.impl.SelectVieoConsultaActionView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 选择会议
 */
public class SelectVideoConsultationActivity extends UserBaseActivity<SelectVideoConsultaAction> implements SelectVieoConsultaActionView {

    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_videoconsulta_recyclerView)
    RecyclerView  recyclerView;


    /**
     * Both are read from the intent extras in init and sent unchanged as form parameters; either
     * is null if its extra was not supplied.
     */
    private String session_id,touserid;
    private SelectVideoConsultaAdapter videoConsultaAdapter;
    /**
     * Assigned only when a load returns non-null data, and it is the same list handed to the
     * adapter, so adapter positions index it directly.
     */
    private ArrayList<VieoConsultaInfoDto> data;
    @Override
    protected SelectVideoConsultaAction initAction() {
        return new SelectVideoConsultaAction(this,this);
    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_selectvideoconsultation_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a weak reference is stored, so the global stack can track this screen without
        // keeping it alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();

    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        session_id = getIntent().getStringExtra("session_id");
        touserid = getIntent().getStringExtra("touserid");
        
        // The adapter must exist before the first load, because the success callback calls refresh
        // on it.
        setAdapter();
        getVieoConsultaActionList();

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("SelectVideoConsultationActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("选择会议");
    }

    @OnClick({R.id.f_title_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.f_title_right:
                Intent intent = new Intent(mContext, CreateConsultsActivity.class);
                // Request 0: onActivityResult reloads the list on return.
                startActivityForResult(intent, 0);

                break;

            default:
                break;
        }
    }

    private void setAdapter() {
        videoConsultaAdapter = new SelectVideoConsultaAdapter(mActicity, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(videoConsultaAdapter);
        videoConsultaAdapter.setOnItemClickListener((parent, view, position, id) -> {
            // Looks up the room id and password by adapter position in `data`, which matches the
            // adapter only because both were filled from the same list.
            sendVideomeetMessage(data.get(position).getRoomid(),data.get(position).getPassword());

        });
    }

    @Override
    public void getVieoConsultaActionList() {
        // When the network check fails no request is made here, and the current list stays on
        // screen.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getVideoIndex();
        }
    }

    @Override
    public void getVieoConsultaActionSuccessful(VieoConsultaDto dto) {
        // A null data field leaves both `data` and the adapter unchanged; the server message is
        // shown only when it is non-empty.
        if (dto.getData() != null) {
            data = dto.getData();
            videoConsultaAdapter.refresh(dto.getData());
        } else {
            if (dto.getMsg() != null && !dto.getMsg().isEmpty())
            showNormalToast(dto.getMsg());
        }
    }



    /**发送视频会议消息*/
    private void sendVideomeetMessage(String roomid, String password) {
        // Sends an asynchronous form POST with the stored session cookie and token headers;
        // H5ORDOC is always "1", and the room id and password come from the tapped row.
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "Chat/sendVideomeetMessage")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("H5ORDOC", "1")
                .addParams("touserid", touserid)
                .addParams("session_id", session_id)
                .addParams("roomid", roomid)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the loading indicator is dismissed and a failure
                        // message is shown, so the screen stays open.
                        loadDiss();
                        showNormalToast("发送失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A code of 1 means the server accepted the message; any other value shows
                        // the server's msg in the else branch.
                        if (jsonObject.getInteger("code") == 1) {
                            SendMessageDto baseEntity = null;
                            Gson gson = new Gson();
                            try {
                                // The whole response object is parsed again with Gson into
                                // SendMessageDto, and that object is what MainActivity.sendMessage
                                // forwards on the "chat" channel.
                                baseEntity = gson.fromJson(jsonObject.toString(), SendMessageDto.class);
                                if (baseEntity != null) {
                                    MainActivity.sendMessage("chat", baseEntity,SelectVideoConsultationActivity.this);
                                } else {
                                    showNormalToast("发送失败，请稍后重试");
                                }
                            } catch (JsonSyntaxException e) {
                                // Malformed JSON returns here before setResult and finish, so the
                                // screen stays open and no message is shown.
                                return;
                            }

                            // Reached after a successful forward and also after the null-entity
                            // toast, so both cases close with result code 2.
                            setResult(2);
                            finish();

                        } else {
                            String msg = jsonObject.getString("msg");
                            showNormalToast(msg);
                        }
                    }
                });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The create screen sets no result, so any return from it (request 0) reloads the
        // meeting list.
        if (requestCode == 0) {
            getVieoConsultaActionList();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with toUnregister in onPause, so the action stays registered only
        // between resume and pause.
        if (baseAction != null)
            baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null)
            baseAction.toUnregister();
    }
}
