/*
 * Shows a paged list of doctor-team entries fetched over HTTP in a refresh and load-more layout.
 * For tab index 0 only, it adds an edit bar whose two buttons switch between adding members and
 * multi-select removal. The index given to newInstance picks both the edit bar and the server tab
 * parameter. page, size and isRefresh are shared by every request path, so the one response
 * callback in getDoctorTeam knows whether to replace or append rows. isInvite holds the bar's mode
 * and deleteIds holds the user ids ticked through isCheckChange; removal posts those ids, then
 * resets the mode and reloads page one.
 */
package com.example.doctorclient.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.MyDoctorTeamAction;
import com.example.doctorclient.adapter.DoctorTeamAdapter;
import com.example.doctorclient.event.DeleteDoctorInfo;
import com.example.doctorclient.event.DoctorTeamDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.MyDoctorTeamView;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.LogoutDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyDoctorTeamFragment extends UserBaseFragment<MyDoctorTeamAction> implements MyDoctorTeamView, DoctorTeamAdapter.AdapterListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_doctor_team_edit)
    LinearLayout mDoctorTeamEdit;
    @BindView(R.id.ll_nodata_layout)
    LinearLayout ll_nodata_layout;
    @BindView(R.id.bt_doctor_team_invite)
    Button mDoctorTeamInvite;
    @BindView(R.id.bt_doctor_team_delete)
    Button mDoctorTeamDelete;
    View view;
    DoctorTeamAdapter doctorTeamAdapter;
    /**
     * Tab position read from the arguments; 0 (also the default when none is set) enables the edit
     * bar, and getDoctorTeam maps 1 to server tab 0 and any other value to tab 1.
     */
    int index = 0;
    /**
     * Number of the last requested page, starting at 1; load-more raises it and every refresh or
     * reload path sets it back to 1.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Tells the shared response callback whether the request in flight was a refresh (finish
     * refresh, replace rows, toggle the empty view) or a load-more (finish load-more, append
     * rows).
     */
    private boolean isRefresh = true;
    /**
     * True while the edit bar is in normal mode (add and remove); false while rows show check
     * boxes and the two buttons act as confirm and cancel.
     */
    private boolean isInvite = true;
    /**
     * User ids of the rows currently ticked; changed through isCheckChange and cleared whenever
     * selection mode ends.
     */
    ArrayList<String> deleteIds = new ArrayList<>();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tab index written by newInstance; with no arguments index keeps its default 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_doctor_team, container, false);
        // Views are bound before initialize runs, because init attaches listeners to these fields
        // and would fail on unbound ones.
        ButterKnife.bind(this, view);
        mImmersionBar =  ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        // The action must exist before onResume, which registers it, and before initialize.
        baseAction = initAction();
        initialize();
        isLogin = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void init() {
        super.init();
        // Only tab 0 gets the edit bar and its button handlers; other tabs just list, refresh and
        // load more.
        if (index == 0) {
            mDoctorTeamEdit.setVisibility(View.VISIBLE);
            // The invite button has two roles chosen by isInvite: open the search screen for a
            // result, or ask to confirm removal of the ticked doctors.
            mDoctorTeamInvite.setOnClickListener(view -> {
                if (isInvite){
                    Intent intent = new Intent(getContext(), MyDoctorTeamSearchActivity.class);
                    // Request code 331 is matched in onActivityResult, which reloads the list only
                    // when the result code is also 331.
                    startActivityForResult(intent, 331);
                }else{
                    // With nothing ticked only a toast appears; no dialog opens and no request is
                    // sent.
                    if (deleteIds.size() >0){
                        LogoutDialog dialog = new LogoutDialog(mContext, R.style.MY_AlertDialog);
                        dialog.setOnClickListener(new LogoutDialog.OnClickListener() {
                            @Override
                            public void confirm() {
                                // The delete request runs on confirm; cancelling only closes the
                                // dialog and keeps the ticked ids and selection mode.
                                deleteDoctorById(deleteIds);
                                dialog.dismiss();
                            }
                            @Override
                            public void cancel() {
                            }
                        });
                        dialog.show();
                        dialog.setTitle("是否确认移除医生");
                    }else{
                        ToastUtils.showShort("至少选择一个医生");
                    }
                }
            });
            // The delete button toggles selection mode: entering it shows each row's check box in
            // place of its status text and relabels the buttons as confirm and cancel; leaving it
            // does the reverse, unticks the boxes and empties deleteIds.
            mDoctorTeamDelete.setOnClickListener(view -> {
                if (isInvite){
                    for (int i = 0; i < doctorTeamAdapter.getData().size(); i++) {
                        // findViewHolderForAdapterPosition returns null for positions with no
                        // bound view, such as rows scrolled off screen, so those are skipped and
                        // only bound rows change.
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder == null) {
                            continue;
                        }
                        View itemView = holder.itemView;
                        itemView.findViewById(R.id.cb_item_doctor_team).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.tv_item_doctor_team_status).setVisibility(View.GONE);
                    }
                    mDoctorTeamInvite.setText("确定");
                    mDoctorTeamDelete.setText("取消");
                    mDoctorTeamDelete.setBackground(getResources().getDrawable(R.drawable.shape_bule_radius30));
                    isInvite = false;
                }else{
                    for (int i = 0; i < doctorTeamAdapter.getData().size(); i++) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder == null) {
                            continue;
                        }
                        View itemView = holder.itemView;
                        itemView.findViewById(R.id.cb_item_doctor_team).setVisibility(View.GONE);
                        itemView.findViewById(R.id.tv_item_doctor_team_status).setVisibility(View.VISIBLE);
                        ((CheckBox)itemView.findViewById(R.id.cb_item_doctor_team)).setChecked(false);
                    }
                    mDoctorTeamInvite.setText("添加");
                    // isCheckChange may have disabled this button when the last box was unticked,
                    // so it is enabled again for add mode.
                    mDoctorTeamInvite.setEnabled(true);
                    mDoctorTeamDelete.setText("移除");
                    mDoctorTeamDelete.setBackground(getResources().getDrawable(R.drawable.shape_yellow_radius30));
                    deleteIds.clear();
                    isInvite = true;
                }
            });
        }else{
            mDoctorTeamEdit.setVisibility(View.GONE);
        }
        // A pull to refresh always requests page 1 and marks the request as a refresh so the rows
        // are replaced.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            getDoctorTeam(index,1,size);
        });
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request and is rolled back if the request fails.
            page++;
            isRefresh = false;
            getDoctorTeam(index,page,size);
        });
        // The adapter starts empty and is filled by the first getDoctorTeam call below; the check
        // listener routes box changes to isCheckChange.
        doctorTeamAdapter = new DoctorTeamAdapter(R.layout.layout_item_doctor_team, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(doctorTeamAdapter);
        doctorTeamAdapter.setCheckListener(this);
        // The first load uses the field defaults, page 1 with isRefresh true, so it goes down the
        // refresh branch.
        getDoctorTeam(index,page,size);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected MyDoctorTeamAction initAction() {
        // The hosting context is cast, so the fragment must sit in an RxAppCompatActivity or this
        // throws ClassCastException.
        return new MyDoctorTeamAction((RxAppCompatActivity) getContext(), this);
    }

    @Override
    protected void initialize() {
        init();
        initView();
        loadView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "个人中心 onFragmentFirstVisible.........");
    }
    /**
     * Stores the tab index in the fragment arguments, where onCreate reads it back, including when
     * the system recreates the fragment.
     */
    public static MyDoctorTeamFragment newInstance(int index) {
        MyDoctorTeamFragment fragment = new MyDoctorTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onResume() {
        // Registers the action while the fragment is in the foreground; onPause unregisters it,
        // keeping the two calls paired.
        super.onResume();
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }
    @Override
    public void onError(String content, int code) {

    }
    @Override
    public void onLigonError() {

    }

    /**
     * Posts the ids as a JSON body built from DeleteDoctorInfo, with the same session cookie,
     * token, client and device headers as the list request. On code 1 it unticks the bound rows,
     * returns the bar to add mode and reloads page 1; any other code or a null body changes
     * nothing, and a network error only shows a toast.
     */
    final void deleteDoctorById(ArrayList<String> ids) {
        DeleteDoctorInfo info = new DeleteDoctorInfo();
        info.setUserids(ids);
        OkHttpUtils
                .postString()
                .url(WebUrlUtil.BASE_URL+"api/q1/corps/capatin_delete")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")//终端 ios and
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(info))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("移除医生失败");
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            int code = jsonObject.getIntValue("code");
                            if (code == 1) {
                                ToastUtils.showShort("移除医生成功");
                                for (int i = 0; i < doctorTeamAdapter.getData().size(); i++) {
                                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                                    if (holder == null) {
                                        continue;
                                    }
                                    View view = holder.itemView;
                                    view.findViewById(R.id.cb_item_doctor_team).setVisibility(View.GONE);
                                    view.findViewById(R.id.tv_item_doctor_team_status).setVisibility(View.VISIBLE);
                                    ((CheckBox)view.findViewById(R.id.cb_item_doctor_team)).setChecked(false);
                                }
                                // Resets the buttons to normal mode, as the cancel path does.
                                mDoctorTeamInvite.setText("添加");
                                mDoctorTeamInvite.setEnabled(true);
                                mDoctorTeamDelete.setText("移除");
                                mDoctorTeamDelete.setBackground(getResources().getDrawable(R.drawable.shape_yellow_radius30));
                                deleteIds.clear();
                                isInvite = true;
                                // Reloading from page 1 as a refresh replaces the rows, so removed
                                // doctors drop out of the list.
                                page = 1;
                                isRefresh = true;
                                getDoctorTeam(index,page,size);
                            }
                        }
                    }
                });
    }

    @Override
    public void getDoctorTeam(int index, int page, int size) {
        int tab ;
        // Index 1 maps to tab 0; index 0 and every other value map to tab 1.
        if (index == 1) {
            tab = 0;
        }else{
            tab = 1;
        }
        OkHttpUtils
                .get()
                .url(WebUrlUtil.BASE_URL+"api/q1/corps?tab="+tab+"&page="+page+"&size="+size)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")//终端 ios and
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("请求失败");
                        // Only a failed load-more undoes its listener's page increment; a failed
                        // refresh leaves page at 1.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(false);
                        } else {
                            mRefreshLayout.finishLoadMore(false);
                            MyDoctorTeamFragment.this.page--;
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The spinner is finished as successful before the body is read, whatever
                        // code it carries.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            mRefreshLayout.finishLoadMore(true);
                        }
                        if (response != null) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            int code = jsonObject.getIntValue("code");
                            if (code == 1) {
                                // A present data array on a refresh decides between the list and
                                // the empty placeholder and replaces all rows; on load-more it is
                                // appended, so an empty page leaves the list as it was.
                                if (jsonObject.getString("data") != null) {
                                    ArrayList<DoctorTeamDto> doctorTeamDTos = new ArrayList<>();
                                    doctorTeamDTos.addAll(JSON.parseArray(jsonObject.getString("data"), DoctorTeamDto.class));
                                    if (isRefresh) {
                                        if (doctorTeamDTos.size() == 0){
                                            mRefreshLayout.setVisibility(View.GONE);
                                            ll_nodata_layout.setVisibility(View.VISIBLE);
                                        }else{
                                            mRefreshLayout.setVisibility(View.VISIBLE);
                                            ll_nodata_layout.setVisibility(View.GONE);
                                        }
                                        doctorTeamAdapter.replaceData(doctorTeamDTos);
                                    }else{
                                        doctorTeamAdapter.addData(doctorTeamDTos);
                                        doctorTeamAdapter.notifyDataSetChanged();
                                    }
                                }else if (isRefresh) {
                                    // A null "data" field hides the list only on a refresh.
                                    mRefreshLayout.setVisibility(View.GONE);
                                    ll_nodata_layout.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // Any code other than 1 shows the server's msg, or the fallback
                                // text when msg is absent.
                                ToastUtils.showShort(jsonObject.getString("msg") != null ? jsonObject.getString("msg"):"暂无数据");
                            }
                        }
                    }
                });
    }

    @Override
    public void getDoctorTeamSuccessful(DoctorTeamDto doctorTeamDTO) {

    }

    @Override
    public void isCheckChange(int position ,boolean isCheck) {
        if (isCheck) {
            deleteIds.add(doctorTeamAdapter.getData().get(position).getUserid());
        }else{
            deleteIds.remove(doctorTeamAdapter.getData().get(position).getUserid());
        }
        if (deleteIds.size() > 0){
            mDoctorTeamInvite.setEnabled(true);
        }else{
            mDoctorTeamInvite.setEnabled(false);
        }
    }

    @Override
    public void isExit(String id) {
        OkHttpUtils
                .get()
                .url(WebUrlUtil.BASE_URL + "api/q1/corps/my_delete?corps_id="+id)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")//终端 ios and
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            int code = jsonObject.getIntValue("code");
                            if (code == 1) {
                                ToastUtils.showShort("退出团队成功");
                                page = 1;
                                isRefresh = true;
                                getDoctorTeam(index,page,size);
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload the team after returning from the search page
        if (requestCode == 331 && resultCode == 331) {
            // Same reset as a pull to refresh, so the reloaded first page replaces the rows.
            page = 1;
            isRefresh = true;
            getDoctorTeam(index,page,size);
        }
    }
}
