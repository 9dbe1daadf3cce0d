/*
 * Connects a SelectPrescriptionDetailsActivity to its layout: the constructor looks up each
 * required view under a root view, stores it in the activity's fields, and wires five clickable
 * views so every tap goes to the activity's single OnClick method, which must tell them apart by
 * the clicked view. The clickable views are also kept here so that unbind can detach their
 * listeners. Binding must happen after the layout is in place, and unbind may run only once; after
 * it, the activity's view fields are null.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.FlowLayout;

public class SelectPrescriptionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings have already been cleared.
     */
    private SelectPrescriptionDetailsActivity target;

    /**
     * These are the views given click listeners, kept only so that unbind can remove those
     * listeners again.
     */
    private View view1197;
    private View view1174;
    private View view08af;
    private View view1206;
    private View view08b6;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the required lookups throw.
     */
    public SelectPrescriptionDetailsActivity_ViewBinding(SelectPrescriptionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectPrescriptionDetailsActivity_ViewBinding(final SelectPrescriptionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // missing under source. The typed variant also throws when the view is not of the given
        // class, so a layout mismatch fails here rather than later.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The toolbar and title ids come from library R classes, so the layout must contain views
        // that carry those library ids.
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.tvAllergyNote = Utils.findRequiredViewAsType(source, R.id.tv_diagnostic_message, "field 'tvAllergyNote'", TextView.class);
        target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_prescrition_list, "field 'tvListName'", TextView.class);
        target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
        target.noteEt1 = Utils.findRequiredViewAsType(source, R.id.et_note1, "field 'noteEt1'", EditText.class);
        target.noteEt = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'noteEt'", EditText.class);
        target.drugTotalEt = Utils.findRequiredViewAsType(source, R.id.et_item_drug_total, "field 'drugTotalEt'", EditText.class);
        target.picFlow = Utils.findRequiredViewAsType(source, R.id.pic_flow, "field 'picFlow'", FlowLayout.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_selectpre_advice, "field 'tvAdvice'", TextView.class);
        target.llChinese =  Utils.findRequiredViewAsType(source, R.id.ll_new_prescription_chinese, "field 'llChinese'", LinearLayout.class);
        target.etChinese1 = Utils.findRequiredViewAsType(source, R.id.et_new_prescription_chinese1, "field 'etChinese1'", EditText.class);
        target.etChinese2 = Utils.findRequiredViewAsType(source, R.id.et_new_prescription_chinese2, "field 'etChinese2'", EditText.class);
        target.etChinese3 = Utils.findRequiredViewAsType(source, R.id.et_new_prescription_chinese3, "field 'etChinese3'", EditText.class);
        target.etChinese4 = Utils.findRequiredViewAsType(source, R.id.et_new_prescription_chinese4, "field 'etChinese4'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view1197 = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs,
        // so a rapid double tap on any of these views calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The listener captures target, so the activity stays reachable through this view
                // until unbind clears the listener.
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_drug, "method 'OnClick'");
        view1174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_prescription_list, "method 'OnClick'");
        view08af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prescription_model, "method 'OnClick'");
        view1206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_selectpre_advice, "method 'OnClick'");
        view08b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectPrescriptionDetailsActivity target = this.target;
        // Clearing this.target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.tvAllergyNote = null;
        target.tvListName = null;
        target.drugRv = null;
        target.noteEt1 = null;
        target.noteEt = null;
        target.drugTotalEt = null;
        target.picFlow = null;
        target.tvAdvice = null;
        target.llChinese = null;
        target.etChinese1= null;
        target.etChinese2= null;
        target.etChinese3= null;
        target.etChinese4= null;

        // Removing the listeners drops the anonymous objects that captured the activity, so a view
        // that outlives the activity no longer keeps it alive.
        view1197.setOnClickListener(null);
        view1197 = null;
        view1174.setOnClickListener(null);
        view1174 = null;
        view08af.setOnClickListener(null);
        view08af = null;
        view1206.setOnClickListener(null);
        view1206 = null;
        view08b6.setOnClickListener(null);
        view08b6 = null;
    }
}
