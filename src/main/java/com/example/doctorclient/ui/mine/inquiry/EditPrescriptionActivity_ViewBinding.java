/*
 * Binds EditPrescriptionActivity to its layout. The constructor finds each required view under a
 * source root, assigns it to the activity's fields, and attaches debounced click listeners to
 * seven views that all call the activity's single OnClick. ed_type_prescription is bound only as a
 * field and gets no listener. unbind reverses the wiring and can succeed only once, because it
 * nulls target first and throws on any later call.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.MyEditText;

public class EditPrescriptionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity. It is non-null from construction until unbind, and unbind uses it
     * as the already-released flag.
     */
    private EditPrescriptionActivity target;

    /**
     * These fields hold the seven views with click listeners so unbind can detach them. The last
     * three are referenced nowhere else.
     */
    private View view7f090a1c;
    private View view7f0906eb;
    private View view7f0906ea;
    private View view7f090693;
    private View view7f09075f;
    private View view7f090a87;
    private View view7f09085c;

    /**
     * The decor view must already contain the layout, so this is valid only after the content view
     * is set. Otherwise the first required lookup throws.
     */
    public EditPrescriptionActivity_ViewBinding(EditPrescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws
     * IllegalStateException with the quoted description. This makes a layout that no longer
     * matches the fields fail at bind time.
     */
    public EditPrescriptionActivity_ViewBinding(final EditPrescriptionActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The toolbar and title ids resolve through other modules' R classes, not the app's R.
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.ed_prescription_name = Utils.findRequiredViewAsType(source, R.id.ed_prescription_name, "field 'ed_prescription_name'", EditText.class);
        View view;
        // Looked up once and used twice: it is cast into prescriptionProjectTv and also kept
        // uncast for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_prescription_project, "field 'prescriptionProjectTv' and method 'OnClick'");
        target.prescriptionProjectTv = Utils.castView(view, R.id.tv_prescription_project, "field 'prescriptionProjectTv'", TextView.class);
        view7f090a1c = view;
        // Clicks pass through DebouncingOnClickListener, which ignores further clicks until the
        // main thread re-enables it, so rapid taps call OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.DrugNoteEt = Utils.findRequiredViewAsType(source, R.id.et_item_drug_note, "field 'DrugNoteEt'", MyEditText.class);
        // Bound as a plain field with no listener, so taps on this EditText do not reach OnClick.
        target.ed_type_prescription = Utils.findRequiredViewAsType(source, R.id.ed_type_prescription, "field 'ed_type_prescription'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rt_chinesemedicine_method_out, "field 'rt_chinesemedicine_method_out' and method 'OnClick'");
        target.rt_chinesemedicine_method_out = Utils.castView(view, R.id.rt_chinesemedicine_method_out, "field 'rt_chinesemedicine_method_out'", RadioButton.class);
        view7f0906eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rt_chinesemedicine_method_in, "field 'rt_chinesemedicine_method_in' and method 'OnClick'");
        target.rt_chinesemedicine_method_in = Utils.castView(view, R.id.rt_chinesemedicine_method_in, "field 'rt_chinesemedicine_method_in'", RadioButton.class);
        view7f0906ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_chinesemedicine_method, "field 'rl_chinesemedicine_method' and method 'OnClick'");
        target.rl_chinesemedicine_method = Utils.castView(view, R.id.rl_chinesemedicine_method, "field 'rl_chinesemedicine_method'", RelativeLayout.class);
        view7f090693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sele_type_prescription, "method 'OnClick'");
        view7f09075f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view7f090a87 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The final listener, like the others, forwards to target.OnClick. A new clickable view
        // needs wiring here plus handling of its id in OnClick.
        view = Utils.findRequiredView(source, R.id.tv_add_drug, "method 'OnClick'");
        view7f09085c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditPrescriptionActivity target = this.target;
        // A repeated unbind throws here rather than dereferencing listener fields that the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, activity code must not use its view fields, because they are
        // null until a new binding is made.
        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.ed_prescription_name = null;
        target.prescriptionProjectTv = null;
        target.DrugNoteEt = null;
        target.ed_type_prescription = null;
        target.rt_chinesemedicine_method_out = null;
        target.rt_chinesemedicine_method_in = null;
        target.drugRv = null;
        target.rl_chinesemedicine_method = null;

        // Removing each listener matters because the anonymous listeners capture target. A
        // listener left on a view would keep the activity reachable after unbind.
        view7f090a1c.setOnClickListener(null);
        view7f090a1c = null;
        view7f0906eb.setOnClickListener(null);
        view7f0906eb = null;
        view7f0906ea.setOnClickListener(null);
        view7f0906ea = null;
        view7f090693.setOnClickListener(null);
        view7f090693 = null;
        view7f09075f.setOnClickListener(null);
        view7f09075f = null;
        view7f090a87.setOnClickListener(null);
        view7f090a87 = null;
        view7f09085c.setOnClickListener(null);
        view7f09085c = null;
    }
}
