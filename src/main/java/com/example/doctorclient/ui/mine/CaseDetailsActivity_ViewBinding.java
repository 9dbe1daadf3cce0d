/*
 * Binds CaseDetailsActivity's view fields to views found under a root view, and sends clicks on
 * three views to the activity's OnClick. The one-argument constructor uses the activity window's
 * decor view as the root and passes it to the two-argument one. That constructor looks up each
 * required view and assigns it, failing if a view is missing or has the wrong type. The three
 * clickable views are kept in fields so that unbind can clear their listeners. Unbind may run only
 * once; afterwards every bound field on the activity is null.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.RoundImageView;

public class CaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CaseDetailsActivity target;

  /**
   * Send view, kept here only so unbind can remove its click listener.
   */
  private View view7f0908b2;

  private View view7f090adf;

  private View view7f0903cb;

  /**
   * Searches the whole window decor view, so it must run after the activity has set its content
   * view; otherwise the required lookups fail.
   */
  public CaseDetailsActivity_ViewBinding(CaseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaseDetailsActivity_ViewBinding(final CaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the quoted description names the
    // field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from other libraries' R classes rather than the app's, so the
    // layout must contain views with exactly those ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.sv_casedetil_scroll = Utils.findRequiredViewAsType(source, R.id.sv_casedetil_scroll, "field 'sv_casedetil_scroll'", NestedScrollView.class);
    target.tv_case_title = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tv_case_title'", TextView.class);
    target.iv_the_nice = Utils.findRequiredViewAsType(source, R.id.iv_the_nice, "field 'iv_the_nice'", RoundImageView.class);
    target.tv_the_man = Utils.findRequiredViewAsType(source, R.id.tv_the_man, "field 'tv_the_man'", TextView.class);
    target.ed_comment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'ed_comment'", EditText.class);
    // The description names both the field and the OnClick method, because this one view is stored
    // on the activity and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_conment_send, "field 'tv_conment_send' and method 'OnClick'");
    // castView checks the view already found against TextView, so the same instance serves as both
    // the field and the listener holder.
    target.tv_conment_send = Utils.castView(view, R.id.tv_conment_send, "field 'tv_conment_send'", TextView.class);
    view7f0908b2 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so rapid taps on
    // send reach OnClick once. OnClick gets the clicked view and has to tell the three sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_comment_bottom = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'll_comment_bottom'", LinearLayout.class);
    target.ll_user_layout = Utils.findRequiredViewAsType(source, R.id.ll_user_layout, "field 'll_user_layout'", LinearLayout.class);
    target.ll_doctor_layout = Utils.findRequiredViewAsType(source, R.id.ll_doctor_layout, "field 'll_doctor_layout'", LinearLayout.class);
    target.tv_casedoctor_level = Utils.findRequiredViewAsType(source, R.id.tv_casedoctor_level, "field 'tv_casedoctor_level'", TextView.class);
    target.tv_casedoctor_hospital = Utils.findRequiredViewAsType(source, R.id.tv_casedoctor_hospital, "field 'tv_casedoctor_hospital'", TextView.class);
    target.tv_big_class = Utils.findRequiredViewAsType(source, R.id.tv_big_class, "field 'tv_big_class'", TextView.class);
    target.ll_fav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'll_fav'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundImageView.class);
    target.tv_case_name = Utils.findRequiredViewAsType(source, R.id.tv_case_name, "field 'tv_case_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_the_note = Utils.findRequiredViewAsType(source, R.id.tv_the_note, "field 'tv_the_note'", TextView.class);
    target.tv_commentary_number = Utils.findRequiredViewAsType(source, R.id.tv_commentary_number, "field 'tv_commentary_number'", TextView.class);
    target.tv_fav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tv_fav'", TextView.class);
    target.tv_click_num = Utils.findRequiredViewAsType(source, R.id.tv_click_num, "field 'tv_click_num'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.ig_good_num = Utils.findRequiredViewAsType(source, R.id.ig_good_num, "field 'ig_good_num'", ImageView.class);
    target.ig_fav = Utils.findRequiredViewAsType(source, R.id.ig_fav, "field 'ig_fav'", ImageView.class);
    target.rv_casedetails_list = Utils.findRequiredViewAsType(source, R.id.rv_casedetails_list, "field 'rv_casedetails_list'", RecyclerView.class);
    target.rv_commentary_list = Utils.findRequiredViewAsType(source, R.id.rv_commentary_list, "field 'rv_commentary_list'", RecyclerView.class);
    // tv_write_review and ll_good_num have no activity field; they are looked up only to attach
    // the listener, then kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_write_review, "method 'OnClick'");
    view7f090adf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good_num, "method 'OnClick'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears this.target first so a repeated call fails at once, then nulls every view field so the
   * activity no longer holds its views.
   */
  @Override
  public void unbind() {
    CaseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.ll_title = null;
    target.sv_casedetil_scroll = null;
    target.tv_case_title = null;
    target.iv_the_nice = null;
    target.tv_the_man = null;
    target.ed_comment = null;
    target.tv_conment_send = null;
    target.ll_comment_bottom = null;
    target.ll_user_layout = null;
    target.ll_doctor_layout = null;
    target.tv_casedoctor_level = null;
    target.tv_casedoctor_hospital = null;
    target.tv_big_class = null;
    target.ll_fav = null;
    target.iv_avatar = null;
    target.tv_case_name = null;
    target.tv_name = null;
    target.tv_the_note = null;
    target.tv_commentary_number = null;
    target.tv_fav = null;
    target.tv_click_num = null;
    target.tv_good_num = null;
    target.ig_good_num = null;
    target.ig_fav = null;
    target.rv_casedetails_list = null;
    target.rv_commentary_list = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and
    // the views would otherwise keep referencing it.
    view7f0908b2.setOnClickListener(null);
    view7f0908b2 = null;
    view7f090adf.setOnClickListener(null);
    view7f090adf = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
  }
}
