/*
 * Shows the user's invitation pages in a ViewPager and lets the user save the current page as an
 * image or share it to WeChat. The "isTag" intent extra chooses the header background, the title
 * and the doctorFlag sent with the invite-code request. init() calls isLogin(), which requests the
 * code through InvitationAction when the network check passes. The success callback gives the
 * returned InviteBean to InvitationKtUtils, which fills the pages list and sets up the pager. The
 * download and share buttons then capture the page at the current pager index.
 */
package com.example.doctorclient.ui.mine;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.InvitationAction;
import com.example.doctorclient.adapter.InvitationsViewAdapter;
import com.example.doctorclient.event.InviteBean;
import com.example.doctorclient.event.InviteCodeBean;
import com.example.doctorclient.ui.impl.InvitationView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.InvitationKtUtils;
import com.example.doctorclient.util.ScreenshotUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.wechat.WxShareUtils;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.IsFastClick;
import com.lgh.huanglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InvitationsActivity extends UserBaseActivity<InvitationAction> implements InvitationView {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.ll_invitation)
    LinearLayout ll_invitation;
    @BindView(R.id.ll_invitations_dowladshare)
    LinearLayout ll_invitations_dowladshare;
    @BindView(R.id.invitation_viewpage)
    ViewPager invitation_viewpage;
    @BindView(R.id.invitation_viewGroup)
    ViewGroup invitation_viewGroup;
    /**
     * Read from the "isTag" extra; it is false when the extra is absent. True selects the orange
     * header, the mine_tip_11 title and doctorFlag 1. False selects the dark blue header,
     * mine_tip_1 and doctorFlag 0.
     */
    private boolean isTag;
    /**
     * Filled by InvitationKtUtils in setViewPager and null until an invite code arrives.
     * downLoadImage and shear check for null or empty before indexing it by pager position.
     */
    ArrayList<View> pages;
    InvitationsViewAdapter invitationsViewAdapter;
    /**
     * Passed to invitationCode as the request argument. Its value is fixed in initTitlebar from
     * isTag.
     */
    private int doctorFlag = 0;
    private float Proportion;
    private float ProportionOne;

    @Override
    protected InvitationAction initAction() {
        return new InvitationAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        isTag = getIntent().getBooleanExtra("isTag", false);
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        if (isTag) {
            ll_invitation.setBackground(getResources().getDrawable(R.drawable.shape_orange_gradients_corol));
        } else {
            ll_invitation.setBackground(getResources().getDrawable(R.drawable.shape_darkblue_gradients_corol));
        }
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .addTag("InvitationsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());

        if (isTag) {
            titleTv.setText(ResUtil.getString(R.string.mine_tip_11));
            doctorFlag = 1;
        } else {
            titleTv.setText(ResUtil.getString(R.string.mine_tip_1));
            doctorFlag = 0;
        }

    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // Despite its name, isLogin checks no login here. It only starts the invite-code request
        // when the network is available.
        isLogin();
        loadView();
    }

    @OnClick({R.id.tv_invitation_download, R.id.tv_invitation_share})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invitation_download:
                loadImage();
                break;
            case R.id.tv_invitation_share:
                shearWx();
                break;
        }
    }

    private void loadImage() {
        // The capture is written to storage, so both storage permissions are checked. If they are
        // missing they are requested, and the download runs only in onGranted. A denial shows a
        // toast asking the user to turn the permissions on by hand.
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            downLoadImage();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtils.showShort("没有相应权限，请手动开启权限");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        } else {
            downLoadImage();
        }

    }

    private void downLoadImage() {
        // Does nothing until a successful response has filled pages. The page is taken by pager
        // index, so it relies on pages being in the pager's order: with the second page showing,
        // getCurrentItem() is 1 and pages.get(1) is used.
        if (invitation_viewpage != null) {
            if (pages != null && pages.size() > 0) {
                int currentItem = invitation_viewpage.getCurrentItem();
                // Only the rl_invitation_item child of the page is captured, and the flag is true.
                // The share path instead captures the whole page with false.
                ScreenshotUtil.saveScreenshotFromView(pages.get(invitation_viewpage.getCurrentItem()).findViewById(R.id.rl_invitation_item), InvitationsActivity.this, true);
            }
        }
    }

    private void shearWx() {
        // Same permission gate as loadImage, leading to shear() instead of the download.
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            shear();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtils.showShort("没有相应权限，请手动开启权限");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        } else {
            shear();
        }
    }

    private void shear() {
        if (invitation_viewpage != null && pages != null && pages.size() > 0) {
            // The whole page is saved, and its path is shared only when it is non-null and
            // non-empty. A failed save does nothing and shows no message.
            String path = ScreenshotUtil.saveScreenshotFromView(pages.get(invitation_viewpage.getCurrentItem()), this, false);
            if (path != null && !path.isEmpty()) {
                WxShareUtils.imageShare(mContext, path, 0);
            }
        }

    }


    private void setViewPager(InviteBean inviteBean) {
        // A new list is made on each call, so a repeated successful response replaces the earlier
        // pages instead of adding to them.
        pages = new ArrayList<>();
        InvitationKtUtils invitationKtUtils = new InvitationKtUtils();
        // Receives the inflater, pager, button bar and indicator group along with the bean, and
        // fills the pages list it is given.
        invitationKtUtils.setInvitationViewData(mContext, inviteBean, pages, LayoutInflater.from(this), invitation_viewpage, ll_invitations_dowladshare, invitation_viewGroup);
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    public void isLoginSuccessful() {

    }

    @Override
    public void isLogin() {
        if (CheckNetwork.checkNetwork2(mContext))
            getInviteCode();
    }

    @Override
    public void isLoginError() {
        jumpActivity(mContext, LoginActivity.class);
    }


    @Override
    public void getInviteCode() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            // The loading dialog shown here is closed by loadDiss in both the success and the
            // error callback.
            loadDialog();
            baseAction.invitationCode(doctorFlag);
        }
    }

    @Override
    public void getInviteCodeSuccessful(InviteCodeBean invitationInfoDto) {
        loadDiss();
        // A response with no data leaves pages null, so both buttons then do nothing.
        if (invitationInfoDto.getData() != null) {
            setViewPager(invitationInfoDto.getData());
        }
    }

    @Override
    public void onError(String msg, int type) {
        loadDiss();
        // On any error the download and share bar is hidden, since there is no page to save.
        ll_invitations_dowladshare.setVisibility(View.GONE);
    }

    @Override
    public void onLigonError() {
        jumpActivity(mContext, LoginActivity.class);
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_invitations;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the static IsFastClick.lastClickTime when leaving this screen.
        IsFastClick.lastClickTime = 0;
        // The action is registered in onResume and unregistered here, so its registration follows
        // the activity's foreground state.
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    private void copy(TextView textView) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            // 将文本框中的内容复制到剪切板
            cm.setText(textView.getText().toString());
            showNormalToast(ResUtil.getString(R.string.invitatiom_tip_6));
        }
    }
}
