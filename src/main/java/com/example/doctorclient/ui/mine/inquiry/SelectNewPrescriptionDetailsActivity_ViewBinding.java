/*
 * Connects the views of a prescription-details screen's layout to fields of
 * SelectNewPrescriptionDetailsActivity, and sends clicks from ten of those views to the activity's
 * single OnClick method. The two-argument constructor looks up each required view by id under a
 * root view and casts it to the field's type. The one-argument constructor uses the activity
 * window's decor view as that root. Views that take clicks are also kept in this class's own
 * fields, so unbind can later detach their listeners. unbind nulls every activity field it set,
 * clears each listener and drops each view reference, and it may run only once.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.FlowLayout;
import com.example.doctorclient.util.cusview.WarpLinearLayout;

public class SelectNewPrescriptionDetailsActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity, held until unbind; null here means the bindings were already cleared.
     */
    private SelectNewPrescriptionDetailsActivity target;

    /**
     * Views that receive the shared click listener. For submit, add-drug, prescription-model,
     * advice row and registration-for-free these fields are the only references, since the
     * activity gets no field for them.
     */
    private View rtChinesemedicineMethodOutView;
    private View rtChinesemedicineMethodInView;
    private View rtSubstitutedecoctionYesView;
    private View rtSubstitutedecoctionNoView;
    private View tvPicChooseView;
    private View tvSubmitView;
    private View tvAddDrugView;
    private View tvPrescriptionModelView;
    private View rlSelectpreAdviceView;
    private View tvRegistrationForFreeView;

    public SelectNewPrescriptionDetailsActivity_ViewBinding(SelectNewPrescriptionDetailsActivity target) {
        // The decor view is the root for every lookup, so the activity's content must already be
        // set; otherwise the required-view lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public SelectNewPrescriptionDetailsActivity_ViewBinding(final SelectNewPrescriptionDetailsActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found under source, and the quoted text names
        // the field in that error. A layout change that removes any of these ids therefore fails
        // here at bind time, not later at first use.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_prescrition_list, "field 'tvListName'", TextView.class);
        target.wl_ill_details = Utils.findRequiredViewAsType(source, R.id.wl_ill_details, "field 'wl_ill_details'", WarpLinearLayout.class);
        target.messagelist_search_editor = Utils.findRequiredViewAsType(source, R.id.messagelist_search_editor, "field 'messagelist_search_editor'", EditText.class);
        target.rg_chinesemedicine = Utils.findRequiredViewAsType(source, R.id.rg_chinesemedicine, "field 'rg_chinesemedicine'", RadioGroup.class);
        // Views that are both a field and a click source take two steps. The raw view is stored
        // for listener wiring, then castView checks it against RadioButton before assigning the
        // field. The description mentions both uses, so a missing id reports both.
        rtChinesemedicineMethodOutView = Utils.findRequiredView(source, R.id.rt_chinesemedicine_method_out, "field 'rt_chinesemedicine_method_out' and method 'OnClick'");
        target.rt_chinesemedicine_method_out = Utils.castView(rtChinesemedicineMethodOutView, R.id.rt_chinesemedicine_method_out, "field 'rt_chinesemedicine_method_out'", RadioButton.class);
        rtChinesemedicineMethodInView = Utils.findRequiredView(source, R.id.rt_chinesemedicine_method_in, "field 'rt_chinesemedicine_method_in' and method 'OnClick'");
        target.rt_chinesemedicine_method_in = Utils.castView(rtChinesemedicineMethodInView, R.id.rt_chinesemedicine_method_in, "field 'rt_chinesemedicine_method_in'", RadioButton.class);
        rtSubstitutedecoctionYesView = Utils.findRequiredView(source, R.id.rt_substitutedecoction_yes, "field 'rt_substitutedecoction_yes' and method 'OnClick'");
        target.rt_substitutedecoction_yes = Utils.castView(rtSubstitutedecoctionYesView, R.id.rt_substitutedecoction_yes, "field 'rt_substitutedecoction_yes'", RadioButton.class);
        rtSubstitutedecoctionNoView = Utils.findRequiredView(source, R.id.rt_substitutedecoction_no, "field 'rt_substitutedecoction_no' and method 'OnClick'");
        target.rt_substitutedecoction_no = Utils.castView(rtSubstitutedecoctionNoView, R.id.rt_substitutedecoction_no, "field 'rt_substitutedecoction_no'", RadioButton.class);
        target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
        target.noteEt = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'noteEt'", EditText.class);
        target.drugTotalEt = Utils.findRequiredViewAsType(source, R.id.et_item_drug_total, "field 'drugTotalEt'", EditText.class);
        // FlowLayout and WarpLinearLayout are the app's own view classes, so the layout must
        // declare these ids with exactly those types or the cast check fails.
        target.picFlow = Utils.findRequiredViewAsType(source, R.id.pic_flow, "field 'picFlow'", FlowLayout.class);

        target.tvAdvice = Utils.findRequiredViewAsType(source,R.id.tv_selectpre_advice,"field 'tvAdvice'", TextView.class);
        target.llChinese = Utils.findRequiredViewAsType(source,R.id.ll_new_prescription_chinese,"field 'llChinese'", LinearLayout.class);
        target.etChinese1 = Utils.findRequiredViewAsType(source,R.id.et_new_prescription_chinese1,"field 'etChinese1'", EditText.class);
        target.etChinese2 = Utils.findRequiredViewAsType(source,R.id.et_new_prescription_chinese2,"field 'etChinese2'", EditText.class);
        target.etChinese3 = Utils.findRequiredViewAsType(source,R.id.et_new_prescription_chinese3,"field 'etChinese3'", EditText.class);
        target.et_registration_fee = Utils.findRequiredViewAsType(source,R.id.et_registration_fee,"field 'et_registration_fee'",EditText.class);
        target.et_new_prescription_number = Utils.findRequiredViewAsType(source,R.id.et_new_prescription_number,"field 'et_new_prescription_number'",EditText.class);

        target.rl_chinesemedicine_method = Utils.findRequiredViewAsType(source,R.id.rl_chinesemedicine_method,"field 'rl_chinesemedicine_method'", RelativeLayout.class);
        target.rl_substitutedecoction = Utils.findRequiredViewAsType(source,R.id.rl_substitutedecoction,"field 'rl_substitutedecoction'", RelativeLayout.class);

        target.tv_prescription_fee = Utils.findRequiredViewAsType(source, R.id.tv_prescription_fee, "field 'tv_prescription_fee'", TextView.class);
        target.tv_total_fee = Utils.findRequiredViewAsType(source,R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);

        tvPicChooseView = Utils.findRequiredView(source, R.id.tv_pic_choose, "field 'tv_pic_choose' and method 'OnClick'");
        target.tv_pic_choose = Utils.castView(tvPicChooseView, R.id.tv_pic_choose, "field 'tv_pic_choose'", TextView.class);
        target.li_tips_and_pic = Utils.findRequiredViewAsType(source, R.id.li_tips_and_pic, "field 'li_tips_and_pic'", LinearLayout.class);
        // Click-only views: they are found and required, but never assigned to the activity, which
        // can tell them apart only by the view passed to OnClick.
        tvSubmitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        tvAddDrugView = Utils.findRequiredView(source, R.id.tv_add_drug, "method 'OnClick'");
        tvPrescriptionModelView = Utils.findRequiredView(source, R.id.tv_prescription_model, "method 'OnClick'");
        rlSelectpreAdviceView = Utils.findRequiredView(source, R.id.rl_selectpre_advice, "method 'OnClick'");
        tvRegistrationForFreeView = Utils.findRequiredView(source, R.id.tv_registration_for_free, "method 'OnClick'");

        // One listener instance serves all ten views. DebouncingOnClickListener drops clicks that
        // arrive in quick succession, so a double tap on submit reaches OnClick once.
        View.OnClickListener viewOnClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity receives the clicked view itself and must branch on its id. It uses
                // the final constructor parameter, not this.target, which is why unbind removes
                // the listeners rather than relying on this.target becoming null.
                target.OnClick(v);
            }
        };
        // Setting a click listener on a RadioButton does not stop its normal checking behaviour;
        // OnClick runs in addition to the check-state change.
        rtChinesemedicineMethodOutView.setOnClickListener(viewOnClickListener);
        rtChinesemedicineMethodInView.setOnClickListener(viewOnClickListener);
        rtSubstitutedecoctionYesView.setOnClickListener(viewOnClickListener);
        rtSubstitutedecoctionNoView.setOnClickListener(viewOnClickListener);
        tvPicChooseView.setOnClickListener(viewOnClickListener);
        tvSubmitView.setOnClickListener(viewOnClickListener);
        tvAddDrugView.setOnClickListener(viewOnClickListener);
        tvPrescriptionModelView.setOnClickListener(viewOnClickListener);
        rlSelectpreAdviceView.setOnClickListener(viewOnClickListener);
        tvRegistrationForFreeView.setOnClickListener(viewOnClickListener);
    }

    @Override
    public void unbind() {
        // Reads the field into a local before clearing it, so the nulling below still has the
        // activity to work on.
        SelectNewPrescriptionDetailsActivity target = this.target;
        // A second call to unbind, or one after a failed bind, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields releases the view tree from the activity. Any activity code that
        // touches them after unbind gets a NullPointerException.
        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.tvListName = null;
        target.wl_ill_details = null;
        target.messagelist_search_editor = null;
        target.rg_chinesemedicine = null;

        target.rt_chinesemedicine_method_out = null;
        target.rt_chinesemedicine_method_in = null;
        target.rt_substitutedecoction_yes = null;
        target.rt_substitutedecoction_no = null;

        target.drugRv = null;
        target.noteEt = null;
        target.drugTotalEt = null;
        target.picFlow = null;

        target.tvAdvice = null;
        target.llChinese = null;
        target.etChinese1 = null;
        target.etChinese2 = null;
        target.etChinese3 = null;

        target.et_registration_fee = null;
        target.et_new_prescription_number = null;

        target.rl_chinesemedicine_method = null;
        target.rl_substitutedecoction = null;

        target.tv_prescription_fee = null;
        target.tv_total_fee = null;

        target.tv_pic_choose = null;
        target.li_tips_and_pic = null;

        // Each listener is removed before the reference is dropped. The shared listener captures
        // the activity, so a view left attached would still call OnClick on it.
        rtChinesemedicineMethodOutView.setOnClickListener(null);
        rtChinesemedicineMethodOutView = null;
        rtChinesemedicineMethodInView.setOnClickListener(null);
        rtChinesemedicineMethodInView = null;
        rtSubstitutedecoctionYesView.setOnClickListener(null);
        rtSubstitutedecoctionYesView = null;
        rtSubstitutedecoctionNoView.setOnClickListener(null);
        rtSubstitutedecoctionNoView = null;
        tvPicChooseView.setOnClickListener(null);
        tvPicChooseView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvAddDrugView.setOnClickListener(null);
        tvAddDrugView = null;
        tvPrescriptionModelView.setOnClickListener(null);
        tvPrescriptionModelView = null;
        rlSelectpreAdviceView.setOnClickListener(null);
        rlSelectpreAdviceView = null;
        tvRegistrationForFreeView.setOnClickListener(null);
        tvRegistrationForFreeView = null;
    }
}
