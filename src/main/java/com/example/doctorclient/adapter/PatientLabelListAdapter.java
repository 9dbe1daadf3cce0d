/*
 * Lists patient labels as "name(count)" rows, each with an optional checkbox. setEditor stores the
 * mode and rebinds every row, and each bind shows or hides the checkbox from that mode. Ticking a
 * box writes straight into the label model, so callers read the selection from the models.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PatientLabelInfo;

public class PatientLabelListAdapter extends BaseRecyclerAdapter<PatientLabelInfo> {

    private Context context;
    private boolean isEditor;


    public PatientLabelListAdapter(Context context) {
        super(R.layout.item_patientlabel_layout);
        this.context = context;
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PatientLabelInfo model, int position) {
        holder.setIsRecyclable(false);
        CheckBox ck_patientlabel = holder.itemView.findViewById(R.id.ck_patientlabel);
        if (model.getName() != null) {
            holder.text(R.id.tv_patient_name, model.getName() + "(" + model.getCount() + ")");
        }
        ck_patientlabel.setChecked(model.isSelect());
        // The tick is written into the model, so the choice survives the full rebind that
        // setEditor triggers.
        ck_patientlabel.setOnCheckedChangeListener((compoundButton, isCheck) -> model.setSelect(isCheck));
        if (isEditor) {
            ck_patientlabel.setVisibility(View.VISIBLE);
        } else {
            ck_patientlabel.setVisibility(View.GONE);
        }
        // Only the last row hides its divider line; with three labels, only position 2 has no
        // line.
        if (position == mList.size() - 1) {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }
}
