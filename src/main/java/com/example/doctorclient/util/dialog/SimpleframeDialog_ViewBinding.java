/*
 * Connects SimpleframeDialog's cancel and confirm views to its OnClick method and can later detach
 * them. The one-argument constructor searches the dialog window's decor view, so the layout must
 * already be set. Each click passes through a DebouncingOnClickListener, which suppresses rapid
 * repeats.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SimpleframeDialog_ViewBinding implements Unbinder {
    private SimpleframeDialog target;

    private View view7f09088e;
    private View view7f0908b1;

    public SimpleframeDialog_ViewBinding(SimpleframeDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    public SimpleframeDialog_ViewBinding(final SimpleframeDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent, using the description to name the method
        // the view was needed for.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
        view7f09088e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        view7f0908b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently. The listeners are then cleared and
        // the references dropped, so the views stop calling into the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f09088e.setOnClickListener(null);
        view7f09088e = null;
        view7f0908b1.setOnClickListener(null);
        view7f0908b1 = null;

    }
}
