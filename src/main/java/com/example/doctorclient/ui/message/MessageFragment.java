/*
 * Shows one tab of the consultation list and pages through it. getMessageList and the load-more
 * listener set isRefresh and page, then call load. load turns the search key, the labels list and
 * the tab index into a JSON body and passes it to MessageAction.findAskchatheads. The answer comes
 * back through getMessageListSuccessful or onError. A successful answer either replaces the rows
 * or appends them, and also writes the waiting and ongoing counts into the parent
 * MessageListFragment. A failed or empty load-more rolls page back by one so the same page can be
 * requested again.
 */
package com.example.doctorclient.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.MessageAction;
import com.example.doctorclient.adapter.MessageListAdapter;
import com.example.doctorclient.event.LabelDto;
import com.example.doctorclient.event.MessageDto;
import com.example.doctorclient.event.MessageListDto;
import com.example.doctorclient.event.PostAskchatheadBean;
import com.example.doctorclient.ui.impl.MessageView;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * 问诊消息列表的一页：index 0 全部，1 待接诊，2 进行中，3 已结束；按姓名和患者标签筛选，下拉刷新、上拉加载
 */
public class MessageFragment extends UserBaseFragment<MessageAction> implements MessageView {
    /**
     * Sent as the page size of every request.
     */
    private static final int PAGE_SIZE = 10;

    RefreshLayout mRefreshLayout;
    RecyclerView recyclerView;

    /**
     * True makes the next answer replace the rows; false makes it append them. getMessageList sets
     * it to true and the load-more listener sets it to false, and both the success and the error
     * callbacks read it.
     */
    public boolean isRefresh = true;
    /**
     * 1-based page number of the last request.
     */
    public int page = 1;
    /**
     * Sent as "lables" in every request. Nothing in this class adds to it, and each load reads its
     * current contents.
     */
    public ArrayList<String> labels = new ArrayList<>();

    /**
     * Tab number from the arguments, in the range 0 to 3; load sends it as ask_flag = index - 1.
     */
    private int index;
    private String searchKey = "";
    private MessageListAdapter adapter;

    /**
     * Only "index" is read back in this class; "title" is stored but not used here.
     */
    public static MessageFragment newInstance(String title, int index) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MessageAction initAction() {
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        return new MessageAction((RxAppCompatActivity) getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        mContext = getContext();
        mActivity = getActivity();
        ButterKnife.bind(this, view);
        // binding() runs only after view, mContext and mActivity are set, because initialize uses
        // mContext and the views.
        binding();
        return view;
    }

    @Override
    protected void initialize() {
        // Without arguments the tab falls back to 0 and sends no ask_flag.
        index = getArguments() != null ? getArguments().getInt("index") : 0;
        adapter = new MessageListAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The row object comes from the adapter's own list at the clicked position.
        adapter.setOnItemClickListener((parent, itemView, position, id) -> openChat(adapter.mList.get(position)));
        // Pull-to-refresh reloads page 1 with the last search key.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getMessageList(searchKey));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // page is raised before the request; onError or an empty answer lowers it again.
            page++;
            load();
        });
        getMessageList(searchKey);
    }

    /**
     * 待接诊的问诊先去问诊详情接诊，其余进入聊天
     */
    private void openChat(MessageListDto.DataBean model) {
        Intent intent;
        // Per the class Javadoc, ask_flag 0 means "waiting"; such a consultation goes to the
        // detail screen with isAccepts set so the doctor can accept it there.
        if (model.getAsk_flag() == 0) {
            intent = new Intent(mContext, InquiryDetailsActivity.class);
            intent.putExtra("askFlag", model.getAsk_flag());
            intent.putExtra("iuid", model.getAskid());
            intent.putExtra("session_id", model.getSession_id());
            intent.putExtra("isAccepts", true);
        } else {
            intent = new Intent(mContext, MessageDetailActivity.class);
            intent.putExtra("touserId", model.getTouserid());
            intent.putExtra("userId", model.getUserid());
            intent.putExtra("askId", model.getAskid());
            intent.putExtra("touserName", model.getTo_user_name());
            intent.putExtra("patientid", model.getPatientid());
            intent.putExtra("session_id", model.getSession_id());
        }
        startActivity(intent);
    }

    /**
     * 第一页：搜索、筛选或刷新都从头加载
     */
    @Override
    public void getMessageList(String searchKey) {
        // A null key is stored as "", so the request never carries a null name.
        this.searchKey = searchKey == null ? "" : searchKey;
        isRefresh = true;
        page = 1;
        load();
    }

    private void load() {
        // Called by the list screen before this page has its view: the page loads once it is made.
        if (baseAction == null || !MySp.iSLoginLive(mContext)) {
            return;
        }
        PostAskchatheadBean bean = new PostAskchatheadBean();
        bean.setName(this.searchKey);
        bean.setH5ORDOC(1);
        bean.setLables(labels);
        bean.setPage(page);
        bean.setSize(PAGE_SIZE);
        // The bean is converted to a JSONObject so an extra ask_flag key can be added that the
        // bean does not carry.
        JSONObject body = (JSONObject) JSON.toJSON(bean);
        // Example: tab 2 sends ask_flag 1, while tab 0 sends no ask_flag and lists every state.
        if (index > 0) {
            body.put("ask_flag", index - 1);
        }
        baseAction.findAskchatheads(body.toJSONString());
    }

    @Override
    public void getMessageListSuccessful(MessageListDto dto) {
        // Both are finished whichever gesture started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null data field is treated as an empty page.
        ArrayList<MessageListDto.DataBean> data = dto.getData() == null ? new ArrayList<>() : dto.getData();
        if (isRefresh) {
            adapter.refresh(data);
        } else if (data.isEmpty()) {
            page--;
            showToast("没有更多数据");
        } else {
            adapter.loadMore(data);
        }
        // Only tv_number2 is null-checked before both badges are written; a count of 0 leaves its
        // badge blank.
        Fragment parent = getParentFragment();
        if (parent instanceof MessageListFragment && ((MessageListFragment) parent).tv_number2 != null) {
            ((MessageListFragment) parent).tv_number2.setText(dto.getWait_num() > 0 ? String.valueOf(dto.getWait_num()) : "");
            ((MessageListFragment) parent).tv_number3.setText(dto.getGoing_num() > 0 ? String.valueOf(dto.getGoing_num()) : "");
        }
    }

    @Override
    public void onError(String msg, int code) {
        // mRefreshLayout is checked for null before the spinners are stopped.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // Only a failed load-more rolls page back; a refresh already starts from 1.
        if (!isRefresh) {
            page--;
        }
        // The toast is skipped when the message is empty or the fragment is detached.
        if (msg != null && !msg.isEmpty() && getContext() != null) {
            showToast(msg);
        }
    }

    /**
     * The remaining MessageView callbacks have no work to do on this screen.
     */
    @Override
    public void onLigonError() {
    }

    @Override
    public void isLogin() {
    }

    @Override
    public void isLoginSuccessful() {
    }

    @Override
    public void getMessage(MessageDto dto) {
    }

    @Override
    public void isLoginError() {
    }

    @Override
    public void patientLable() {
    }

    @Override
    public void patientLableSuccessful(LabelDto dto) {
    }
}
