/*
 * Connects an InvitationDataActivity to the views of its layout. The constructor finds each
 * required view under a root view and stores it in the activity's fields. It also attaches
 * debounced click listeners to four views, and all four call the activity's single OnClick(View)
 * method. Those four views are kept in private fields so that unbind() can remove their listeners
 * later. unbind() clears every field it set and drops the activity reference, and a second call
 * throws IllegalStateException.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this class fills. unbind() sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private InvitationDataActivity target;

  /**
   * Keeps the tv_enquiry_time view so that unbind() can remove its click listener. The next three
   * View fields do the same for ll_right_away_invitation, tv_invitation_prescription and
   * tv_invitation_doctor.
   */
  private View view7f090906;

  private View view7f09041f;

  private View view7f090940;

  private View view7f09093d;

  public InvitationDataActivity_ViewBinding(InvitationDataActivity target) {
    // Form used for an activity: the window's decor view is the search root. The activity's
    // content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationDataActivity_ViewBinding(final InvitationDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field in that error. A view missing from the layout therefore fails here at bind time, not
    // later as a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // findRequiredViewAsType also checks the class of the found view. If a widget's type changes
    // in the layout but the field type does not, binding fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tv_invitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tv_invitation'", TextView.class);
    target.tv_invitation2 = Utils.findRequiredViewAsType(source, R.id.tv_invitation2, "field 'tv_invitation2'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_invitationdata = Utils.findRequiredViewAsType(source, R.id.tv_invitationdata, "field 'tv_invitationdata'", TextView.class);
    target.tv_invitation_view = Utils.findRequiredViewAsType(source, R.id.tv_invitation_view, "field 'tv_invitation_view'", TextView.class);
    target.tv_cumulative_number = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_number, "field 'tv_cumulative_number'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_invitationdata_count = Utils.findRequiredViewAsType(source, R.id.tv_invitationdata_count, "field 'tv_invitationdata_count'", TextView.class);
    target.tv_invitation_money = Utils.findRequiredViewAsType(source, R.id.tv_invitation_money, "field 'tv_invitation_money'", TextView.class);
    target.tv_invitation_total_points = Utils.findRequiredViewAsType(source, R.id.tv_invitation_total_points, "field 'tv_invitation_total_points'", TextView.class);
    // This view is both a field and a click target. It is found once as a plain View and cast to
    // TextView for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_enquiry_time, "field 'tv_enquiry_time' and method 'OnClick'");
    target.tv_enquiry_time = Utils.castView(view, R.id.tv_enquiry_time, "field 'tv_enquiry_time'", TextView.class);
    view7f090906 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // handled, so a quick double tap reaches OnClick once. All four listeners pass the clicked
    // view along, and the activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ig_invitation = Utils.findRequiredViewAsType(source, R.id.ig_invitation, "field 'ig_invitation'", ImageView.class);
    target.ll_Invite_top = Utils.findRequiredViewAsType(source, R.id.ll_Invite_top, "field 'll_Invite_top'", LinearLayout.class);
    target.prescription_refreshLayout = Utils.findRequiredViewAsType(source, R.id.prescription_refreshLayout, "field 'prescription_refreshLayout'", SmartRefreshLayout.class);
    target.doctor_refreshLayout = Utils.findRequiredViewAsType(source, R.id.doctor_refreshLayout, "field 'doctor_refreshLayout'", SmartRefreshLayout.class);
    target.rl_invitation_prescription = Utils.findRequiredViewAsType(source, R.id.rl_invitation_prescription, "field 'rl_invitation_prescription'", RecyclerView.class);
    target.rl_invitation_doctor = Utils.findRequiredViewAsType(source, R.id.rl_invitation_doctor, "field 'rl_invitation_doctor'", RecyclerView.class);
    target.ll_invitationdata_doctor = Utils.findRequiredViewAsType(source, R.id.ll_invitationdata_doctor, "field 'll_invitationdata_doctor'", LinearLayout.class);
    target.ll_invitation_prescription = Utils.findRequiredViewAsType(source, R.id.ll_invitation_prescription, "field 'll_invitation_prescription'", LinearLayout.class);
    target.ll_invitation_doctor = Utils.findRequiredViewAsType(source, R.id.ll_invitation_doctor, "field 'll_invitation_doctor'", LinearLayout.class);
    // A click target only: no activity field is set, and the view is kept just so it can be
    // unbound.
    view = Utils.findRequiredView(source, R.id.ll_right_away_invitation, "method 'OnClick'");
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_prescription, "method 'OnClick'");
    view7f090940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_doctor, "method 'OnClick'");
    view7f09093d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationDataActivity target = this.target;
    // Reading target and then clearing it before anything else means any further call to unbind
    // fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views. Code that uses these
    // fields after unbind gets null.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tv_invitation = null;
    target.tv_invitation2 = null;
    target.tv_count = null;
    target.tv_invitationdata = null;
    target.tv_invitation_view = null;
    target.tv_cumulative_number = null;
    target.tv_integral = null;
    target.tv_invitationdata_count = null;
    target.tv_invitation_money = null;
    target.tv_invitation_total_points = null;
    target.tv_enquiry_time = null;
    target.ig_invitation = null;
    target.ll_Invite_top = null;
    target.prescription_refreshLayout = null;
    target.doctor_refreshLayout = null;
    target.rl_invitation_prescription = null;
    target.rl_invitation_doctor = null;
    target.ll_invitationdata_doctor = null;
    target.ll_invitation_prescription = null;
    target.ll_invitation_doctor = null;

    // Each anonymous listener holds the activity as target, so the listeners are removed from the
    // kept views before those references are dropped.
    view7f090906.setOnClickListener(null);
    view7f090906 = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f090940.setOnClickListener(null);
    view7f090940 = null;
    view7f09093d.setOnClickListener(null);
    view7f09093d = null;
  }
}
