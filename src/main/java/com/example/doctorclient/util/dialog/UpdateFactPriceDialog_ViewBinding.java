/*
 * Binds UpdateFactPriceDialog's EditText and title fields, and routes clicks on its cancel and
 * confirm views to OnClick. The fields are assigned in the constructor, so they are usable as soon
 * as ButterKnife.bind returns; initView relies on this. unbind reverses every assignment and
 * listener.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class UpdateFactPriceDialog_ViewBinding implements Unbinder {
    private UpdateFactPriceDialog target;

    private View view7f09088e;
    private View view7f0908b1;

    public UpdateFactPriceDialog_ViewBinding(UpdateFactPriceDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    public UpdateFactPriceDialog_ViewBinding(final UpdateFactPriceDialog target, View source) {
        this.target = target;
        View view;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class.
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);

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
        // The local copy lets the dialog's fields be cleared after this.target is nulled; a
        // repeated unbind throws.
        UpdateFactPriceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, contentEt and titleTv on the dialog are null, so initView or a confirm click
        // would fail if run later.
        target.contentEt = null;
        target.titleTv = null;

        view7f09088e.setOnClickListener(null);
        view7f09088e = null;
        view7f0908b1.setOnClickListener(null);
        view7f0908b1 = null;

    }
}
