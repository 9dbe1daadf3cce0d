/*
 * Shows the doctor's header and a list of rows, and routes each row tap to its screen. The header
 * first comes from the stored login (setUserView). Each time the fragment becomes visible while
 * logged in, QuestionSettingAction fetches user info. The reply fills the name, a level/hospital
 * line and the avatar. It also caches the audit flag, fee and ask time that are passed to
 * UserInfo1Activity and SettingActivity. An EventBus "userLogout" string resets the header and the
 * cache. The view field is nulled in onDestroyView, and the late callbacks check it before
 * touching widgets.
 */
package com.example.doctorclient.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.QuestionSettingAction;
import com.example.doctorclient.event.DocMvAndUserInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.impl.QuestionSettingView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.mine.healthmanagement.PatientListActivity;
import com.example.doctorclient.ui.mine.income.IncomeActivity;
import com.example.doctorclient.ui.mine.inquiry.MyInquiryActivity;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的: the logged-in doctor's avatar and name, and one row per personal screen. Logged out, the
 * header asks to log in and every row opens the login screen.
 */
public class MineFragment extends UserBaseFragment<QuestionSettingAction> implements QuestionSettingView, View.OnClickListener {

    /**
     * Null after onDestroyView; the reply handler, the image target and the logout event check it
     * before touching widgets.
     */
    View view;
    RoundImageView iv_mine_avatar;
    TextView tv_mine_name;
    TextView tv_mine_info;

    /**
     * Every id is looked up in fragment_mine, and setOnClickListener is called on the result with
     * no null check, so each id must exist in that layout. Each one has a case in onClick.
     */
    private static final int[] ROW_IDS = {R.id.ll_mine_user, R.id.ll_mine_homepage, R.id.ll_mine_userinfo,
            R.id.ll_mine_collect, R.id.ll_mine_fav, R.id.ll_mine_publish, R.id.ll_mine_team, R.id.ll_mine_income, R.id.ll_mine_invite_patient,
            R.id.ll_mine_invite_doctor, R.id.ll_mine_invite_code, R.id.ll_mine_inquiry, R.id.ll_mine_patient, R.id.ll_mine_evaluation,
            R.id.ll_mine_feedback, R.id.ll_mine_bind_mobile, R.id.ll_mine_agreement, R.id.ll_mine_setting};

    /**
     * From the last user-info reply: the audit state for UserInfo1Activity and the consultation fee
     * and length for SettingActivity; hasUserInfo stays false until a reply arrives.
     */
    private boolean hasUserInfo;
    private int showFlag;
    private double factPrice;
    private long askTime;

    @Override
    protected QuestionSettingAction initAction() {
        // The host activity must be an RxAppCompatActivity, or this cast throws.
        return new QuestionSettingAction((RxAppCompatActivity) getActivity(), this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        iv_mine_avatar = view.findViewById(R.id.iv_mine_avatar);
        tv_mine_name = view.findViewById(R.id.tv_mine_name);
        tv_mine_info = view.findViewById(R.id.tv_mine_info);
        // One listener serves all the rows; onClick tells them apart by view id.
        for (int id : ROW_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Registering an already registered subscriber makes EventBus throw. When the view is
        // created again, this instance is still registered, because unregister only happens in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding();
        return view;
    }

    @Override
    protected void initialize() {
        init();
    }

    @Override
    protected void init() {
        super.init();
        setUserView();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the fragment becomes visible, the status bar colour and the header are set
        // from what is stored, and only a logged-in user triggers a network refresh.
        if (isVisible) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).changeStatusBar(false, R.color.color_20B4BC);
            }
            setUserView();
            if (MySp.iSLoginLive(mContext)) {
                getUserInfo();
            }
        }
    }

    /**
     * The header from what is stored: the name saved at login, or the logged-out prompt.
     */
    private void setUserView() {
        if (MySp.iSLoginLive(mContext)) {
            String name = MySp.getRoogUserName(mContext);
            // A null or empty stored name shows the placeholder "医生".
            tv_mine_name.setText(name == null || name.isEmpty() ? "医生" : name);
            // Once a reply has filled the info line, later calls keep it, so the line does not
            // blank out every time the fragment is shown.
            if (!hasUserInfo) {
                tv_mine_info.setText("");
            }
        } else {
            setLogoutView();
        }
    }

    private void setLogoutView() {
        // Clearing hasUserInfo stops the fee and time extras going to SettingActivity, and zeroing
        // showFlag stops a stale audit state going to UserInfo1Activity.
        hasUserInfo = false;
        showFlag = 0;
        factPrice = 0;
        askTime = 0;
        tv_mine_name.setText("点击登录");
        tv_mine_info.setText("登录后查看个人信息");
        iv_mine_avatar.setImageResource(R.mipmap.doctor_img_nolog);
    }

    @Override
    public void getUserInfo() {
        baseAction.getUserInfo();
    }

    @Override
    public void getUserInfoSuccessful(DocMvAndUserInfoDto updata) {
        // A reply kept from before a logout is ignored.
        if (view == null || !MySp.iSLoginLive(mContext) || updata == null || updata.getData() == null) {
            return;
        }
        DocMvAndUserInfoDto.DataBean data = updata.getData();
        hasUserInfo = true;
        // The casts drop any fractional part; for example, an ask time of 30.0 becomes 30.
        showFlag = (int) data.getShow_flag();
        factPrice = data.getFact_price();
        askTime = (long) data.getAsk_timelen();
        // An empty or missing server name keeps the name that setUserView put in from storage.
        if (data.getDocName() != null && !data.getDocName().isEmpty()) {
            tv_mine_name.setText(data.getDocName());
        }
        StringBuilder info = new StringBuilder();
        // Level and hospital are joined by two spaces, only when both are present. For example,
        // "主任医师" plus a hospital gives "主任医师  <hospital>"; with no level, the hospital stands
        // alone.
        if (data.getThe_level() != null) {
            info.append(data.getThe_level());
        }
        if (data.getHospital() != null && !data.getHospital().isEmpty()) {
            info.append(info.length() > 0 ? "  " : "").append(data.getHospital());
        }
        tv_mine_info.setText(info.toString());
        String img = data.getNiceImg();
        if (img != null && !img.isEmpty()) {
            // A path containing "http" is loaded as it is; any other path has IMG_URL put in front
            // of it.
            Glide.with(mContext)
                    .load(img.contains("http") ? img : WebUrlUtil.IMG_URL + img)
                    .centerCrop()
                    .placeholder(R.mipmap.doctor_img_nolog).error(R.mipmap.doctor_img_nolog)
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The image load can finish after onDestroyView, so the avatar is set
                            // only while the view still exists.
                            if (view != null) {
                                iv_mine_avatar.setImageDrawable(resource);
                            }
                        }
                    });
        }
    }

    @Override
    public void onError(String message, int code) {
    }

    @Override
    public void onLigonError() {
        jumpActivityNotFinish(mContext, LoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Logged out, every row goes to login before the switch runs, so no cached value is ever
        // sent.
        if (!MySp.iSLoginLive(mContext)) {
            jumpActivityNotFinish(mContext, LoginActivity.class);
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_mine_user:
            case R.id.ll_mine_userinfo:
                intent = new Intent(mContext, UserInfo1Activity.class);
                // 0 if no reply has arrived since login or since the last logout.
                intent.putExtra("show_flag", showFlag);
                break;
            case R.id.ll_mine_homepage:
                intent = new Intent(mContext, HomePageActivity.class);
                break;
            case R.id.ll_mine_collect:
                intent = new Intent(mContext, CollectActivity.class);
                break;
            case R.id.ll_mine_fav:
                intent = new Intent(mContext, FavListActivity.class);
                break;
            case R.id.ll_mine_publish:
                intent = new Intent(mContext, PublishActivity.class);
                break;
            case R.id.ll_mine_team:
                intent = new Intent(mContext, MyDoctorTeamActivity.class);
                break;
            case R.id.ll_mine_income:
                intent = new Intent(mContext, IncomeActivity.class);
                break;
            case R.id.ll_mine_invite_code:
                intent = new Intent(mContext, InvitationActivity.class);
                break;
            case R.id.ll_mine_invite_patient:
                // Patient and doctor invitations open the same screen; only the "isTag" extra
                // differs.
                intent = new Intent(mContext, InvitationDataActivity.class);
                intent.putExtra("isTag", false);
                break;
            case R.id.ll_mine_invite_doctor:
                intent = new Intent(mContext, InvitationDataActivity.class);
                intent.putExtra("isTag", true);
                break;
            case R.id.ll_mine_inquiry:
                intent = new Intent(mContext, MyInquiryActivity.class);
                break;
            case R.id.ll_mine_patient:
                intent = new Intent(mContext, PatientListActivity.class);
                break;
            case R.id.ll_mine_evaluation:
                intent = new Intent(mContext, EvaluationActivity.class);
                break;
            case R.id.ll_mine_feedback:
                intent = new Intent(mContext, FeedbackActivity.class);
                break;
            case R.id.ll_mine_bind_mobile:
                intent = new Intent(mContext, BindMobileActivity.class);
                break;
            case R.id.ll_mine_agreement:
                intent = new Intent(mContext, ServiceAgreementActivity.class);
                break;
            case R.id.ll_mine_setting:
                intent = new Intent(mContext, SettingActivity.class);
                // Without a reply yet SettingActivity falls back to its own defaults.
                if (hasUserInfo) {
                    intent.putExtra("fact_price", factPrice);
                    intent.putExtra("time", askTime);
                }
                break;
            default:
                break;
        }
        // An id with no case leaves intent null, and the tap does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogout(String message) {
        // Posted by UserInfo1Activity, SettingActivity and CancelAccountActivity, sometimes before
        // they clear the stored login, so the header is reset without reading it.
        if ("userLogout".equals(message) && view != null) {
            setLogoutView();
        }
    }

    @Override
    public void onResume() {
        // toRegister runs before super.onResume, and toUnregister after super.onPause.
        if (baseAction != null) {
            baseAction.toRegister();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    @Override
    public void onDestroyView() {
        // From here on, replies and image loads that arrive late see null and return without
        // touching widgets.
        view = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the single registration in onCreateView, which is guarded so it happens once per
        // instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
