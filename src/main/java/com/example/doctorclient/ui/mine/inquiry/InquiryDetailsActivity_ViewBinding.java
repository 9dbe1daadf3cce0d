/*
 * Binds the views of the inquiry-details screen into fields of InquiryDetailsActivity and wires
 * five text views to the activity's single OnClick handler. The constructor resolves each view
 * under a source root and keeps a private reference to every clickable view. It gives each one a
 * debouncing listener that passes the clicked view to target.OnClick, which must tell the cases
 * apart by that view. unbind nulls the activity fields, then removes those listeners through the
 * kept references, and may run only once.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.suke.widget.SwitchButton;

public class InquiryDetailsActivity_ViewBinding implements Unbinder {
  private InquiryDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field for this view is
   * nulled separately and can't be relied on for that.
   */
  private View tvDiagnoseView;

  private View tvListView;

  private View tvPhotoView;

  private View viewChatHistoryView;

  private View docdescriptionEditView;

  /**
   * Searches from the decor view, so the content view must already be set or every required lookup
   * fails.
   */
  public InquiryDetailsActivity_ViewBinding(InquiryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it; they call back into the activity
   * for as long as they stay attached to the views.
   */
  public InquiryDetailsActivity_ViewBinding(final InquiryDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.weighrTv = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'weighrTv'", TextView.class);
    target.allergyTv = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'allergyTv'", TextView.class);
    target.familyTv = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'familyTv'", TextView.class);
    target.medicalHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_medical_history, "field 'medicalHistoryTv'", TextView.class);
    target.illnessTv = Utils.findRequiredViewAsType(source, R.id.tv_illness, "field 'illnessTv'", TextView.class);
    // This screen's illness images come from rv_illness_photo_img, not the rv_img_illness id used
    // by the other details binder, so the two activities need different layouts.
    target.imgIllnessRv = Utils.findRequiredViewAsType(source, R.id.rv_illness_photo_img, "field 'imgIllnessRv'", RecyclerView.class);
    target.diagnosisTv = Utils.findRequiredViewAsType(source, R.id.tv_inquity_diagnosis, "field 'diagnosisTv'", TextView.class);
    // One shared local holds each clickable view while it is cast, stored and given its listener.
    // The lookup message names both the field and the OnClick method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_view_chat_diagnose, "field 'tvDiagnose' and method 'OnClick'");
    target.tvDiagnose = Utils.castView(view, R.id.tv_view_chat_diagnose, "field 'tvDiagnose'", TextView.class);
    tvDiagnoseView = view;
    // The debouncing listener ignores a click that arrives right after an earlier one, so a rapid
    // double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_chat_list, "field 'tvList' and method 'OnClick'");
    target.tvList = Utils.castView(view, R.id.tv_view_chat_list, "field 'tvList'", TextView.class);
    tvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_chat_photo, "field 'tvPhoto' and method 'OnClick'");
    target.tvPhoto = Utils.castView(view, R.id.tv_view_chat_photo, "field 'tvPhoto'", TextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_chat_history, "field 'viewChatHistoryTv' and method 'OnClick'");
    target.viewChatHistoryTv = Utils.castView(view, R.id.tv_view_chat_history, "field 'viewChatHistoryTv'", TextView.class);
    viewChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_docdescription_edit, "field 'tv_docdescription_edit' and method 'OnClick'");
    target.tv_docdescription_edit = Utils.castView(view, R.id.tv_docdescription_edit, "field 'tv_docdescription_edit'", TextView.class);
    docdescriptionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining views get no listener; the switch, the two layouts and the two lists are only
    // looked up and cast.
    target.sb_start_message = Utils.findRequiredViewAsType(source, R.id.sb_start_message, "field 'sb_start_message'", SwitchButton.class);
    target.ll_beenfilled = Utils.findRequiredViewAsType(source, R.id.ll_beenfilled, "field 'll_beenfilled'", LinearLayout.class);
    target.ll_historymedicalrecords = Utils.findRequiredViewAsType(source, R.id.ll_historymedicalrecords, "field 'll_historymedicalrecords'", LinearLayout.class);
    target.tv_docdescription = Utils.findRequiredViewAsType(source, R.id.tv_docdescription, "field 'tv_docdescription'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_history, "field 'rvHistory'", RecyclerView.class);
    target.rvDrugs = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_drugs, "field 'rvDrugs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InquiryDetailsActivity target = this.target;
    // Nulling this.target right after the check makes a second unbind throw instead of clearing an
    // already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.weighrTv = null;
    target.allergyTv = null;
    target.familyTv = null;
    target.medicalHistoryTv = null;
    target.illnessTv = null;
    target.imgIllnessRv = null;
    target.diagnosisTv = null;
    target.tvDiagnose = null;
    target.tvList = null;
    target.tvPhoto = null;
    target.viewChatHistoryTv = null;
    target.tv_docdescription_edit = null;
    target.sb_start_message = null;
    target.ll_beenfilled = null;
    target.ll_historymedicalrecords = null;
    target.tv_docdescription = null;
    target.rvHistory = null;
    target.rvDrugs = null;

    // Listeners are removed through the binder's own references because the activity fields were
    // just nulled. Without this step the views would keep the listeners, and through them the
    // activity, alive.
    tvDiagnoseView.setOnClickListener(null);
    tvDiagnoseView = null;
    tvListView.setOnClickListener(null);
    tvListView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    viewChatHistoryView.setOnClickListener(null);
    viewChatHistoryView = null;
    docdescriptionEditView.setOnClickListener(null);
    docdescriptionEditView = null;
  }
}
