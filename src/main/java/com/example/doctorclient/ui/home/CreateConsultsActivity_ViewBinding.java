/*
 * Connects CreateConsultsActivity's view fields to the views in its layout, and sends clicks on
 * the access row, the cover delete button and the submit button to the activity's OnClick. The
 * one-argument constructor binds against the activity window's decor view. unbind reverses
 * everything and may run only once.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

public class CreateConsultsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private CreateConsultsActivity target;

  /**
   * These view references are kept only so that unbind can detach their click listeners.
   */
  private View tvMeetAccessView;

  private View ivImgIllessDeleteView;

  private View tvDoneCreatView;

  public CreateConsultsActivity_ViewBinding(CreateConsultsActivity target) {
    // Looks views up from the decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateConsultsActivity_ViewBinding(final CreateConsultsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tv_conuslts_room_hint = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_conuslts_room_hint, "field 'tv_conuslts_room_hint'", TextView.class);
    target.tv_conuslts_room = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_conuslts_room, "field 'tv_conuslts_room'", TextView.class);
    target.tv_subject_matter = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_subject_matter, "field 'tv_subject_matter'", TextView.class);
    target.et_subject_matter = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.et_subject_matter, "field 'et_subject_matter'", TextView.class);
    target.tv_visitor_code = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_visitor_code, "field 'tv_visitor_code'", TextView.class);
    target.tv_meet_cover = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_meet_cover, "field 'tv_meet_cover'", TextView.class);
    target.et_visitor_code = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.et_visitor_code, "field 'et_visitor_code'", EditText.class);
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_meet_access, "field 'tv_meet_access' and method 'OnClick'");
    target.tv_meet_access = Utils.castView(view, com.example.doctorclient.R.id.tv_meet_access, "field 'tv_meet_access'", TextView.class);
    tvMeetAccessView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, which
    // keeps a double tap from running OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_img_illess = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.iv_img_illess, "field 'iv_img_illess'", ImageView.class);
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.iv_img_illess_delete, "field 'iv_img_illess_delete' and method 'OnClick'");
    target.iv_img_illess_delete = Utils.castView(view, com.example.doctorclient.R.id.iv_img_illess_delete, "field 'iv_img_illess_delete'", ImageView.class);
    ivImgIllessDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_done_creat, "method 'OnClick'");
    tvDoneCreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateConsultsActivity target = this.target;
    // A guard so that a repeated unbind fails loudly instead of running with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.tv_conuslts_room_hint = null;
    target.tv_conuslts_room = null;
    target.tv_subject_matter = null;
    target.et_subject_matter = null;
    target.tv_visitor_code = null;
    target.tv_meet_cover = null;
    target.et_visitor_code = null;
    target.tv_meet_access = null;
    target.iv_img_illess = null;
    target.iv_img_illess_delete = null;

    // Detaching the listeners stops the views from holding on to handlers that call into the
    // released activity.
    tvMeetAccessView.setOnClickListener(null);
    tvMeetAccessView = null;
    ivImgIllessDeleteView.setOnClickListener(null);
    ivImgIllessDeleteView = null;
    tvDoneCreatView.setOnClickListener(null);
    tvDoneCreatView = null;
  }
}
