/*
 * Unlike the activity base, this class neither inflates nor binds; binding() only creates the
 * immersion bar and the action, then calls initialize. Visibility is followed through onResume and
 * onHiddenChanged, with a single flag recording whether the first visible event has happened. One
 * loading dialog is tracked and is closed when the view is destroyed.
 */
package com.example.doctorclient.util.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.doctorclient.actions.BaseAction;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.huanglib.util.dialog.QMUITipDialog;

/**
 * Base of the tab fragments: a subclass inflates and binds its view in onCreateView, then calls
 * binding(), which runs its hooks. Visibility changes (shown, hidden, tab switched) reach
 * onFragmentVisibleChange; the first one also reaches onFragmentFirstVisible.
 */
public abstract class UserBaseFragment<A extends BaseAction> extends Fragment {
    protected View view;
    protected Context mContext;
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;
    protected A baseAction;
    protected boolean isLogin;
    /**
     * Set to false on the first visible event and never reset, so onFragmentFirstVisible runs at
     * most once per fragment instance.
     */
    private boolean isFirstVisible = true;
    private Dialog loadingDialog;

    protected void binding() {
        mImmersionBar = ImmersionBar.with(this);
        baseAction = initAction();
        initialize();
    }

    protected A initAction() {
        return null;
    }

    protected abstract void initialize();

    protected void init() {
    }

    protected void initView() {
    }

    protected void loadView() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void onFragmentFirstVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment that a transaction has hidden is not visible, so it gets no call
        // here; it is reported later through onHiddenChanged.
        if (!isHidden()) {
            visibleChanged(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding reports false and showing reports true; pausing sends no false notice.
        visibleChanged(!hidden);
    }

    private void visibleChanged(boolean isVisible) {
        // On the first visible event, the first-visible hook runs before the visibility-change
        // hook.
        if (isVisible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(isVisible);
    }

    public void loadDialog() {
        // Closes any earlier dialog first so only one is tracked at a time.
        loadDiss();
        loadingDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
        loadingDialog.show();
    }

    public void loadDiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void jumpActivityNotFinish(Context context, Class<?> target) {
        startActivity(new Intent(context, target));
    }

    @Override
    public void onDestroyView() {
        // Closed before the view is torn down so the dialog does not stay on screen after it.
        loadDiss();
        super.onDestroyView();
    }
}
