/*
 * Hosts the message screen: a tab strip whose tabs come from a string array, each backed by a
 * MessageFragment in a pager that cannot be swiped, plus a search box and a patient-label popup
 * that filter the current tab's list. Search edits and label choices both end in getdata, which
 * resets the selected child to page 1 with the current labels and query. The static Position
 * records the chosen tab and is shared across instances. When the fragment becomes visible and the
 * user is logged in, it asks the server for a pending invitation, shows an accept or reject
 * dialog, and loads patient labels if none are cached. A broadcast flag, an EventBus label event
 * and the action's registration keep the list and labels current across resume and destroy.
 */
package com.example.doctorclient.ui.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.MessageAction;
import com.example.doctorclient.event.LabelDto;
import com.example.doctorclient.event.LabelInfo;
import com.example.doctorclient.event.MessageDto;
import com.example.doctorclient.event.MessageListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.MessageView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.cusview.WarpLinearLayout;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.LogoutDialog;
import com.example.doctorclient.util.dialog.PatentLabelSearchPopup;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MessageView for its MessageAction; several view callbacks are left empty because
 * each tab's list is loaded inside its own MessageFragment.
 */
public class MessageListFragment extends UserBaseFragment<MessageAction> implements MessageView {

    @BindView(R.id.ts_messagelist_tab)
    QMUITabSegment tabSegment;

    @BindView(R.id.tab_viwe1)
    TextView tab_viwe1;

    @BindView(R.id.tab_viwe2)
    TextView tab_viwe2;

    @BindView(R.id.tab_viwe3)
    TextView tab_viwe3;

    @BindView(R.id.tab_viwe4)
    TextView tab_viwe4;

    @BindView(R.id.tv_number2)
    TextView tv_number2;

    @BindView(R.id.tv_number3)
    TextView tv_number3;

    @BindView(R.id.vp_home_page)
    CustomViewPager viewPager;

    @BindView(R.id.messagelist_search)
    TextView messagelist_search;

    @BindView(R.id.ll_messagelist_search)
    LinearLayout ll_messagelist_search;

    @BindView(R.id.view_back_alpha)
    View view_back_alpha;

    @BindView(R.id.wl_tabel)
    WarpLinearLayout wl_tabel_details;

    @BindView(R.id.messagelist_search_editor)
    EditText messagelist_search_editor;

    /**
     * Holds the four tab labels in tab-index order, so setTabView can highlight a label by the
     * index the tab segment reports.
     */
    ArrayList<TextView> tabView = new ArrayList<>();


    /**
     * Replaced in initTabAndPager by a list built from the string array; its size sets the number
     * of tabs, child fragments and offscreen pages.
     */
    List<String> tabTypeList = new ArrayList<>();
    MyFragmentPagerAdapter fragmentPagerAdapter;
    ArrayList<Fragment> fragments;

    /**
     * Static, so the selected tab index outlives a recreated fragment and is shared by all
     * instances. It picks the pager's first page and the child that getdata and
     * onFragmentVisibleChange load.
     */
    public static int Position = 0;

    private PatentLabelSearchPopup mPatentLabelSearchPopup;

    /**
     * Label names chosen in the popup. getdata hands this same list object to the child fragment,
     * so the child sees later clears and additions made here.
     */
    public ArrayList<String> labels = new ArrayList<>();

    /**
     * Label records from the server. An empty list triggers a reload when the fragment becomes
     * visible, and the list feeds both the popup's data and the chips built in
     * PatentLabelSearchPopup.
     */
    private ArrayList<LabelInfo> labelsData = new ArrayList<>();

    View view;

    @Override
    protected MessageAction initAction() {
        return new MessageAction((RxAppCompatActivity) getActivity(), this);
    }


    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // Context and activity are saved here, before any view exists, because the receiver
        // registration below and the later popup and dialog construction use mContext.
        this.mContext = getContext();
        this.mActivity = mActivity;
        // The receiver only sets a flag and the reload waits for onResume, so a broadcast that
        // arrives while the screen is in the background causes one refresh when it returns.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isrefresh = true;
            }
        };
        // Registered as not exported, so it receives "refreshMessageList" broadcasts only from
        // this app; onDestroy unregisters it.
        ContextCompat.registerReceiver(mContext, receiver, new IntentFilter("refreshMessageList"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_messagelist, container, false);
        ButterKnife.bind(this, view);
        // Registered here but unregistered in onDestroy, so a second onCreateView on the same
        // instance keeps the registration it already has.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding();
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, the status bar is recoloured through
        // MainActivity, so the host activity must be a MainActivity or the cast throws. The
        // current tab's list then reloads with an empty query.
        if (isVisible) {
            ((MainActivity) getActivity()).changeStatusBar(false, R.color.color_20B4BC);
            ((MessageFragment) fragments.get(Position)).getMessageList("");
            if (MySp.iSLoginLive(mContext)) {
                getAccept();
                // Labels are fetched here only while the cache is empty; later label changes
                // arrive through the EventBus event handled in OperationLabelSuccessful.
                if (labelsData != null && labelsData.size() == 0) {
                    patientLable();
                }
            }

        }
    }

    @Override
    protected void initialize() {
        init();
    }

    @Override
    protected void init() {
        // tabView is filled before the tab listener is attached so that setTabView can index it.
        // The pager and its children are created before any listener that calls getdata is added.
        super.init();
        tabView.add(tab_viwe1);
        tabView.add(tab_viwe2);
        tabView.add(tab_viwe3);
        tabView.add(tab_viwe4);
        initTabAndPager();
        initPatentLabelSearchPopup();
        messagelist_search_editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit, including every typed character, runs a new page-1 query on the
                // selected tab with the full text of the editor.
                getdata(editable.toString());
            }
        });
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The highlight is drawn on the separate TextViews because initTabAndPager sets
                // the segment's own colours to transparent. Position is updated too, so later
                // loads target this tab.
                setTabView(index);
                Position = index;
                L.e("lgh", "onTabSelected" + index);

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

    }

    /**
     * Sets the selected child to a first-page refresh and gives it the shared label list before
     * asking it to load, so a new query or label filter starts from page 1 instead of following
     * the previous page. For example, after scrolling to page 3 and typing a letter, the child
     * restarts at page 1.
     */
    private void getdata(String temp) {
        MessageFragment fragment = (MessageFragment) fragments.get(Position);
        fragment.isRefresh = true;
        fragment.page = 1;
        fragment.labels = labels;
        fragment.getMessageList(temp);

    }

    @OnClick({R.id.ll_articles, R.id.ll_table_inquiry, R.id.ll_mass_texting, R.id.ll_tags, R.id.messagelist_search})
    void OnClick(View v) {
        // The intent stays null for the search button and any other id; those cases start no
        // activity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_mass_texting:
                intent = new Intent(getContext(), SelectPatientActivity.class);
                intent.putExtra("type", "message");
                break;
            case R.id.ll_table_inquiry:
                intent = new Intent(getContext(), WebActivity.class);
                // Both web entries open a page under WebUrlUtil.BASE_URL in WebActivity with the
                // isToken extra set to true.
                intent.putExtra("url", WebUrlUtil.BASE_URL + "DOC/news/quiz_sheet2.html?url=news.html&app=1");
                intent.putExtra("isToken", true);
                break;
            case R.id.ll_articles:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", WebUrlUtil.BASE_URL + "DOC/news/article2.html?url=news.html&app=1");
                intent.putExtra("isToken", true);
                break;
            case R.id.ll_tags:
                intent = new Intent(getContext(), PatientLabelActivity.class);
                break;
            case R.id.messagelist_search:
                // The popup is not opened here. The line-change callback set in
                // initPatentLabelSearchPopup opens it, and only while this flag is true.
                isPatiensSearch = true;
                PatentLabelSearchPopup();
                break;
            default:
                break;
        }

        if (intent != null) {
            getContext().startActivity(intent);
        }
    }

    /**
     * For pos 2, tab_viwe3 gets white text on the rounded yellow background and the other three
     * get grey text with no background. A pos outside 0 to 3 leaves all four plain.
     */
    private void setTabView(int pos) {
        for (int i = 0; i < tabView.size(); i++) {
            if (i == pos) {
                tabView.get(i).setTextColor(getResources().getColor(R.color.white));
                tabView.get(i).setBackground(getResources().getDrawable(R.drawable.shape_yellow_radius25));
            } else {
                tabView.get(i).setTextColor(getResources().getColor(R.color.text_9FA0A0));
                tabView.get(i).setBackground(null);
            }
        }
    }


    /**
     * 初始化及联
     */
    private void initTabAndPager() {
        // The string array decides the tab count and titles. Each title and its index go to
        // MessageFragment.newInstance, so child i serves tab i.
        tabTypeList = Arrays.asList(getResources().getStringArray(R.array.messge_type_list));
        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.transparent));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.transparent));
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTypeList.size(); i++) {
            fragments.add(MessageFragment.newInstance(tabTypeList.get(i), i));
            tabSegment.addTab(new QMUITabSegment.Tab(tabTypeList.get(i)));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // With paging disabled, pages change only through the tab segment.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(Position, false);
        // A limit equal to the tab count keeps every child page retained instead of destroying it
        // when off screen.
        viewPager.setOffscreenPageLimit(tabTypeList.size());
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Passing false keeps the tabs added above instead of taking titles from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * 病人标签列表
     */
    private void initPatentLabelSearchPopup() {
        // Outside-touchable plus focusable lets a tap outside dismiss the popup, which runs the
        // dismiss listener set below.
        mPatentLabelSearchPopup = new PatentLabelSearchPopup(mContext);
        mPatentLabelSearchPopup.setOutsideTouchable(true);
        mPatentLabelSearchPopup.setFocusable(true);
        wl_tabel_details.setOnWrpLinearChangeClick(new WarpLinearLayout.OnWrpLinearChangeClick() {
            @Override
            public void change(int line) {
                // isSerchPopup starts false and becomes true after the first callback, so the
                // first line-change notification never opens the popup. Later notifications open
                // it only during a search started from the search button, passing the layout's
                // line value to the popup.
                if (isSerchPopup && isPatiensSearch) {
                    mPatentLabelSearchPopup.setLine(line);
                    mPatentLabelSearchPopup.showAsDropDown(ll_messagelist_search);
                }
                isSerchPopup = true;
            }
        });
        // Dismissal ends search mode and hides the back overlay shown in PatentLabelSearchPopup,
        // so later layout changes do not reopen the popup.
        mPatentLabelSearchPopup.setOnDismissListener(() -> {
            isPatiensSearch = false;
            view_back_alpha.setVisibility(View.GONE);
        });

        mPatentLabelSearchPopup.setListener(new PatentLabelSearchPopup.OnSearchLabelClickListener() {
            @Override
            public void OnClick(ArrayList<String> list) {
                // The popup's selection replaces the previous one: labels is emptied and then
                // refilled from the list, so an empty list clears the filter before the search
                // reruns with the current editor text.
                if (labels.size() > 0) {
                    labels.clear();
                }
                if (list.size() > 0) {
                    labels.addAll(list);
                }
                getdata(messagelist_search_editor.getText().toString());
            }
        });
    }

    //判断Popup是否初次弹出
    boolean isSerchPopup = false;

    /**
     * True only between a tap on the search button and the popup's dismissal.
     */
    boolean isPatiensSearch = false;


    /**
     * Each call rebuilds one chip per label from labelsData after removing the previous chips,
     * then shows the overlay. With an empty list the overlay still shows but no chips are added.
     */
    public void PatentLabelSearchPopup() {
        if (labelsData != null) {
            wl_tabel_details.removeAllViews();
            for (int i = 0; i < labelsData.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_textview_layout, null);
                TextView textView = view.findViewById(R.id.item_textview);
                LabelInfo labelInfo = labelsData.get(i);
                textView.setTextColor(mContext.getResources().getColor(R.color.transparent));
                textView.setText(labelInfo.getName());
                wl_tabel_details.addView(view);
            }
            view_back_alpha.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Left empty because each MessageFragment loads and shows its own list.
     */
    @Override
    public void getMessageListSuccessful(MessageListDto dto) {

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


    /**
     * When the action reports a login failure, any loading indicator closes and LoginActivity
     * opens without finishing this screen.
     */
    @Override
    public void isLoginError() {
        loadDiss();
        jumpActivityNotFinish(mContext, LoginActivity.class);

    }

    @Override
    public void onError(String code, int tag) {
    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void getMessageList(String searchKey) {
        // Picks the child by the pager's current item rather than by Position and reloads it with
        // an empty query, so text in the search box is not applied.
        MessageFragment fragment = (MessageFragment) fragmentPagerAdapter.getItem(viewPager.getCurrentItem());
        fragment.getMessageList("");
    }

    @Override
    public void patientLable() {
        baseAction.patientLable();
    }


    /**
     * A non-empty data list replaces the cache, an empty one clears it, and a null dto or null
     * data leaves it unchanged. The popup then receives the cache in every case.
     */
    @Override
    public void patientLableSuccessful(LabelDto dto) {
        if (dto != null) {
            if (dto.getData() != null) {
                if (dto.getData().size() > 0) {
                    labelsData = dto.getData();
                } else {
                    if (labelsData.size() > 0) {
                        labelsData.clear();
                    }
                }
            }
        }
        mPatentLabelSearchPopup.setData(labelsData);
    }

    /**
     * Set by the broadcast receiver and cleared in onResume after one reload.
     */
    private boolean isrefresh = false;
    BroadcastReceiver receiver;

    @Override
    public void onResume() {
        super.onResume();
        // toRegister runs on every resume and is paired with unregister in onDestroy.
        if (baseAction != null) {
            baseAction.toRegister();
        }
        // The flag is cleared after the reload so that one broadcast gives one reload.
        if (isrefresh) {
            getMessageList("");
            isrefresh = false;
        }
    }


    /**
     * Sends the session cookie, token, client tag and device id. A response with code 1 and a
     * non-empty data object opens a dialog whose two buttons send that object's id back as accept
     * or reject. Network errors and any other response are ignored without notice.
     */
    private void getAccept() {
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/q1/corps/get_accept")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject jsonObjectResponse = JSON.parseObject(response);
                            if (jsonObjectResponse.getIntValue("code") == 1 && jsonObjectResponse.getString("data") != null) {
                                // The data field is read as a string and parsed again, so it must
                                // itself hold a JSON object; an empty object shows no dialog.
                                JSONObject data = JSON.parseObject(jsonObjectResponse.getString("data"));
                                if (data != null && !data.isEmpty()) {
                                    LogoutDialog logoutDialog = new LogoutDialog(mContext, R.style.MY_AlertDialog);
                                    logoutDialog.setOnClickListener(new LogoutDialog.OnClickListener() {
                                        @Override
                                        public void confirm() {
                                            responseAccept(true, data.getString("id"));
                                            logoutDialog.dismiss();
                                        }

                                        @Override
                                        public void cancel() {
                                            responseAccept(false, data.getString("id"));
                                        }
                                    });
                                    logoutDialog.show();
                                    logoutDialog.setTitle(data.getString("title"));
                                    logoutDialog.setCancelText("拒绝");
                                    logoutDialog.setConfirmText("接受");
                                }
                            }
                        }
                    }
                });
    }


    /**
     * type picks the endpoint: true calls accept and false calls not_accept, each with the
     * invitation id as corps_id and the same headers as getAccept. A code of 1 shows a toast that
     * matches the choice, other codes show nothing, and a network error shows a short error toast.
     */
    private void responseAccept(boolean type, String id) {
        String url;
        if (type) {
            url = "api/q1/corps/accept?corps_id=";
        } else {
            url = "api/q1/corps/not_accept?corps_id=";
        }
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + url + id)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject object = JSON.parseObject(response);
                            if (object.getIntValue("code") == 1) {
                                if (type) {
                                    ToastUtils.showShort("已接收邀请");
                                } else {
                                    ToastUtils.showShort("已拒绝邀请");
                                }

                            }
                        }

                    }
                });
    }


    /**
     * EventBus delivers every posted String here on the main thread; only the exact text
     * "OperationLabelClassSuccessful" reloads the patient labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OperationLabelSuccessful(String message) {
        if (message != null && !message.isEmpty() && message.equals("OperationLabelClassSuccessful")) {
            patientLable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was created in onAttach and is unregistered from the same mContext it was
        // registered with.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        if (baseAction != null) {
            baseAction.unregister();
        }
        // The unregister call here pairs with the single registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
