/*
 * Captures one drug row's data bean, value, position and its edit and text views when built, then
 * passes them with the clicked view to PrescriptionDrugListAdapter.decreaseDrugDays on each click.
 * What a click changes is decided entirely by that adapter method.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.doctorclient.event.PrescriptionDrugListDto;

public final class DecreaseDrugDaysClickListener implements View.OnClickListener {
    private final PrescriptionDrugListAdapter adapter;
    private final PrescriptionDrugListDto.DataBean dataBean;
    private final String value;
    private final int position;
    private final EditText editText;
    private final TextView textView;

    /**
     * Values are fixed at construction, so a listener keeps passing this row's value and position;
     * newer ones need a new listener.
     */
    public DecreaseDrugDaysClickListener(PrescriptionDrugListAdapter prescriptionDrugListAdapter,
                                         PrescriptionDrugListDto.DataBean dataBean,
                                         String value, int position, EditText editText, TextView textView) {
        this.adapter = prescriptionDrugListAdapter;
        this.dataBean = dataBean;
        this.value = value;
        this.position = position;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the captured values and the clicked view, in this order, to the adapter's
        // decreaseDrugDays.
        this.adapter.decreaseDrugDays(this.dataBean, this.value, this.position, this.editText, this.textView, view);
    }
}
