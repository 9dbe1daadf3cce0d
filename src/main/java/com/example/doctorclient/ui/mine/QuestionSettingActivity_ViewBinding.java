/*
 * Wires QuestionSettingActivity to its layout with ButterKnife: the constructor looks up every
 * view by resource id, stores each in a field of the activity, and attaches a click listener to
 * eleven rows and buttons. All eleven listeners forward to the one method target.OnClick, so that
 * method has to tell the views apart, most likely by their ids. The binding keeps its own
 * references to the clicked views so that unbind can later detach their listeners and clear the
 * activity's fields. Construct the binding once, after the layout is inflated, and call unbind
 * once, when the views are no longer used.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder so the activity can hold this object and release every binding with a single
 * unbind call.
 */
public class QuestionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark that the bindings were
   * already cleared.
   */
  private QuestionSettingActivity target;

  /**
   * Each of the eleven View fields holds a view that got a click listener, so unbind can remove
   * that listener without asking the activity for the view.
   */
  private View llQuestionAmountPicView;

  private View llLengthConsultationPicView;

  private View llQuestionAmountAskView;

  private View llLengthConsultationAskView;

  private View llQuestionAmountVideoView;

  private View llLengthConsultationVideoView;

  private View llQuestionAmountVoiceView;

  private View llLengthConsultationVoiceView;

  private View llQuestionAmountOutlineView;

  private View llLengthConsultationOutlineView;

  private View tvQuestionSettingSubmitView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the lookups below will find nothing and throw.
   */
  public QuestionSettingActivity_ViewBinding(QuestionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed order, and the first missing or mistyped view throws, leaving the
   * activity's fields partly assigned.
   */
  public QuestionSettingActivity_ViewBinding(final QuestionSettingActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException when the id is absent; the quoted field
    // description goes into that error message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from R classes of other modules, so the inflated layout has
    // to contain views carrying those exact ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    // findRequiredViewAsType also casts the view, so a layout element of a different class fails
    // here rather than later in the activity.
    target.messageSb = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_message, "field 'messageSb'", SwitchButton.class);
    target.sbQuestionsettingMessagePic = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_message_pic, "field 'sbQuestionsettingMessagePic'", SwitchButton.class);
    target.sbQuestionsettingMoneyPic = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_money_pic, "field 'sbQuestionsettingMoneyPic'", SwitchButton.class);
    target.sbQuestionsettingMessageAsk = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_message_ask, "field 'sbQuestionsettingMessageAsk'", SwitchButton.class);
    target.sbQuestionsettingMessageVideo = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_message_video, "field 'sbQuestionsettingMessageVideo'", SwitchButton.class);
    target.sbQuestionsettingMessageVoice = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_message_voice, "field 'sbQuestionsettingMessageVoice'", SwitchButton.class);
    target.fTitleRight = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'fTitleRight'", TextView.class);
    // Only fields are assigned from here until the first clickable row; none of these views get a
    // listener from this binding.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.llQuetionsettingMoneyPic = Utils.findRequiredViewAsType(source, R.id.ll_quetionsetting_money_pic, "field 'llQuetionsettingMoneyPic'", LinearLayout.class);
    target.ivQuestionAmountPic = Utils.findRequiredViewAsType(source, R.id.iv_question_amount_pic, "field 'ivQuestionAmountPic'", ImageView.class);
    target.tvQuestionAmountPic = Utils.findRequiredViewAsType(source, R.id.tv_question_amount_pic, "field 'tvQuestionAmountPic'", TextView.class);
    // The shared local view is reused for each clickable element, because the listener and the
    // stored reference both need the raw View before it is cast.
    view = Utils.findRequiredView(source, R.id.ll_question_amount_pic, "field 'llQuestionAmountPic' and method 'OnClick'");
    // castView checks that the found view is a LinearLayout and stores it on the activity; the
    // same object is kept below for unbinding.
    target.llQuestionAmountPic = Utils.castView(view, R.id.ll_question_amount_pic, "field 'llQuestionAmountPic'", LinearLayout.class);
    // Saved here so unbind can detach the listener even after the activity's own field has been
    // set to null.
    llQuestionAmountPicView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap on the row
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view, not this row's id, so OnClick has to identify the source from
        // the view it receives.
        target.OnClick(clicked);
      }
    });
    // Each pair of rows per channel follows the same pattern: an icon, a text and a clickable
    // LinearLayout, first for the question amount and then for the consultation length.
    target.ivLengthConsultationPic = Utils.findRequiredViewAsType(source, R.id.iv_length_consultation_pic, "field 'ivLengthConsultationPic'", ImageView.class);
    target.tvLengthConsultationPic = Utils.findRequiredViewAsType(source, R.id.tv_length_consultation_pic, "field 'tvLengthConsultationPic'", TextView.class);
    // The length row for the picture channel, bound and listened to in the same way as the amount
    // row above.
    view = Utils.findRequiredView(source, R.id.ll_length_consultation_pic, "field 'llLengthConsultationPic' and method 'OnClick'");
    target.llLengthConsultationPic = Utils.castView(view, R.id.ll_length_consultation_pic, "field 'llLengthConsultationPic'", LinearLayout.class);
    llLengthConsultationPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Same triple of views for the ask channel; reordering these blocks changes nothing, since
    // each lookup depends only on source.
    target.ivQuestionAmountAsk = Utils.findRequiredViewAsType(source, R.id.iv_question_amount_ask, "field 'ivQuestionAmountAsk'", ImageView.class);
    target.tvQuestionAmountAsk = Utils.findRequiredViewAsType(source, R.id.tv_question_amount_ask, "field 'tvQuestionAmountAsk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_question_amount_ask, "field 'llQuestionAmountAsk' and method 'OnClick'");
    target.llQuestionAmountAsk = Utils.castView(view, R.id.ll_question_amount_ask, "field 'llQuestionAmountAsk'", LinearLayout.class);
    llQuestionAmountAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivLengthConsultationAsk = Utils.findRequiredViewAsType(source, R.id.iv_length_consultation_ask, "field 'ivLengthConsultationAsk'", ImageView.class);
    target.tvLengthConsultationAsk = Utils.findRequiredViewAsType(source, R.id.tv_length_consultation_ask, "field 'tvLengthConsultationAsk'", TextView.class);
    // Clickable length row for the ask channel, forwarding to the same OnClick.
    view = Utils.findRequiredView(source, R.id.ll_length_consultation_ask, "field 'llLengthConsultationAsk' and method 'OnClick'");
    target.llLengthConsultationAsk = Utils.castView(view, R.id.ll_length_consultation_ask, "field 'llLengthConsultationAsk'", LinearLayout.class);
    llLengthConsultationAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Video channel rows, bound with the same icon, text and clickable-layout pattern.
    target.ivQuestionAmountVideo = Utils.findRequiredViewAsType(source, R.id.iv_question_amount_video, "field 'ivQuestionAmountVideo'", ImageView.class);
    target.tvQuestionAmountVideo = Utils.findRequiredViewAsType(source, R.id.tv_question_amount_video, "field 'tvQuestionAmountVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_question_amount_video, "field 'llQuestionAmountVideo' and method 'OnClick'");
    target.llQuestionAmountVideo = Utils.castView(view, R.id.ll_question_amount_video, "field 'llQuestionAmountVideo'", LinearLayout.class);
    llQuestionAmountVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Video length row; its View is kept in llLengthConsultationVideoView for unbind.
    target.ivLengthConsultationVideo = Utils.findRequiredViewAsType(source, R.id.iv_length_consultation_video, "field 'ivLengthConsultationVideo'", ImageView.class);
    target.tvLengthConsultationVideo = Utils.findRequiredViewAsType(source, R.id.tv_length_consultation_video, "field 'tvLengthConsultationVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_length_consultation_video, "field 'llLengthConsultationVideo' and method 'OnClick'");
    target.llLengthConsultationVideo = Utils.castView(view, R.id.ll_length_consultation_video, "field 'llLengthConsultationVideo'", LinearLayout.class);
    llLengthConsultationVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Voice channel rows, following the same pattern.
    target.ivQuestionAmountVoice = Utils.findRequiredViewAsType(source, R.id.iv_question_amount_voice, "field 'ivQuestionAmountVoice'", ImageView.class);
    target.tvQuestionAmountVoice = Utils.findRequiredViewAsType(source, R.id.tv_question_amount_voice, "field 'tvQuestionAmountVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_question_amount_voice, "field 'llQuestionAmountVoice' and method 'OnClick'");
    target.llQuestionAmountVoice = Utils.castView(view, R.id.ll_question_amount_voice, "field 'llQuestionAmountVoice'", LinearLayout.class);
    llQuestionAmountVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Voice length row, the eighth clickable element bound so far.
    target.ivLengthConsultationVoice = Utils.findRequiredViewAsType(source, R.id.iv_length_consultation_voice, "field 'ivLengthConsultationVoice'", ImageView.class);
    target.tvLengthConsultationVoice = Utils.findRequiredViewAsType(source, R.id.tv_length_consultation_voice, "field 'tvLengthConsultationVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_length_consultation_voice, "field 'llLengthConsultationVoice' and method 'OnClick'");
    target.llLengthConsultationVoice = Utils.castView(view, R.id.ll_length_consultation_voice, "field 'llLengthConsultationVoice'", LinearLayout.class);
    llLengthConsultationVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The outline channel's switch is looked up here, beside its rows, rather than with the other
    // switches at the top; its position has no effect on the binding.
    target.sbQuestionsettingMessageOutline = Utils.findRequiredViewAsType(source, R.id.sb_questionsetting_message_outline, "field 'sbQuestionsettingMessageOutline'", SwitchButton.class);
    target.ivQuestionAmountOutline = Utils.findRequiredViewAsType(source, R.id.iv_question_amount_outline, "field 'ivQuestionAmountOutline'", ImageView.class);
    target.tvQuestionAmountOutline = Utils.findRequiredViewAsType(source, R.id.tv_question_amount_outline, "field 'tvQuestionAmountOutline'", TextView.class);
    // Outline amount row, bound like the rows of the other channels.
    view = Utils.findRequiredView(source, R.id.ll_question_amount_outline, "field 'llQuestionAmountOutline' and method 'OnClick'");
    target.llQuestionAmountOutline = Utils.castView(view, R.id.ll_question_amount_outline, "field 'llQuestionAmountOutline'", LinearLayout.class);
    llQuestionAmountOutlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivLengthConsultationOutline = Utils.findRequiredViewAsType(source, R.id.iv_length_consultation_outline, "field 'ivLengthConsultationOutline'", ImageView.class);
    target.tvLengthConsultationOutline = Utils.findRequiredViewAsType(source, R.id.tv_length_consultation_outline, "field 'tvLengthConsultationOutline'", TextView.class);
    // Outline length row, the last of the ten channel rows with a click listener.
    view = Utils.findRequiredView(source, R.id.ll_length_consultation_outline, "field 'llLengthConsultationOutline' and method 'OnClick'");
    target.llLengthConsultationOutline = Utils.castView(view, R.id.ll_length_consultation_outline, "field 'llLengthConsultationOutline'", LinearLayout.class);
    llLengthConsultationOutlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The submit button is cast to TextView, not LinearLayout, yet it uses the same OnClick entry
    // point as the rows.
    view = Utils.findRequiredView(source, R.id.tv_question_setting_submit, "field 'tvQuestionSettingSubmit' and method 'OnClick'");
    target.tvQuestionSettingSubmit = Utils.castView(view, R.id.tv_question_setting_submit, "field 'tvQuestionSettingSubmit'", TextView.class);
    tvQuestionSettingSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Clears the activity's view fields and the stored listeners so that neither side keeps the
   * other's views reachable.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is set to null before the activity's view fields are
    // cleared.
    QuestionSettingActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first is what makes any later call fail at the check above.
    this.target = null;

    // After this block every bound field on the activity is null, so code in the activity that
    // runs after unbind must not use these views.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.messageSb = null;
    target.sbQuestionsettingMessagePic = null;
    target.sbQuestionsettingMoneyPic = null;
    target.sbQuestionsettingMessageAsk = null;
    target.sbQuestionsettingMessageVideo = null;
    target.sbQuestionsettingMessageVoice = null;
    target.fTitleRight = null;
    target.frameLayout = null;
    target.llQuetionsettingMoneyPic = null;
    target.ivQuestionAmountPic = null;
    target.tvQuestionAmountPic = null;
    target.llQuestionAmountPic = null;
    target.ivLengthConsultationPic = null;
    target.tvLengthConsultationPic = null;
    target.llLengthConsultationPic = null;
    target.ivQuestionAmountAsk = null;
    target.tvQuestionAmountAsk = null;
    target.llQuestionAmountAsk = null;
    target.ivLengthConsultationAsk = null;
    target.tvLengthConsultationAsk = null;
    target.llLengthConsultationAsk = null;
    target.ivQuestionAmountVideo = null;
    target.tvQuestionAmountVideo = null;
    target.llQuestionAmountVideo = null;
    target.ivLengthConsultationVideo = null;
    target.tvLengthConsultationVideo = null;
    target.llLengthConsultationVideo = null;
    target.ivQuestionAmountVoice = null;
    target.tvQuestionAmountVoice = null;
    target.llQuestionAmountVoice = null;
    target.ivLengthConsultationVoice = null;
    target.tvLengthConsultationVoice = null;
    target.llLengthConsultationVoice = null;
    target.sbQuestionsettingMessageOutline = null;
    target.ivQuestionAmountOutline = null;
    target.tvQuestionAmountOutline = null;
    target.llQuestionAmountOutline = null;
    target.ivLengthConsultationOutline = null;
    target.tvLengthConsultationOutline = null;
    target.llLengthConsultationOutline = null;
    target.tvQuestionSettingSubmit = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, which holds a reference
    // to the activity, from each of the eleven views.
    llQuestionAmountPicView.setOnClickListener(null);
    llQuestionAmountPicView = null;
    llLengthConsultationPicView.setOnClickListener(null);
    llLengthConsultationPicView = null;
    llQuestionAmountAskView.setOnClickListener(null);
    llQuestionAmountAskView = null;
    llLengthConsultationAskView.setOnClickListener(null);
    llLengthConsultationAskView = null;
    llQuestionAmountVideoView.setOnClickListener(null);
    llQuestionAmountVideoView = null;
    llLengthConsultationVideoView.setOnClickListener(null);
    llLengthConsultationVideoView = null;
    llQuestionAmountVoiceView.setOnClickListener(null);
    llQuestionAmountVoiceView = null;
    llLengthConsultationVoiceView.setOnClickListener(null);
    llLengthConsultationVoiceView = null;
    llQuestionAmountOutlineView.setOnClickListener(null);
    llQuestionAmountOutlineView = null;
    llLengthConsultationOutlineView.setOnClickListener(null);
    llLengthConsultationOutlineView = null;
    // The submit button is the last of the eleven listened views; a clickable element added to the
    // constructor also needs a matching pair of lines here.
    tvQuestionSettingSubmitView.setOnClickListener(null);
    tvQuestionSettingSubmitView = null;
  }
}
