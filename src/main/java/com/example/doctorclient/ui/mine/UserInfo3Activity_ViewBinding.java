/*
 * Looks up the views of a profile form screen inside a view tree and stores them in a
 * UserInfo3Activity's fields. It also routes clicks on twenty of those views to the activity's
 * single OnClick method. The constructor does all lookups and attaches all listeners in one pass,
 * so the layout must already be inflated when it runs. Eleven click targets are held only in this
 * class's fields; the other nine are also written into the activity. unbind reverses both halves:
 * it nulls the activity's view fields, detaches every listener and forgets the activity, after
 * which the object cannot be reused.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

/**
 * Holds the bound activity plus one reference per clickable view. These references let unbind
 * remove the exact listeners it attached, including on views the activity has no field for.
 */
public class UserInfo3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as the sign that the
   * bindings were already cleared.
   */
  private UserInfo3Activity target;

  /**
   * Each ...ClickView field keeps the view that got a listener in the constructor. unbind calls
   * setOnClickListener(null) on each one, so none of them may become null between the two calls.
   */
  private View tvEditSignitClickView;
  private View igSignitClickView;
  private View ivImage1ClickView;
  private View ivImage2ClickView;
  private View ivImage3ClickView;
  private View ivImage4ClickView;
  private View igCertificateExample1ClickView;
  private View igCertificateExample2ClickView;
  private View ivCkClickView;
  private View rlUserinfo3Item1ClickView;
  private View rlUserinfo3Item2ClickView;
  private View rlUserinfo3Item3ClickView;
  private View rlUserinfo3Item4ClickView;
  private View rlUserinfo3Item5ClickView;
  private View rlUserinfo3Item6ClickView;
  private View rlUserinfo3Item7ClickView;
  private View rlUserinfo3Item8ClickView;
  private View rlUserinfo3Item9ClickView;
  private View tvUserinfo3SubmitClickView;
  private View rlUserinfo3CradClickView;

  /**
   * Binds against the activity's window decor view, which contains the content layout. The
   * activity must have called setContentView before this runs, or the required lookups fail.
   */
  public UserInfo3Activity_ViewBinding(UserInfo3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings work with a view tree other than the decor view.
   * target is final because the click listeners below capture it.
   */
  public UserInfo3Activity_ViewBinding(final UserInfo3Activity target, View source) {
    this.target = target;

    // Reused scratch variable: each lookup result is cast into the activity field, kept in a
    // ClickView field and given a listener before the next lookup replaces it.
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from source. A layout missing any of these views therefore fails at bind time rather
    // than later with a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids are taken from other modules' R classes, but the lookup still
    // searches source. The inflated layout must contain views with exactly those ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    // findRequiredViewAsType also fails, with the same kind of exception, when the found view is
    // not of the given class. For example, it fails if ed_name were declared as a plain TextView
    // in the layout.
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_card_type, "field 'tv_card_type'", TextView.class);
    target.ed_idcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'ed_idcard'", EditText.class);
    target.flag1Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag1, "field 'flag1Tv'", TextView.class);
    target.flag2Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag2, "field 'flag2Tv'", TextView.class);
    target.flag3Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag3, "field 'flag3Tv'", TextView.class);
    target.flag4Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag4, "field 'flag4Tv'", TextView.class);
    target.flag5Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag5, "field 'flag5Tv'", TextView.class);
    target.flag6Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag6, "field 'flag6Tv'", TextView.class);
    target.flag7Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag7, "field 'flag7Tv'", TextView.class);
    target.flag8Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag8, "field 'flag8Tv'", TextView.class);
    target.flag9Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_flag9, "field 'flag9Tv'", TextView.class);
    // The description names both the field and the method, so a missing-view error lists
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_edit_signit, "field 'tv_edit_signit' and method 'OnClick'");
    target.tv_edit_signit = Utils.castView(view, R.id.tv_edit_signit, "field 'tv_edit_signit'", TextView.class);
    tvEditSignitClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting to be re-enabled, which keeps a quick double tap from running OnClick twice.
    // Every listener in this class forwards the tapped view, so OnClick must tell the sources
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_signit, "field 'ig_signit' and method 'OnClick'");
    target.ig_signit = Utils.castView(view, R.id.ig_signit, "field 'ig_signit'", ImageView.class);
    igSignitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tv_signit is only stored, not made clickable, so it gets no ClickView field and unbind just
    // nulls it.
    target.tv_signit = Utils.findRequiredViewAsType(source, R.id.tv_signit, "field 'tv_signit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_image1, "field 'ivImage1' and method 'OnClick'");
    target.ivImage1 = Utils.castView(view, R.id.iv_userinfo3_image1, "field 'ivImage1'", ImageView.class);
    ivImage1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_image2, "field 'ivImage2' and method 'OnClick'");
    target.ivImage2 = Utils.castView(view, R.id.iv_userinfo3_image2, "field 'ivImage2'", ImageView.class);
    ivImage2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_image3, "field 'ivImage3' and method 'OnClick'");
    target.ivImage3 = Utils.castView(view, R.id.iv_userinfo3_image3, "field 'ivImage3'", ImageView.class);
    ivImage3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_image4, "field 'ivImage4' and method 'OnClick'");
    target.ivImage4 = Utils.castView(view, R.id.iv_userinfo3_image4, "field 'ivImage4'", ImageView.class);
    ivImage4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_userinfo3_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ig_certificate_example1, "field 'ig_certificate_example1' and method 'OnClick'");
    target.ig_certificate_example1 = Utils.castView(view, R.id.ig_certificate_example1, "field 'ig_certificate_example1'", ImageView.class);
    igCertificateExample1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_certificate_example2, "field 'ig_certificate_example2' and method 'OnClick'");
    target.ig_certificate_example2 = Utils.castView(view, R.id.ig_certificate_example2, "field 'ig_certificate_example2'", ImageView.class);
    igCertificateExample2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // ivCk is cast to AppCompatImageView, a subclass of ImageView. The layout element must be that
    // class or a subclass of it.
    view = Utils.findRequiredView(source, R.id.iv_userinfo3_ck, "field 'ivCk' and method 'OnClick'");
    target.ivCk = Utils.castView(view, R.id.iv_userinfo3_ck, "field 'ivCk'", AppCompatImageView.class);
    ivCkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // From here on, views are bound for clicks only. The activity has no field for them, so the
    // ClickView fields below are the only references kept and the only way unbind can reach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item1, "method 'OnClick'");
    rlUserinfo3Item1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item2, "method 'OnClick'");
    rlUserinfo3Item2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item3, "method 'OnClick'");
    rlUserinfo3Item3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item4, "method 'OnClick'");
    rlUserinfo3Item4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item5, "method 'OnClick'");
    rlUserinfo3Item5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item6, "method 'OnClick'");
    rlUserinfo3Item6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item7, "method 'OnClick'");
    rlUserinfo3Item7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item8, "method 'OnClick'");
    rlUserinfo3Item8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_item9, "method 'OnClick'");
    rlUserinfo3Item9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The submit view goes through the same OnClick as the row items; telling submit apart from
    // them is left to the id check in OnClick.
    view = Utils.findRequiredView(source, R.id.tv_userinfo3_submit, "method 'OnClick'");
    tvUserinfo3SubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo3_crad, "method 'OnClick'");
    rlUserinfo3CradClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Must run at most once; a second call throws because target was already cleared.
   */
  @Override
  public void unbind() {
    UserInfo3Activity target = this.target;
    // A second call reaches this check with target null and throws instead of touching fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the binding counts as released even if a later
    // step in this method throws.
    this.target = null;

    // Nulling the activity's view fields releases the view tree from the activity. Any code that
    // reads these fields after unbind sees null and must check for it.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.ed_name = null;
    target.tv_card_type = null;
    target.ed_idcard = null;
    target.flag1Tv = null;
    target.flag2Tv = null;
    target.flag3Tv = null;
    target.flag4Tv = null;
    target.flag5Tv = null;
    target.flag6Tv = null;
    target.flag7Tv = null;
    target.flag8Tv = null;
    target.flag9Tv = null;
    target.tv_edit_signit = null;
    target.ig_signit = null;
    target.tv_signit = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.tvAgreement = null;
    target.ig_certificate_example1 = null;
    target.ig_certificate_example2 = null;
    target.ivCk = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so the views
    // no longer hold the activity through their click handlers. The local target above does not
    // reach those listeners; each keeps its own captured constructor parameter.
    tvEditSignitClickView.setOnClickListener(null);
    tvEditSignitClickView = null;
    igSignitClickView.setOnClickListener(null);
    igSignitClickView = null;
    ivImage1ClickView.setOnClickListener(null);
    ivImage1ClickView = null;
    ivImage2ClickView.setOnClickListener(null);
    ivImage2ClickView = null;
    ivImage3ClickView.setOnClickListener(null);
    ivImage3ClickView = null;
    ivImage4ClickView.setOnClickListener(null);
    ivImage4ClickView = null;
    igCertificateExample1ClickView.setOnClickListener(null);
    igCertificateExample1ClickView = null;
    igCertificateExample2ClickView.setOnClickListener(null);
    igCertificateExample2ClickView = null;
    ivCkClickView.setOnClickListener(null);
    ivCkClickView = null;
    rlUserinfo3Item1ClickView.setOnClickListener(null);
    rlUserinfo3Item1ClickView = null;
    rlUserinfo3Item2ClickView.setOnClickListener(null);
    rlUserinfo3Item2ClickView = null;
    rlUserinfo3Item3ClickView.setOnClickListener(null);
    rlUserinfo3Item3ClickView = null;
    rlUserinfo3Item4ClickView.setOnClickListener(null);
    rlUserinfo3Item4ClickView = null;
    rlUserinfo3Item5ClickView.setOnClickListener(null);
    rlUserinfo3Item5ClickView = null;
    rlUserinfo3Item6ClickView.setOnClickListener(null);
    rlUserinfo3Item6ClickView = null;
    rlUserinfo3Item7ClickView.setOnClickListener(null);
    rlUserinfo3Item7ClickView = null;
    rlUserinfo3Item8ClickView.setOnClickListener(null);
    rlUserinfo3Item8ClickView = null;
    rlUserinfo3Item9ClickView.setOnClickListener(null);
    rlUserinfo3Item9ClickView = null;
    tvUserinfo3SubmitClickView.setOnClickListener(null);
    tvUserinfo3SubmitClickView = null;
    // After this last step, no field of the binding refers to a view or to the activity.
    rlUserinfo3CradClickView.setOnClickListener(null);
    rlUserinfo3CradClickView = null;
  }
}
