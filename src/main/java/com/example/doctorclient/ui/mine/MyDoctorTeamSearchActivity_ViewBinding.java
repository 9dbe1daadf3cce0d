/*
 * Assigns MyDoctorTeamSearchActivity's view fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Every lookup is required: a missing id or a view of the wrong type fails with the
 * quoted field name in the error. unbind nulls every field and rejects a second call.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MyDoctorTeamSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings have already been cleared.
   */
  private MyDoctorTeamSearchActivity target;

  public MyDoctorTeamSearchActivity_ViewBinding(MyDoctorTeamSearchActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyDoctorTeamSearchActivity_ViewBinding(MyDoctorTeamSearchActivity target, View source) {
    this.target = target;

    // topView is typed as a plain View, so no type check is made here.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.f_title_right = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'f_title_right'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.doctorTeamSearch = Utils.findRequiredViewAsType(source, R.id.tv_doctor_team_search, "field 'doctorTeamSearch'", TextView.class);
    target.tv_sele_team = Utils.findRequiredViewAsType(source, R.id.tv_sele_team, "field 'tv_sele_team'", TextView.class);
    target.doctorTeamSearchEt = Utils.findRequiredViewAsType(source, R.id.et_doctor_team_search, "field 'doctorTeamSearchEt'", EditText.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rvInvite'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDoctorTeamSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    // After this, the activity's view fields are null and must not be used.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.f_title_right = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.doctorTeamSearch = null;
    target.tv_sele_team = null;
    target.doctorTeamSearchEt = null;
    target.rvInvite = null;
  }
}
