/*
 * Connects UserInfoActivity's fields and click handler to its layout. The constructor finds each
 * view by id in the given root, or in the window's decor view by default, and stores it in the
 * activity field; a missing id throws with the field's name. Five clickable rows all call the
 * activity's single OnClick through debouncing listeners, and unbind clears every field and
 * listener and may run only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private UserInfoActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view7f0906c6;
    private View view7f0906c4;
    private View view7f0906c7;
    private View view7f090a87;
    private View view7f0906c5;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Looks views up in the window's decor view, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the message names the field to help
        // find the layout mismatch.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.userPortaitIv = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'userPortaitIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
        target.userSexTv = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'userSexTv'", TextView.class);
        target.photoTv = Utils.findRequiredViewAsType(source, R.id.tv_user_photo, "field 'photoTv'", TextView.class);
        target.imageLl = Utils.findRequiredViewAsType(source, R.id.ll_user_image, "field 'imageLl'", RelativeLayout.class);
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'imageIv'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_user_portrait, "method 'OnClick'");
        view7f0906c6 = view;
        // The debouncing listener filters rapid repeated taps before it calls doClick, which
        // passes the tapped view on so OnClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_name, "method 'OnClick'");
        view7f0906c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_sex, "method 'OnClick'");
        view7f0906c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view7f090a87 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_photo, "method 'OnClick'");
        view7f0906c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails the check above.
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.userPortaitIv = null;
        target.userNameTv = null;
        target.userSexTv = null;
        target.photoTv = null;
        target.imageLl = null;
        target.imageIv = null;

        // Removing the listeners means the views no longer hold a reference to the activity
        // through them.
        view7f0906c6.setOnClickListener(null);
        view7f0906c6 = null;
        view7f0906c4.setOnClickListener(null);
        view7f0906c4 = null;
        view7f0906c7.setOnClickListener(null);
        view7f0906c7 = null;
        view7f090a87.setOnClickListener(null);
        view7f090a87 = null;
        view7f0906c5.setOnClickListener(null);
        view7f0906c5 = null;
    }
}
