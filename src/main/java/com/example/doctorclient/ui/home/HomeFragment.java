/*
 * Shows a news list in a pull-to-refresh RecyclerView and fills it from one GET to
 * index/getDoctIndex. The news section of the reply goes to HomeNewsAdapter, together with the
 * whole parsed reply and the host's FragmentChangeListener. A fetch runs once at initialization,
 * on each pull-down, whenever the fragment becomes visible with a live login, and whenever
 * EventBus delivers one of three refresh strings. The listener is captured in onAttach(Context),
 * so it is set before any of these paths reach the adapter or onActivityResult. Lifecycle
 * callbacks also post banner-control strings on EventBus for other subscribers.
 */
package com.example.doctorclient.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.HomeAction;
import com.example.doctorclient.adapter.HomeNewsAdapter;
import com.example.doctorclient.event.BannerDto;
import com.example.doctorclient.event.DoctIndexDto;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.event.NewsDto;
import com.example.doctorclient.event.UserInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.HomeView;
import com.example.doctorclient.util.FragmentChangeListener;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends UserBaseFragment<HomeAction> implements HomeView{
    View view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_news_list)
    RecyclerView rvList;

    List<BannerDto> imagesList;
    ArrayList<HomeAskHeadDto.HomeAskHeadBean> list;

    private FragmentChangeListener mListener;
    private int page = 1;

    /**
     * setNewsData replaces the list only while this is true, and every refresh path here sets it
     * to true before fetching.
     */
    private boolean isRefresh = true;
    private HomeNewsAdapter adapter;
    /**
     * Starts empty, so a visibility change while logged out hands the adapter an empty list.
     * setNewsData later swaps in the list parsed from the reply.
     */
    private ArrayList<NewsDto> newsList = new ArrayList<>();
    @Override
    protected HomeAction initAction() {

        // The cast requires the host activity to be an RxAppCompatActivity; any other host fails
        // here with ClassCastException.
        return new HomeAction((RxAppCompatActivity) getContext(),this);
    }
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);// 加载主界面
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroy. From here on, onDoctIndex
        // receives every String posted on the default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding();
        return view;
    }

    @Override
    protected void initialize() {
        init();
        MaterialHeader header = new MaterialHeader(getContext());
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.color_20B4BC));
        loadView();
        initEvent();
        initAdapter();
        getDoctIndex();
    }

    @Override
    protected void init() {
        super.init();
    }
    private void initEvent() {
        // A pull resets page and isRefresh and refetches. The refresh header is closed once the
        // fetch completes, whether or not a reply with a news list arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getDoctIndex();
            }
        });
        // Load-more is off, so a pull-down is the only gesture that triggers a fetch.
        mRefreshLayout.setEnableLoadMore(false);//禁用上拉加载
    }

    private void initAdapter(){
        adapter = new HomeNewsAdapter(getActivity());
        rvList.setAdapter(adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    mListener.onFragmentChange(1);
                    break;
                case 2:
                    mListener.onFragmentChange(2);
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        loadDiss();
        if (isVisible) {
            if (MySp.iSLoginLive(mContext)){

                getDoctIndex();
            }else {
                adapter.setData(newsList,null,mListener);
            }

        }
    }

    @Override
    public void bannerImages() {

    }

    @Override
    public void bannerImagesSuccessful(BannerDto dto) {

    }

    @Override
    public void getAskHead() {
        // Nothing is requested while the network check fails. The -1 argument is passed through to
        // the action unchanged.
        if (CheckNetwork.checkNetwork2(mContext)){
            baseAction.getAskHead(-1);
        }
    }

    @Override
    public void getAskHeadSuccessful(HomeAskHeadDto dto) {

    }

    @Override
    public void onError(String s, int action) {

    }

    @Override
    public void onLigonError() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoctIndex(String name) {
        if (name != null && !name.isEmpty()){
            if (name .equals("RefreshData") || name .equals("NewMessage") || name.equals("InquiryFragmentRefresh")){
                isRefresh = true;
                page =1;
                getDoctIndex();
            }

        }
    }

    private void getDoctIndex() {
        // When logged out, the Cookie and token headers are sent as empty values. The client and
        // cid headers are sent in both cases.
        String coo = "",token ="";
        if (MySp.iSLoginLive(mContext)) {
            coo = MySharedPreferencesUtil.getSessionId(MyApplication.getContext());
            token = MySp.getHeadToken(MyApplication.getContext());
        }
        OkHttpUtils.get().url(WebUrlUtil.BASE_URL +"index/getDoctIndex?ver=2")
                .addHeader("Cookie", coo).addHeader("token", token)
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the progress is dismissed and the refresh header closed, and
                        // the shown list stays as it was.
                        loadDiss();
                        mRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        if (response != null && !response.isEmpty()) {
                            DoctIndexDto doctIndexDto = JSON.parseObject(response, DoctIndexDto.class);
                            // The list is updated only when the whole chain data, the_news and
                            // news is non-null. An empty body or a missing section leaves the list
                            // unchanged.
                            if (doctIndexDto != null && doctIndexDto.getData() != null && doctIndexDto.getData().getThe_news() != null && doctIndexDto.getData().getThe_news().getNews() != null ) {
                                setNewsData(doctIndexDto.getData().getThe_news().getNews(),doctIndexDto);

                            } else {
                                mRefreshLayout.finishRefresh(false);
                            }
                        } else {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
    /**
     * The cast assumes the parsed list is an ArrayList. The old list is cleared before the
     * reference is swapped, which empties the instance the adapter held. finishRefresh runs even
     * when isRefresh is false.
     */
    private void setNewsData(List<NewsDto> data,DoctIndexDto doctIndexDto) {
        if (isRefresh) {
            newsList.clear();
            newsList = (ArrayList<NewsDto>) data;
            adapter.setData(newsList,doctIndexDto,mListener);
        }

        mRefreshLayout.finishRefresh(true);
    }
    @Override
    public void getUserInfo() {
        if (CheckNetwork.checkNetwork2(mContext)){
            
            L.e("xx", "getUserInfo()");
        }
    }

    @Override
    public void getUserInfoSuccessful(UserInfoDto dto) {
        loadDiss();//加载进度条关闭
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentChangeListener) {
            mListener = (FragmentChangeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FragmentChangeListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pairs with the stop string posted in onPause, so banner autoplay follows the fragment's
        // started state.
        EventBus.getDefault().post("startBnnerAutoPlay");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The action is detached on every pause.
        baseAction.toUnregister();
        EventBus.getDefault().post("stopBnnerAutoPlay");
    }

    @Override
    public void onDestroy() {
        // The release strings are posted while this fragment is still registered, so its own
        // onDoctIndex receives and ignores them before the unregister.
        EventBus.getDefault().post("onReleaseBanner");
        EventBus.getDefault().post("BannerDataUnregister");
        EventBus.getDefault().unregister(this);
        super.onDestroy();


    }
}
