/*
 * Binds the income details screen. It looks up the header views, two filter labels, the details
 * list, its refresh layout and an empty-state layout in a view tree, and assigns them to the
 * activity. Both labels are stored as fields and also wired to the activity's OnClick. The same
 * label views are kept here so unbind can detach those listeners. unbind clears all references and
 * throws if called a second time.
 */
package com.example.doctorclient.ui.mine.income;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
    private IncomeDetailsActivity target;

    private View viewAllType;
    private View viewSeleData;

    public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IncomeDetailsActivity_ViewBinding(final IncomeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        // The description names both the field and the method, so a failed lookup reports every
        // binding that depends on this view.
        view = Utils.findRequiredView(source, R.id.tv_all_type, "field 'tv_all_type' and method 'OnClick'");
        // castView checks that the view found above is a TextView, so one lookup serves both the
        // field and the listener.
        target.tv_all_type = Utils.castView(view, R.id.tv_all_type, "field 'tv_all_type'", TextView.class);
        viewAllType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sele_data, "field 'tv_sele_data' and method 'OnClick'");
        target.tv_sele_data = Utils.castView(view, R.id.tv_sele_data, "field 'tv_sele_data'", TextView.class);
        viewSeleData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These three views are bound as fields only, with no listener, so unbind just nulls them.
        target.incomeDetailsRv = Utils.findRequiredViewAsType(source, R.id.rv_income_details, "field 'incomeDetailsRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_nodata_layout = Utils.findRequiredViewAsType(source, R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IncomeDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind call hits the null check and throws, even
        // if a step below fails.
        this.target = null;
        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.tv_all_type = null;
        target.tv_sele_data = null;
        target.incomeDetailsRv = null;
        target.mRefreshLayout = null;
        target.ll_nodata_layout = null;

        // Only the two label views carry listeners. Detaching them stops the anonymous listeners,
        // which capture target, from keeping the activity reachable through those views.
        viewAllType.setOnClickListener(null);
        viewAllType = null;
        viewSeleData.setOnClickListener(null);
        viewSeleData = null;
    }
}
