/*
 * Binds the withdrawal screen's views into a WithdrawalActivity, sends clicks from four of those
 * views to its OnClick method, and undoes both on unbind. The constructor looks up each required
 * view by id under a source view, fills seven fields on the target and gives each clickable view a
 * debouncing listener. Those four clickable views are kept in fields so unbind can detach their
 * listeners. unbind may run only once, since a second call throws.
 */
package com.example.doctorclient.ui.mine.income;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View viewWithdrawalAmount;

  private View viewBank;

  private View viewWithdrawal;

  private View viewAllMoney;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the activity's decor view as the lookup root, so every id below must be found somewhere
    // in that window's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from other libraries' R classes, but they are still looked up
    // under the same source view.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.incomeAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'incomeAmountTv'", TextView.class);
    target.tv_handlingcharge = Utils.findRequiredViewAsType(source, R.id.tv_handlingcharge, "field 'tv_handlingcharge'", TextView.class);
    target.tv_actual_money = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tv_actual_money'", TextView.class);
    target.ed_withdrawal_amount = Utils.findRequiredViewAsType(source, R.id.ed_withdrawal_amount, "field 'ed_withdrawal_amount'", EditText.class);
    // All four clickable views call the same target.OnClick, which must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.ll_withdrawal_amount, "method 'OnClick'");
    viewWithdrawalAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'OnClick'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'OnClick'");
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'OnClick'");
    viewAllMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Because target is set to null right after this check, a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.incomeAmountTv = null;
    target.tv_handlingcharge = null;
    target.tv_actual_money = null;
    target.ed_withdrawal_amount = null;

    // Removing each listener drops the anonymous class that holds the captured target activity.
    viewWithdrawalAmount.setOnClickListener(null);
    viewWithdrawalAmount = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewAllMoney.setOnClickListener(null);
    viewAllMoney = null;
  }
}
