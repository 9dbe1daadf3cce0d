/*
 * Binds EditPrescriptionActivity to its layout. The constructor finds each required view under a
 * source root, stores it in the activity's fields, and gives eight views a debounced click
 * listener that forwards to the activity's single OnClick. OnClick must therefore tell the sources
 * apart by the view it receives. Clickable views are also kept in this class's own view fields so
 * that unbind can detach their listeners. unbind clears the activity's fields and those listeners,
 * and it can succeed only once per binding.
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

public class EditPrescriptionActivity2_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity. The constructor sets it and unbind nulls it, so null means the
     * bindings were already released.
     */
    private EditPrescriptionActivity2 target;

    /**
     * Each of these fields keeps a view that got a click listener so unbind can remove it. For
     * sele_type_prescription, tv_submit and tv_add_drug, these fields are the only references
     * held, since no activity field stores them.
     */
    private View view7f090a1c;
    private View view7f09018a;
    private View view7f0906eb;
    private View view7f0906ea;
    private View view7f090693;
    private View view7f09075f;
    private View view7f090a87;
    private View view7f09085c;

    /**
     * Searches from the window's decor view, so it must run after the activity's content view is
     * set. Otherwise the required lookups find nothing and throw.
     */
    public EditPrescriptionActivity2_ViewBinding(EditPrescriptionActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains the layout. Each findRequiredView or castView throws
     * IllegalStateException naming the quoted field or method if the id is absent or the view has
     * the wrong type, so a layout change fails here instead of leaving a null field.
     */
    public EditPrescriptionActivity2_ViewBinding(final EditPrescriptionActivity2 target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The toolbar and title ids come from other modules' R classes, so the layout must use
        // those library ids rather than app-local ones.
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        View view;
        // This view needs both a typed field and a listener, so it is looked up once, cast for the
        // field, and kept raw for unbind.
        view = Utils.findRequiredView(source, R.id.tv_prescription_project, "field 'prescriptionProjectTv' and method 'OnClick'");
        target.prescriptionProjectTv = Utils.castView(view, R.id.tv_prescription_project, "field 'prescriptionProjectTv'", TextView.class);
        view7f090a1c = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after an accepted one, so a fast double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.DrugNoteEt = Utils.findRequiredViewAsType(source, R.id.et_item_drug_note, "field 'DrugNoteEt'", MyEditText.class);
        // ed_type_prescription is an EditText that also takes a click listener, so a tap on this
        // input box reaches OnClick as well.
        view = Utils.findRequiredView(source, R.id.ed_type_prescription, "field 'ed_type_prescription' and method 'OnClick'");
        target.ed_type_prescription = Utils.castView(view, R.id.ed_type_prescription, "field 'ed_type_prescription'", EditText.class);
        view7f09018a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.ed_prescription_name = Utils.findRequiredViewAsType(source, R.id.ed_prescription_name, "field 'ed_prescription_name'", EditText.class);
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
        // Like the seven listeners before it, this one forwards to target.OnClick. A new clickable
        // view needs both a binding here and handling of its id there.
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
        EditPrescriptionActivity2 target = this.target;
        // A second unbind stops here, before it reaches the listener fields, which are already
        // null by then and would throw NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the old view tree, so
        // activity code that runs after unbind finds these fields null.
        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.prescriptionProjectTv = null;
        target.DrugNoteEt = null;
        target.ed_type_prescription = null;
        target.ed_prescription_name = null;
        target.rt_chinesemedicine_method_out = null;
        target.rt_chinesemedicine_method_in = null;
        target.drugRv = null;
        target.rl_chinesemedicine_method = null;

        // Listeners are detached before the fields are cleared. Each anonymous listener captures
        // target, so a listener left attached would keep the activity reachable through its view.
        view7f090a1c.setOnClickListener(null);
        view7f090a1c = null;
        view7f09018a.setOnClickListener(null);
        view7f09018a = null;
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
