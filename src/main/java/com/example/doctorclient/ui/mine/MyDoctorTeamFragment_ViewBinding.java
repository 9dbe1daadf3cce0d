/*
 * Binds the six annotated view fields of MyDoctorTeamFragment from a root view by id, and clears
 * them again on unbind. The constructor does all the lookups at once; unbind drops the target and
 * nulls each field, and may be called only once per binding.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoctorTeamFragment_ViewBinding implements Unbinder {
  private MyDoctorTeamFragment target;

  public MyDoctorTeamFragment_ViewBinding(MyDoctorTeamFragment target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the field's type; the quoted
    // name identifies the field in the error raised if the view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDoctorTeamEdit = Utils.findRequiredViewAsType(source, R.id.ll_doctor_team_edit, "field 'mDoctorTeamEdit'", LinearLayout.class);
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
    target.mDoctorTeamInvite = Utils.findRequiredViewAsType(source, R.id.bt_doctor_team_invite, "field 'mDoctorTeamInvite'", Button.class);
    target.mDoctorTeamDelete = Utils.findRequiredViewAsType(source, R.id.bt_doctor_team_delete, "field 'mDoctorTeamDelete'", Button.class);
  }

  @Override
  public void unbind() {
    MyDoctorTeamFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no references into the old view tree.
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mDoctorTeamEdit = null;
    target.ll_nodata_layout = null;
    target.mDoctorTeamInvite = null;
    target.mDoctorTeamDelete = null;
  }
}
