/*
 * Lets the user search medical staff across several tabs, collect a selection and submit it either
 * as an invitation into an existing group chat or as additions to their team. Each tab holds a
 * MyDoctorTeamSearchFragment that reports its current selection back through submitEnableChange.
 * The activity mirrors that selection in a bottom list, and removing an entry there pushes the
 * shortened list back to every fragment. The mode is fixed at creation from the "isChat" extra,
 * and the submit handler uses it to choose the endpoint, the request body and the result code. The
 * static Position holds the selected tab between calls and is reset on finish.
 */
package com.example.doctorclient.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.DoctorTeamSelectUserAdapter;
import com.example.doctorclient.event.DeleteDoctorInfo;
import com.example.doctorclient.event.DoctorTeamSearchDto;
import com.example.doctorclient.event.InviteIntoChatInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 搜索医疗人员，邀请进群聊或加入团队
 */
public class MyDoctorTeamSearchActivity extends UserBaseActivity implements MyDoctorTeamSearchFragment.TeamSearchListener {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.f_title_right)
    TextView f_title_right;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    /**
     * Static, so it is shared by all instances and outlives this one. Tab selection sets it,
     * initTabAndPager reads it to pick the first page, and finish resets it to 0.
     */
    public static int Position = 0;
    /**
     * Replaced in initTabAndPager by the tab titles. Its size sets the number of pages and bounds
     * the loop that pushes the selection to every fragment.
     */
    List<String> list = new ArrayList<>();
    @BindView(R.id.tv_doctor_team_search)
    TextView doctorTeamSearch;
    @BindView(R.id.et_doctor_team_search)
    EditText doctorTeamSearchEt;
    @BindView(R.id.rv_invite_list)
    RecyclerView rvInvite;
    @BindView(R.id.tv_sele_team)
    TextView tv_sele_team;
    MyFragmentPagerAdapter fragmentPagerAdapter;
    ArrayList<Fragment> fragments;
    /**
     * The selection as last reported by a fragment or shortened by the bottom list. The submit
     * handler, the bottom adapter and the button color all read it.
     */
    private ArrayList<DoctorTeamSearchDto> inviteBeans = new ArrayList<>();
    DoctorTeamSelectUserAdapter inviteAdapter;
    /**
     * Decides the submit path: true posts to the group-chat endpoint, false posts to the team
     * endpoint.
     */
    private boolean isInviteInChat = false;
    private String sessionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wrapped in a WeakReference, which does not by itself keep the activity reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
        // A missing "isChat" extra falls back to false, which means team mode.
        isInviteInChat = getIntent().getBooleanExtra("isChat", false);
        // getStringExtra returns null when the extra is absent, so the empty default is replaced
        // by null. The value is sent unchanged in the chat invitation.
        sessionId = getIntent().getStringExtra("session_id");
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("MyPrescriptionActivity")
                .navigationBarWithKitkatEnable(false).init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through finish also resets Position.
                finish();
            }
        });
        titleTv.setText("添加群里人员");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;

        // Must run before the listeners below, because the search handlers read
        // fragmentPagerAdapter and viewPager.
        initTabAndPager();
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Only records the index. The page switch itself comes from the link that
                // setupWithViewPager makes in initTabAndPager.
                Position = index;
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        tv_sele_team.setOnClickListener(v -> {
            // An empty selection only shows a toast. The gray background from sureNumber is visual
            // and does not block this click.
            if (inviteBeans.size() > 0) {//提交已选人员
                // Local list that hides the field of the same name. It holds the user ids in the
                // order they were selected.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < inviteBeans.size(); i++) {
                    list.add(inviteBeans.get(i).getUserid());
                }
                if (isInviteInChat) {//邀请人进入群聊
                    InviteIntoChatInfo inviteIntoChatInfo = new InviteIntoChatInfo();
                    inviteIntoChatInfo.setIsAddChat(0);
                    inviteIntoChatInfo.setSession_id(sessionId);
                    inviteIntoChatInfo.setUsers(list);
                    // Both submit requests send the same headers (session cookie, token, client
                    // tag and device id) with a JSON body built from the info object.
                    OkHttpUtils.postString()
                            .url(WebUrlUtil.BASE_URL + "chat/addgroupApp")
                            .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                            .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                            .addHeader("__client", "and")
                            .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                            .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                            .content(JSON.toJSONString(inviteIntoChatInfo))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort("网络请求异常");
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (response != null) {
                                        JSONObject object = JSON.parseObject(response);
                                        if (object != null) {
                                            // Code 1 is success. Any other code shows the server's
                                            // "msg" if there is one, and a null response or null
                                            // object is ignored without a message.
                                            if (object.getIntValue("code") == 1) {
                                                ToastUtils.showShort("邀请成功");
                                                Intent intent = new Intent();
                                                // The "data" value returns to the caller as
                                                // session_id under result code 335. The broadcast
                                                // lets listeners refresh the message list before
                                                // this screen closes.
                                                intent.putExtra("session_id", object.getString("data"));
                                                mContext.sendBroadcast(new Intent("refreshMessageList"));
                                                setResult(335, intent);
                                                finish();
                                            } else {
                                                if (object.getString("msg") != null) {
                                                    showToast(object.getString("msg"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                } else {
                    // In team mode DeleteDoctorInfo only carries the list of user ids to the add
                    // endpoint.
                    DeleteDoctorInfo deleteDoctorInfo = new DeleteDoctorInfo();
                    deleteDoctorInfo.setUserids(list);
                    OkHttpUtils.postString()
                            .url(WebUrlUtil.BASE_URL + "api/q1/corps/add")
                            .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                            .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                            .addHeader("__client", "and")
                            .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                            .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                            .content(JSON.toJSONString(deleteDoctorInfo))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort("网络请求异常");
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (response != null) {
                                        JSONObject object = JSON.parseObject(response);
                                        // Only success is handled: the activity returns result
                                        // code 331 and closes. Any other code leaves the screen
                                        // open without a message.
                                        if (object.getIntValue("code") == 1) {
                                            ToastUtils.showShort("邀请成功");
                                            setResult(331);
                                            finish();
                                        }
                                    }
                                }
                            });
                }
            } else {
                ToastUtils.showShort("至少选择一名医疗人员");
            }
        });
        doctorTeamSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces searches with an empty string.
                String content = doctorTeamSearchEt.getText().toString().trim();
                // Only the visible page is given the text. The other pages keep their earlier
                // query and results.
                MyDoctorTeamSearchFragment myDoctorTeamSearchFragment = (MyDoctorTeamSearchFragment) fragmentPagerAdapter.getItem(viewPager.getCurrentItem());
                myDoctorTeamSearchFragment.setContentAndSearch(content);
            }
        });
        doctorTeamSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a search on the current page, so the search button only
                // repeats the latest query.
                String content = doctorTeamSearchEt.getText().toString().trim();
                MyDoctorTeamSearchFragment myDoctorTeamSearchFragment = (MyDoctorTeamSearchFragment) fragmentPagerAdapter.getItem(viewPager.getCurrentItem());
                myDoctorTeamSearchFragment.setContentAndSearch(content);
            }
        });
        // submitEnableChange calls inviteAdapter directly, so the adapter must be set before any
        // fragment reports a selection.
        setSelectUserAdapter();
    }

    private void initTabAndPager() {
        // One page and one tab are made per title in this array resource. Each fragment receives
        // its index through newInstance.
        list = Arrays.asList(getResources().getStringArray(R.array.doctor_team_search_list));
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_4D4D4D));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary_FF9D3B));
        tabSegment.setTabTextSize(50);
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        fragments = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            MyDoctorTeamSearchFragment myDoctorTeamSearchFragment = MyDoctorTeamSearchFragment.newInstance(j);
            // Links each fragment back to submitEnableChange, which is how selections reach this
            // activity.
            myDoctorTeamSearchFragment.setTeamSearchListener(this);
            fragments.add(myDoctorTeamSearchFragment);
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(j)));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Swiping is turned off, so pages change only through the tabs.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Opens on the page stored in the static Position. This is normally 0, because finish
        // resets it.
        viewPager.setCurrentItem(Position, false);
        // Keeps every page alive, so each fragment keeps its results and selection while hidden
        // and can receive setInviteIds.
        viewPager.setOffscreenPageLimit(list.size());
        tabSegment.setMode(1);
        tabSegment.setupWithViewPager(viewPager, false);

    }

    @Override
    protected BaseAction initAction() {
        // No action object is used: all requests here are made directly with OkHttpUtils.
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Reset after closing so the next instance opens on the first tab.
        Position = 0;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_my_doctor_team_search;
    }

    @Override
    public void submitEnableChange(boolean isEnable, ArrayList<DoctorTeamSearchDto> list) {
        inviteBeans.clear();
        inviteBeans.addAll(list);
        inviteAdapter.refresh(inviteBeans);
        inviteAdapter.notifyDataSetChanged();
        //提交按钮背景色修改
        sureNumber();
    }

    /**
     * Shows blue when at least one person is selected and gray otherwise.
     */
    private void sureNumber() {
        if (inviteBeans != null && inviteBeans.size() > 0) {
            tv_sele_team.setBackground(getResources().getDrawable(R.drawable.shape_bule_radius30));
        } else {
            tv_sele_team.setBackground(getResources().getDrawable(R.drawable.shape_gray_radius30));
        }
    }

    private void setSelectUserAdapter() {
        inviteAdapter = new DoctorTeamSelectUserAdapter(mContext);
        rvInvite.setAdapter(inviteAdapter);
        // Clicking an entry in the bottom list deselects that person.
        inviteAdapter.setOnClickListener((dto -> {
            for (int i = 0; i < inviteBeans.size(); i++) {
                // Entries are matched by userid. After a removal, every page receives the updated
                // list so its check marks match the bottom list.
                if (dto.getUserid().equals(inviteBeans.get(i).getUserid())) {//点击取消   更新所有列表选择状态
                    inviteBeans.remove(i);
                    for (int j = 0; j < list.size(); j++) {
                        // Pages for which getItem returns null are skipped.
                        if (fragmentPagerAdapter.getItem(j) != null) {
                            MyDoctorTeamSearchFragment myDoctorTeamSearchFragment = (MyDoctorTeamSearchFragment) fragmentPagerAdapter.getItem(j);
                            myDoctorTeamSearchFragment.setInviteIds(inviteBeans);
                        }
                    }
                }
            }
            // Refreshes even when no entry matched, so the list and the button color always
            // reflect inviteBeans.
            inviteAdapter.refresh(inviteBeans);
            inviteAdapter.notifyDataSetChanged();
            sureNumber();
        }));

    }
}
