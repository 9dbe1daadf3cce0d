/*
 * Binds the image detail screen by looking up the top bar view, toolbar, linear layout and photo
 * view under a root view and storing them in the activity's fields. The one-argument constructor
 * uses the activity window's decor view as that root. unbind nulls the same four fields.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lxj.xpopup.photoview.PhotoView;

public class ImageDetailActivity_ViewBinding implements Unbinder {

    private ImageDetailActivity target;

    public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id, or a view of the wrong class, throws at once with
        // the quoted field name in the message.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        ImageDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.linearLayout = null;
        target.photoView = null;
    }
}
