/*
 * Connects HomePageActivity's annotated fields to the views in its layout and routes clicks on the
 * bottom button to its OnClick. The constructor looks up each view by id in the given root and
 * fails if one is missing or of the wrong type. unbind reverses this by nulling every field and
 * detaching the listener.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.RoundImageView;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class HomePageActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings have already
     * been cleared.
     */
    private HomePageActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View tvButtonView;

    public HomePageActivity_ViewBinding(HomePageActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_homepage_image, "field 'ivImage'", RoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_homepage_name, "field 'tvName'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_homepage_level, "field 'tvLevel'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_homepage_hospital, "field 'tvHospital'", TextView.class);
        target.ll_tv_labels = Utils.findRequiredViewAsType(source, R.id.ll_tv_labels, "field 'll_tv_labels'", LinearLayout.class);
        target.rl_homepage_bottom = Utils.findRequiredViewAsType(source, R.id.rl_homepage_bottom, "field 'rl_homepage_bottom'", RelativeLayout.class);
        target.tab_viwe1 = Utils.findRequiredViewAsType(source, R.id.tab_viwe1, "field 'tab_viwe1'", TextView.class);
        target.tab_viwe2 = Utils.findRequiredViewAsType(source, R.id.tab_viwe2, "field 'tab_viwe2'", TextView.class);
        target.tab_viwe3 = Utils.findRequiredViewAsType(source, R.id.tab_viwe3, "field 'tab_viwe3'", TextView.class);
        target.tab_viwe4 = Utils.findRequiredViewAsType(source, R.id.tab_viwe4, "field 'tab_viwe4'", TextView.class);
        // A single lookup serves both the field and the click handler; the descriptive string
        // appears in the error if the view is absent.
        View view = Utils.findRequiredView(source, R.id.tv_homepage_button, "field 'tvButton' and method 'OnClick'");
        target.tvButton = Utils.castView(view, R.id.tv_homepage_button, "field 'tvButton'", TextView.class);
        tvButtonView = view;
        // The debouncing listener is meant to keep rapid repeated taps from starting the target
        // screen more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.qts_tab = Utils.findRequiredViewAsType(source, R.id.qts_homepage_tab, "field 'qts_tab'", QMUITabSegment.class);
        target.cvp_page = Utils.findRequiredViewAsType(source, R.id.vp_homepage_page, "field 'cvp_page'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        HomePageActivity target = this.target;
        // A second unbind call fails here instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvLevel = null;
        target.tvHospital = null;
        target.ll_tv_labels = null;
        target.rl_homepage_bottom = null;
        target.tab_viwe1 = null;
        target.tab_viwe2 = null;
        target.tab_viwe3 = null;
        target.tab_viwe4 = null;
        target.tvButton = null;
        target.qts_tab = null;
        target.cvp_page = null;

        // Detaches the handler so the view no longer calls back into the activity.
        tvButtonView.setOnClickListener(null);
        tvButtonView = null;
    }
}
