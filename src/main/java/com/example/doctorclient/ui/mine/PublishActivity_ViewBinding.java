/*
 * Connects PublishActivity's view fields to the views in its layout and routes clicks on the image
 * slot and the submit button to target.OnClick. Every lookup is required, so a missing id or a
 * wrong view type throws as soon as binding runs. Both listeners are debounced, so rapid repeat
 * taps do not open the picker or submit twice. unbind reverses all of this and may be called only
 * once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released.
   */
  private PublishActivity target;

  /**
   * Kept so unbind can detach the image-slot listener.
   */
  private View view7f090312;

  /**
   * Kept so unbind can detach the submit-button listener.
   */
  private View view7f090a2d;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Activity form that searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_publish_title, "field 'etTitle'", EditText.class);
    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.et_publish_content1, "field 'etContent1'", EditText.class);
    target.etContent2 = Utils.findRequiredViewAsType(source, R.id.et_publish_content2, "field 'etContent2'", EditText.class);
    // A single lookup serves both the ivImages field and the click handler, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_publish_image, "field 'ivImages' and method 'OnClick'");
    target.ivImages = Utils.castView(view, R.id.iv_publish_image, "field 'ivImages'", ImageView.class);
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button has no field in the activity; it is kept only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_publish_submit, "method 'OnClick'");
    view7f090a2d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etTitle = null;
    target.etContent1 = null;
    target.etContent2 = null;
    target.ivImages = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090a2d.setOnClickListener(null);
    view7f090a2d = null;
  }
}
