/*
 * Shows the accounts linked to the signed-in user and switches the app to whichever one is tapped.
 * getUserList fills the shared users list from the account list endpoint and appends one extra
 * entry at the end. The item click handler either calls switchUser for a non-current account or
 * opens LoginActivity for an entry with no userid. switchUser exchanges the chosen account for new
 * credentials, stores them, restarts the Rong IM session under the new identity and returns to
 * MainActivity.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.SwitchUserAdapter;
import com.example.doctorclient.event.UserListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.RongIMUtil.RongUtil;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.BaseView;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

public class SwitchUserActivity extends UserBaseActivity<BaseAction> implements BaseView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.rv_switch_user)
    RecyclerView rvUser;

    SwitchUserAdapter switchUserAdapter;
    /**
     * The adapter is built over this same list instance, so the network callback changes the rows
     * by mutating it in place and calling notifyDataSetChanged; assigning a new list here would
     * leave the adapter showing the old one.
     */
    ArrayList<UserListDto> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in the app-wide activity stack through a weak reference, so
        // holding it there does not keep a finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected BaseAction initAction() {
        return new BaseAction(this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .addTag("SwitchUserActivity")
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("");
    }

    @Override
    protected void init() {
        super.init();
        // mContext has to be set before initSwitchUserAdapter, which passes it to the
        // LinearLayoutManager.
        mContext = this;
        mActicity = this;
        initSwitchUserAdapter();
        // The request is asynchronous, so the list stays empty until a successful reply arrives.
        getUserList();
    }

    private void getUserList() {
        // Sends the stored session cookie, header token and device uuid, the same four headers
        // used by the other account requests.
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/q1/account/list")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Only a reply with code 1 and a non-null data field replaces the list; any
                    // other reply leaves the current rows untouched and shows no message.
                    if (jsonObject.getIntValue("code") == 1) {
                        if (jsonObject.getString("data") != null) {
                            users.clear();
                            users.addAll(JSON.parseArray(jsonObject.getString("data"), UserListDto.class));
                            // Adds one entry after the server's accounts, marked not current and
                            // with head_img "add"; two accounts from the server therefore give
                            // three rows, with this one always last.
                            UserListDto userListDto = new UserListDto();
                            userListDto.setCurrent(false);
                            userListDto.setHead_img("add");
                            users.add(userListDto);
                            switchUserAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void switchUser(String userid,String captain_id) {
        // The loading dialog is dismissed in both onError and onResponse, so a failed request does
        // not leave it on screen.
        loadDialog();
        // userid and captain_id go into the query string exactly as passed, with no encoding.
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/q1/account/change?tag_userid="+userid+"&captain_id="+captain_id)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("请求失败");
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                if (response != null) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject.getIntValue("code") == 1) {
                        if (jsonObject.getString("data") != null) {

                            // The old IM connection is closed before the stored identity is
                            // overwritten, so the later login is the only session that stays open.
                            RongIMClient.getInstance().logout();

                            // The returned id is stored both as the token and as the IM user id,
                            // and the cookie is rebuilt from the new token, e.g. token "abc" gives
                            // the session value "token=abc".
                            JSONObject obj = JSONObject.parseObject(jsonObject.getString("data"));
                            MySp.setToken(mContext, obj.getString("id"));
                            MySp.setHeadToken(mContext, obj.getString("token"));
                            MySp.setSessionId(mContext, "token=" + obj.getString("token"));
                            MySp.setRoogUserId(mContext, obj.getString("id"));
                            MySp.setRoogUserImg(mContext, obj.getString("the_img"));
                            MySp.setRoogUserName(mContext, obj.getString("name"));
                            new RongUtil().loginRoogIM(mContext, mActicity,
                                    obj.getString("id"),
                                    obj.getString("name"),
                                    Utilt.getImageUrl(obj.getString("the_img")));
                            // The static Position is reset to 0 before the jump, so MainActivity
                            // starts from index 0 under the new account.
                            MainActivity.Position = 0;
                            jumpActivity(mContext, MainActivity.class);
                        }
                    }
                }
            }
        });
    }

    private void initSwitchUserAdapter() {
        switchUserAdapter = new SwitchUserAdapter(R.layout.item_user_list, users);
        rvUser.setAdapter(switchUserAdapter);
        rvUser.setLayoutManager(new LinearLayoutManager(mContext));
        switchUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the account already in use does nothing; an entry without a userid
                // opens LoginActivity instead of calling the switch endpoint.
                if (users.get(position).getUserid() != null) {
                    if (!users.get(position).isCurrent()) {
                        switchUser(users.get(position).getUserid(),users.get(position).getCaptain_id());
                    }
                } else {
                    jumpActivity(mContext, LoginActivity.class);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_switch_user;
    }

    /**
     * Left empty; request failures on this screen are reported by toasts inside the OkHttp
     * callbacks.
     */
    @Override
    public void onError(String content, int flag) {

    }

    @Override
    public void onLigonError() {

    }
}
