/*
 * Binds the income screen. It finds the top view, toolbar, title text and income amount text in a
 * view tree and stores them on the activity. It then attaches click listeners to three rows, and
 * each listener forwards to the activity's OnClick. The row views are kept in this object only so
 * unbind can detach their listeners; unbind then clears every reference and throws if called
 * again.
 */
package com.example.doctorclient.ui.mine.income;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class IncomeActivity_ViewBinding implements Unbinder {
    private IncomeActivity target;

    /**
     * Held here so unbind can remove the listeners, because the activity has no fields for these
     * three rows.
     */
    private View viewWithdrawal;
    private View viewBillingDetails;
    private View viewPresDetails;

    public IncomeActivity_ViewBinding(IncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The toolbar and title ids come from other libraries' R classes, so the layout must
        // contain views carrying those ids.
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.incomeAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'incomeAmountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_withdrawal, "method 'OnClick'");
        viewWithdrawal = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three rows share OnClick with the clicked view as its argument, so the
                // activity must tell them apart by v's id.
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_billing_details, "method 'OnClick'");
        viewBillingDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pres_details, "method 'OnClick'");
        viewPresDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IncomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.incomeAmountTv = null;
        // Listeners are removed before the references are dropped; the anonymous listeners capture
        // target, so leaving them attached would keep the activity reachable from the views.
        viewWithdrawal.setOnClickListener(null);
        viewWithdrawal = null;
        viewBillingDetails.setOnClickListener(null);
        viewBillingDetails = null;
        viewPresDetails.setOnClickListener(null);
        viewPresDetails = null;
    }
}
