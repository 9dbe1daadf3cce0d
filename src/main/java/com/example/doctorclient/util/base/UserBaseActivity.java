/*
 * Holds shared screen state and helpers: the context aliases, immersion bar and action set up in
 * binding(), a single tracked loading dialog, toasts, navigation shortcuts and keyboard hiding.
 * Every hook does nothing by default, so a subclass overrides only what it needs. onDestroy closes
 * the dialog and releases the immersion bar.
 */
package com.example.doctorclient.util.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.doctorclient.actions.BaseAction;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.huanglib.util.dialog.QMUITipDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: a subclass calls binding() from onCreate, which sets its layout,
 * binds its views and runs its hooks in order.
 */
public class UserBaseActivity<A extends BaseAction> extends RxAppCompatActivity {
    protected Context mContext;
    protected Activity mActicity;
    protected ImmersionBar mImmersionBar;
    /**
     * Built by initAction during binding(); stays null unless a subclass overrides initAction.
     */
    protected A baseAction;
    /**
     * Only one loading dialog is tracked; opening a new one closes the previous one first.
     */
    private Dialog loadingDialog;

    protected void binding() {
        mContext = this;
        mActicity = this;
        // The layout must be set before ButterKnife.bind, which looks the views up in it;
        // subclasses supply the resource id by overriding intiLayout.
        setContentView(intiLayout());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        // The action is created before initTitlebar, init and initView so those hooks can use it.
        baseAction = initAction();
        initTitlebar();
        init();
        initView();
    }

    public int intiLayout() {
        return 0;
    }

    protected A initAction() {
        return null;
    }

    protected void initTitlebar() {
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void loadView() {
    }

    public void loadDialog() {
        loadDialog(this, "加载中");
    }

    public void loadDialog(Context context) {
        loadDialog(context, "加载中");
    }

    public void loadDialog(String msg) {
        loadDialog(this, msg);
    }

    private void loadDialog(Context context, String msg) {
        // Closing any dialog already shown keeps repeated calls from stacking dialogs and losing
        // the reference to the earlier one.
        loadDiss();
        loadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void loadDiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next loadDialog starts fresh.
        loadingDialog = null;
    }

    /**
     * Ends a load on failure: closes the dialog, then shows msg as a short toast.
     */
    public void loadError(String msg, Context context) {
        loadDiss();
        showNormalToast(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showNormalToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void jumpActivity(Context context, Class<?> target) {
        startActivity(new Intent(context, target));
        // Finishes this screen after starting the target, so Back does not return here.
        finish();
    }

    public void jumpActivityNotFinish(Context context, Class<?> target) {
        startActivity(new Intent(context, target));
    }

    /**
     * The two overloads differ only in the extra's type; this screen stays open.
     */
    public void jumpActivityCarryOnItent(Context context, Class<?> target, String key, String value) {
        startActivity(new Intent(context, target).putExtra(key, value));
    }

    public void jumpActivityCarryOnItent(Context context, Class<?> target, String key, boolean value) {
        startActivity(new Intent(context, target).putExtra(key, value));
    }

    public void hideInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view, so with nothing focused this does
            // nothing.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so it does not outlive its window.
        loadDiss();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
