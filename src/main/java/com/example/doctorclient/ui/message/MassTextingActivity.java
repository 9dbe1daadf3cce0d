/*
 * Lets the user pick patients from a paged, searchable list and send them one shared text message.
 * Patient pages come back through the action object into setData, which appends them to the list
 * adapter. Row taps and the select-all title button toggle each entry's selected flag and keep
 * selectUserList in step; the selected-users adapter shows that list, and sureNumber updates the
 * confirm button from it. The confirm button opens a dialog whose callback turns the chosen
 * entries into a JSON body for SendQunMsg, and a successful send closes the screen.
 */
package com.example.doctorclient.ui.message;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.MassTextingAction;
import com.example.doctorclient.adapter.MassTextingAdapter;
import com.example.doctorclient.adapter.MassTextingSelectUserAdapter;
import com.example.doctorclient.event.MassTextingDto;
import com.example.doctorclient.event.MassTextingInfo;
import com.example.doctorclient.event.MassTextingPostDto;
import com.example.doctorclient.event.MassTextingPostInfo;
import com.example.doctorclient.event.PatiensInfo;
import com.example.doctorclient.ui.impl.MassTextingView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.dialog.MassTextDialog;
import com.hjq.toast.ToastUtils;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MassTextingActivity extends UserBaseActivity<MassTextingAction> implements MassTextingView {

    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_right)
    TextView title_right;
    @BindView(R.id.rl_user_list)
    RecyclerView rl_user_list;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Reset to 1 when a search starts and raised by one before each load-more request; after a
     * fresh search, the third pull-up asks for page 4.
     */
    private int page = 1;//页码
    /**
     * Entries the user has ticked; the selected-users adapter is pointed at this same list object,
     * so edits here show there after a notify.
     */
    private ArrayList<MassTextingInfo> selectUserList;
    private MassTextingAdapter massTextingAdapter;
    private MassTextingSelectUserAdapter massTextingSelectUserAdapter;
    /**
     * Whether select-all is on; flipped by the title button and forced back to false whenever a
     * non-empty page loads.
     */
    private boolean isAllThem = false;//全选
    private MassTextDialog massTextDialog;

    @BindView(R.id.rv_select_user)
    RecyclerView rv_select_user;
    @BindView(R.id.ed_masstext)
    EditText ed_masstext;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Marks that the next non-empty result should replace the shown list and selection instead of
     * extending them; setData clears it after such a result.
     */
    private boolean isSearch = false;
    @BindView(R.id.messagelist_search)
    TextView messagelist_search;

    @Override
    protected MassTextingAction initAction() {
        return new MassTextingAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a weak reference so the stack alone does not keep this activity
        // reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false).statusBarDarkFont(true).addTag("SelectVideoConsultationActivity").init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("选择");
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        setUserListAdapter();
        setSelectUserAdapter();
        selectUserList = new ArrayList<>();
        getPatientList(1, "");
        // An explicit search needs non-empty text; it restarts paging and sets isSearch so the
        // result replaces the current rows.
        messagelist_search.setOnClickListener(v -> {
            String searName = ed_masstext.getText().toString();
            if (searName == null || searName.isEmpty()) {
                showToast("请输入患者名称");
            } else {
                isSearch = true;
                page = 1;
                getPatientList(1, searName);
            }
        });
        ed_masstext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit reruns the search from page 1 with the field's current text, so clearing
            // the field sends the same empty search used at startup.
            @Override
            public void afterTextChanged(Editable editable) {
                String searName = ed_masstext.getText().toString();
                if (searName != null) {
                    isSearch = true;
                    page = 1;
                    getPatientList(1, searName);
                }
            }
        });
    }

    //配置已经选择的患者列表
    private void setSelectUserAdapter() {
        massTextingSelectUserAdapter = new MassTextingSelectUserAdapter(mContext);
        rv_select_user.setAdapter(massTextingSelectUserAdapter);
        // Tapping an entry in the selected strip unticks the row with the same id in the full
        // list, drops the entry from selectUserList and refreshes the confirm button.
        massTextingSelectUserAdapter.setOnClickListener((MassTextingInfo massTextingInfo) -> {
            for (int i = 0; i < massTextingAdapter.mList.size(); i++) {
                if (massTextingInfo.getId().equals(massTextingAdapter.mList.get(i).getId())) {
                    massTextingAdapter.mList.get(i).setSelected(false);
                    massTextingAdapter.notifyDataSetChanged();
                }
            }
            selectUserList.remove(massTextingInfo);
            massTextingSelectUserAdapter.notifyDataSetChanged();
            sureNumber();
        });
    }

    //配置所有患者列表
    private void setUserListAdapter() {
        massTextingAdapter = new MassTextingAdapter(mContext);
        rl_user_list.setLayoutManager(new LinearLayoutManager(mContext));
        rl_user_list.setAdapter(massTextingAdapter);
        // Item taps flip the row's flag here and add or remove the entry to match, then refresh
        // both lists and the button count.
        massTextingAdapter.setOnItemClickListener((v, v1, position, extra) -> {
            MassTextingInfo massTextingInfo = massTextingAdapter.mList.get(position);
            if (massTextingInfo.isSelected()) {
                massTextingInfo.setSelected(false);
                selectUserList.remove(massTextingInfo);
            } else {
                massTextingInfo.setSelected(true);
                selectUserList.add(massTextingInfo);
            }
            massTextingSelectUserAdapter.mList = selectUserList;
            massTextingAdapter.notifyDataSetChanged();
            massTextingSelectUserAdapter.notifyDataSetChanged();
            sureNumber();
        });
        // This listener reads the entry's flag as already changed and only mirrors it into
        // selectUserList.
        massTextingAdapter.setOnClickListener((MassTextingInfo massTextingInfo) -> {
            if (massTextingInfo.isSelected()) {
                selectUserList.add(massTextingInfo);
            } else {
                selectUserList.remove(massTextingInfo);
            }
            massTextingSelectUserAdapter.mList = selectUserList;
            massTextingSelectUserAdapter.notifyDataSetChanged();
            sureNumber();
        });

        // Pull-down refresh is off; only pull-up paging loads more rows.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // When offline, the footer stops as failed and page is left unchanged, so the next
            // pull-up retries the same page.
            if (!CheckNetwork.checkNetwork2(mContext)) {
                mRefreshLayout.finishLoadMore(false);
                return;
            }
            page++;
            getPatientList(page, ed_masstext.getText().toString());
        });
    }

    @OnClick({R.id.f_title_right, R.id.tv_sure})
    void OnClick(View view) {
        // Clicks reach here through the debouncing listeners set up by the view binding; other ids
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.f_title_right:
                AllThemData();
                break;
            case R.id.tv_sure:
                showDialog();
                break;
        }
    }

    /**
     * The dialog and its callback are built on first use and reused; each opening hands it the
     * current selectUserList. An empty or null result from the dialog sends nothing.
     */
    private void showDialog() {
        if (massTextDialog == null) {
            massTextDialog = new MassTextDialog(mContext).builder();
            massTextDialog.setOnClickListener((patiensInfos, remark) -> {
                if(patiensInfos  != null && patiensInfos.size() > 0){
                    MassTextingPostDto massTextingPostDto = new MassTextingPostDto();
                    massTextingPostDto.setNote(remark);
                    ArrayList<MassTextingPostInfo> infos = new ArrayList<>();
                    for (int i = 0; i < patiensInfos.size(); i++) {
                        MassTextingPostInfo info = new MassTextingPostInfo();
                        // Entries come back typed as patient info and are cast to MassTextingInfo,
                        // so they must be the same objects passed in through setList; only name
                        // and session id are sent for each.
                        info.setName(((MassTextingInfo) patiensInfos.get(i)).getName());
                        info.setSessionid(((MassTextingInfo) patiensInfos.get(i)).getSession_id());
                        infos.add(info);
                    }
                    massTextingPostDto.setUsers(infos);
                    String SendQunMsg = JSON.toJSONString(massTextingPostDto);
                    if(SendQunMsg != null && !SendQunMsg.isEmpty()){
                        SendQunMsg(SendQunMsg);
                    }
                }
            });
        }
        massTextDialog.setList(selectUserList);
        massTextDialog.show();
    }

    /**
     * 全选所有
     */
    private void AllThemData() {
        if (massTextingAdapter.mList != null && massTextingAdapter.mList.size() > 0) {
            isAllThem = !isAllThem;
            title_right.setText(isAllThem ? "取消" : "全选");
            for (int i = 0; i < massTextingAdapter.mList.size(); i++) {
                massTextingAdapter.mList.get(i).setSelected(isAllThem);
            }
            if (isAllThem) {
                if (selectUserList.size() > 0) {
                    // Cleared first, so the picks already made are not added twice.
                    selectUserList.clear();
                }
                // All loaded rows are taken, across every page fetched so far; with 25 rows loaded
                // the confirm button then reads 确定(25).
                selectUserList.addAll(massTextingAdapter.mList);
                massTextingSelectUserAdapter.mList = selectUserList;
            } else {
                massTextingSelectUserAdapter.mList.removeAll(selectUserList);
            }
            massTextingAdapter.notifyDataSetChanged();
            massTextingSelectUserAdapter.notifyDataSetChanged();
            sureNumber();
        }
    }

    //配置确定按钮
    private void sureNumber() {
        if (massTextingSelectUserAdapter.mList != null && massTextingSelectUserAdapter.mList.size() > 0) {
            tv_sure.setText("确定(" + massTextingSelectUserAdapter.mList.size() + ")");
            tv_sure.setVisibility(View.VISIBLE);
        } else {
            tv_sure.setText("确定");
            tv_sure.setVisibility(View.GONE);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_masstext_layout;
    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void getPatientList(int page, String search) {
        // The request is only made when the network check passes; otherwise nothing is sent and no
        // callback follows.
        if (CheckNetwork.checkNetwork2(mContext))
            baseAction.getPatientList(page, search);
    }

    @Override
    public void getPatientListSuccessful(MassTextingDto massTextingDto) {
        if (massTextingDto != null) {
            setData(massTextingDto);
        }
        // Runs even for a null result, so the pull-up footer stops after every successful
        // response.
        mRefreshLayout.finishLoadMore(true);
    }


    /**
     * Only code 1 counts as success; other codes show the server message when there is one. An
     * empty page after a search clears the rows, and any empty page shows a no-more-data toast.
     */
    private void setData(MassTextingDto manyPeoDto) {
        if (manyPeoDto.getCode() == 1) {
            if (manyPeoDto.getData() != null && manyPeoDto.getData().size() > 0) {
                if (isSearch) {
                    if (massTextingAdapter.mList != null && massTextingAdapter.mList.size() > 0) {
                        // Removing a list from itself empties it; the selection strip is emptied
                        // the same way, so a new search starts with nothing selected.
                        massTextingAdapter.mList.removeAll(massTextingAdapter.mList);
                        massTextingSelectUserAdapter.mList.removeAll(massTextingSelectUserAdapter.mList);
                        massTextingSelectUserAdapter.notifyListDataSetChanged();
                        sureNumber();
                    }
                    isSearch = false;
                }
                // Rows are appended, so without a preceding search each page extends the list.
                massTextingAdapter.loadMore(manyPeoDto.getData());
                isAllThem = false;
                title_right.setText("全选");
            } else {
                if (isSearch) {
                    massTextingAdapter.mList.clear();
                    massTextingAdapter.notifyDataSetChanged();
                }
                showToast("没有更多数据");
            }
        } else {
            if (manyPeoDto.getMsg() != null) {
                showToast(manyPeoDto.getMsg());
            }
        }
    }

    @Override
    public void SendQunMsg(String SendQunMsg) {
        // Offline sends are dropped without a message, and the screen stays open.
        if (CheckNetwork.checkNetwork2(mContext))
            baseAction.SendQunMsg(SendQunMsg);
    }

    @Override
    public void SendQunMsgSuccessful() {
        ToastUtils.show("消息发送成功");
        // Closing the screen after the toast means the selection is not kept for a second send.
        finish();
    }

    @Override
    public void onError(String msg, int id) {
        // Also stops the load-more footer so a failed page does not leave it spinning.
        showNormalToast(msg);
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            // Paired with toUnregister in onPause, so the action's registration follows the
            // screen's foreground time.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference so a later showDialog on this instance would build a fresh
        // one.
        if (massTextDialog != null) massTextDialog = null;
    }
}
