/*
 * Connects the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup fails if the view is missing or has the wrong type, and the
 * quoted field name labels that error.
 */
package com.example.doctorclient.dkplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // The single-argument form uses the activity window's decor view as the root, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the R class imported above, while most of the other ids use the
    // app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, com.example.doctorclient.R.id.top_view, "field 'topView'");
    target.fTitleRight = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.f_title_right, "field 'fTitleRight'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvComplainReason = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_complain_reason, "field 'tvComplainReason'", TextView.class);
    target.tvComplainTextNum = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_complain_text_num, "field 'tvComplainTextNum'", TextView.class);
    target.etComplainText = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.et_complain_text, "field 'etComplainText'", EditText.class);
    target.imagesTips = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.images_tips, "field 'imagesTips'", TextView.class);
    target.rvComplainImages = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rv_complain_images, "field 'rvComplainImages'", RecyclerView.class);
    target.tvComplainSubmit = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_complain_submit, "field 'tvComplainSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplainActivity target = this.target;
    // A second unbind throws, because the first call clears target before the fields are reset to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.topView = null;
    target.fTitleRight = null;
    target.frameLayout = null;
    target.tvComplainReason = null;
    target.tvComplainTextNum = null;
    target.etComplainText = null;
    target.imagesTips = null;
    target.rvComplainImages = null;
    target.tvComplainSubmit = null;
  }
}
