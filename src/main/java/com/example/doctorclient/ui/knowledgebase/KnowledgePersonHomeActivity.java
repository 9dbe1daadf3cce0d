/*
 * Shows another user's public profile page: the user's id, name and portrait come in through the
 * launching Intent and are displayed at once, then the action fetches a fresh profile by id and
 * the success callback updates the portrait and the follow button. Below the header, a two-page
 * pager holds a dynamics fragment and a comments fragment, both built for the same user id. The
 * follow button needs a login and sends the opposite of the current follow state. EventBus is
 * registered in onCreate and unregistered in onDestroy. A string event is posted after a follow
 * change, and the profile reloads when "userFavDetailsSuccessful" arrives.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.KnowledgePersionHomeAction;
import com.example.doctorclient.event.PersionHemoDto;
import com.example.doctorclient.event.PersionHemoInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.KnowledgePersonHomeView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.ResUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgePersonHomeActivity extends UserBaseActivity<KnowledgePersionHomeAction> implements KnowledgePersonHomeView{
 
    @Override
    protected KnowledgePersionHomeAction initAction() {
        return new KnowledgePersionHomeAction(this, this);
    }

    @BindView(R.id.ig_back)
    ImageView ig_back;
    @BindView(R.id.ts_knowledgbase_tab)
    QMUITabSegment tabSegment;
    @BindView(R.id.vp_knowledgbase_page)
    CustomViewPager viewPager;
    @BindView(R.id.iv_portrait)
    RoundImageView iv_portrait;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_the_attention)
    TextView tv_the_attention;
    /**
     * Fragment order must match the order of the tabs added in initTabAndPager, because tab index
     * N selects page N.
     */
    ArrayList<Fragment> fragments;
    MyFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * These start as empty strings, but init overwrites them with getStringExtra, which returns
     * null when an extra is missing, so later code checks for null.
     */
    private String userid="";
    private String userName="";
    private String userPortrait="";
    /**
     * setFocusView treats any value other than 1 the same as 0.
     */
    private int foucs_flag=0;//0,未关注，1，已关注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A WeakReference is stored, so the activity stack alone does not keep this finished
        // activity in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));

        // EventBus register requires at least one @Subscribe method, which
        // userFavDetailsSuccessful supplies; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (baseAction != null) {
            // Paired with toUnregister in onDestroy; both calls are skipped if no action exists.
            baseAction.toRegister();
        }

        binding();

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.navigationBarWithKitkatEnable(false)
            .statusBarDarkFont(true)
            .addTag("KnowledgePersonHomeActivity")
            .init();
    }

    @Override
    public void onError(String error,int faild_flag) {

    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        userid = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userPortrait = getIntent().getStringExtra("userPortrait");

        // Shows the Intent values right away; the fetched profile may later replace the portrait.
        setUserPortrait();
        tv_user_name.setText(userName);

        ig_back.setOnClickListener(v->{
            finish();
        });

        userByuseridClass();
        // The pager is built after userid is read, so the fragments get the Intent's id, not the
        // one returned by the profile request.
        initTabAndPager();
    }


    /**
     * An address containing "http" is used as is; anything else is treated as a relative path,
     * e.g. "a/b.png" loads IMG_URL + "a/b.png".
     */
    private void setUserPortrait(){
        String thesehead_uriin = userPortrait;
        if (userPortrait != null&&userPortrait.contains("http"))
        {
            thesehead_uriin = userPortrait;
        }
        else
        {
            thesehead_uriin = WebUrlUtil.IMG_URL+userPortrait;
        }

        // The loaded drawable is set on iv_portrait by hand in onResourceReady, and the default
        // icon is configured for a failed load.
        Glide.with(mContext)
                .load(thesehead_uriin)
                .centerCrop()
                .placeholder(R.drawable.ic_default_icon)
                .error(R.drawable.ic_default_icon)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_portrait.setImageDrawable(resource);
                    }
                });
    }

    @OnClick({R.id.tv_the_attention})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_the_attention:
                if (MySp.iSLoginLive(mContext)){
                    // Sends the opposite of the current state: foucs_flag 0 sends true (follow), 1
                    // sends false (unfollow).
                    userFav(foucs_flag!=1,"用户",userid,userName,userPortrait);
                }
                else {
                    showDialog();
                }

                break;

        }
    }

    /**
     * The positive button opens LoginActivity without finishing this screen; the negative button
     * only closes the dialog.
     */
    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您还没登录");

        builder.setPositiveButton("去登录", (dialog, which) -> {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        });

        builder.setNegativeButton("取消", (dialog, which) -> {

        });

        builder.show();
    }

    private void initTabAndPager() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.black));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.color_38a234));
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);

        fragments = new ArrayList<>();

        // Page 0 is the dynamics list and page 1 the comments list, each tied to the same tab
        // index.
        fragments.add(KnowledgeDynamicStateFragment.newInstance(userid));
        tabSegment.addTab(new QMUITabSegment.Tab("动态"));
        fragments.add(KnowledgeCommentaryFragment.newInstance(userid));
        tabSegment.addTab(new QMUITabSegment.Tab("评论"));



        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(0, false);
        // With a limit of 2 and only two pages, both fragments stay alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(2);


        // scrollable tab mode
        tabSegment.setMode(0);
        // Passing false keeps the tabs added above instead of taking titles from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);


    }




    @Override
    public void userByuseridClass() {
        // Does nothing when offline or when the id is null or empty, so the header keeps the
        // Intent values.
        if (CheckNetwork.checkNetwork2(mContext)){
            if (userid!=null&&!userid.isEmpty()){
                baseAction.userByuseridClass(userid);
            }

        }
    }

    @Override
    public void userByuseridClassSuccessful(PersionHemoDto persionHemoDto) {


        // Each field is overwritten only when the reply has a non-null value, so Intent values
        // survive partial data; the follow flag is always taken from the reply.
        if (persionHemoDto!=null){
            PersionHemoInfo persionHemoDtoData=persionHemoDto.getData();
            if (persionHemoDtoData!=null){
                if (persionHemoDtoData.getId()!=null){
                    userid = persionHemoDtoData.getId();
                }
                if (persionHemoDtoData.getNicename()!=null){
                    userName = persionHemoDtoData.getNicename();
                }
                if (persionHemoDtoData.getNiceImg()!=null){
                    userPortrait = persionHemoDtoData.getNiceImg();
                }
                foucs_flag = persionHemoDtoData.getFoucs_flag();

                setUserPortrait();
                setFocusView(foucs_flag);//设置关注icon

            }
        }
    }

    @Override
    public void userFav(boolean is_foucs, String user_type, String user_id, String user_nicename, String user_img) {
        if (CheckNetwork.checkNetwork2(mContext)){
            // Only null is rejected here; an empty id is still sent.
            if (user_id!=null){
                baseAction.userfav(is_foucs,user_type, user_id, user_nicename, user_img);

            }

        }
    }

    @Override
    public void userFavSuccessful(int foucs_flag) {
        // The server's flag is stored so the next tap sends the opposite request.
        this.foucs_flag = foucs_flag;

        setFocusView(foucs_flag);
        //关注成功
        EventBus.getDefault().post("userFavPersionSuccessful");
    }

    private void setFocusView(int foucs_flag){
        if (foucs_flag==1){
            tv_the_attention.setText("已关注");
            tv_the_attention.setTextColor(getColor(R.color.gray_8585));
            tv_the_attention.setBackground(getResources().getDrawable(R.drawable.shape_gray_radius10));
        }
        else {
            tv_the_attention.setText("关注");
            tv_the_attention.setTextColor(getColor(R.color.white));
            tv_the_attention.setBackground(getResources().getDrawable(R.drawable.shape_green_radius6_btn));
        }
    }


    /**
     * Receives every String posted on the default bus, including this class's own
     * "userFavPersionSuccessful", which the equals check ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userFavDetailsSuccessful(String resultStr) {
        if (resultStr!=null&&!resultStr.isEmpty()&&resultStr.equals("userFavDetailsSuccessful")){
            userByuseridClass();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_knowledge_personalhomepage_layout;
    }

    @Override
    public void onLigonError() {

    }


}
