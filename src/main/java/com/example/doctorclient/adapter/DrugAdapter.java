/*
 * Binds a drug row with name, optional spec, a composed usage line, a sold-out mark, price and a
 * checkbox, and mirrors the checkbox into the model's ischeck flag. Tapping anywhere on the row
 * toggles the checkbox, whose listener updates the model and calls OnClick. Tapping the name
 * instead calls OnitemViewClick with the id, position, current quantity and the checkbox itself,
 * so the caller can change it.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DrugListDto;

public class DrugAdapter extends BaseRecyclerAdapter<DrugListDto.DataBean> {
    Context context;
    private boolean isTag;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    OnClickListener onClickListener;

    public DrugAdapter(Context context, boolean isTag) {
        super(R.layout.layout_item_drug);
        this.context = context;
        this.isTag = isTag;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, DrugListDto.DataBean model, int position) {
        viewHolder.setIsRecyclable(false);
        TextView drugName = viewHolder.itemView.findViewById(R.id.tv_item_drug_name);
        TextView drugSpec = viewHolder.itemView.findViewById(R.id.tv_item_drug_spec);
        TextView drugUsage = viewHolder.itemView.findViewById(R.id.tv_item_drug_usage);
        TextView drugOut = viewHolder.itemView.findViewById(R.id.tv_item_drug_sale_out);

        drugName.setText(model.getName());
        // The spec row is hidden when the spec is missing or is exactly "g".
        if (model.getThe_spec() != null && !model.getThe_spec().equals("g")) {
            viewHolder.itemView.findViewById(R.id.ll_spec).setVisibility(View.VISIBLE);
            drugSpec.setText(model.getThe_spec());
        } else {
            viewHolder.itemView.findViewById(R.id.ll_spec).setVisibility(View.GONE);
        }

        // Usage is built from up to three parts, each skipped when absent: the way name after its
        // prefix, then one dose as count followed by unit, then the frequency memo.
        String usage = "";
        if (model.getDrug_way_name() != null && !model.getDrug_way_name().isEmpty()) {
            usage = "服用方式:" + model.getDrug_way_name();
        }
        if (model.getOne_num() > 0) {
            usage = usage + "   一次" + model.getOne_num() + model.getThe_unit();
        }

        //如果是日一剂就不显示
        if (model.getDrug_frequency_memo() != null && !model.getDrug_frequency_memo().isEmpty() && !model.getDrug_frequency_memo().equals("日一剂")) {
            usage = usage + model.getDrug_frequency_memo();
        }

        // usage is never null here; an empty result hides the line.
        if (usage != null && !usage.isEmpty()) {
            drugUsage.setText(usage);
            drugUsage.setVisibility(View.VISIBLE);
        } else {
            drugUsage.setVisibility(View.GONE);
        }

        // 无库存
        if (model.getStock_num().floatValue() == 0) {
            drugOut.setVisibility(View.VISIBLE);

        }

        viewHolder.text(R.id.tv_item_drug_price, "¥" + model.getPrice());

        CheckBox checkBox = viewHolder.itemView.findViewById(R.id.ck_drug_item);

        if (model.isIscheck()) {
            checkBox.setChecked(model.isIscheck());
        }

        // Set after the initial setChecked, so binding a checked item doesn't report it.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                model.setIscheck(true);
            } else {
                model.setIscheck(false);
            }
            onClickListener.OnClick(model);
        });

        // The row click only flips the checkbox; the model flag and OnClick follow through the
        // change listener.
        viewHolder.itemView.setOnClickListener(view -> {
            if (!checkBox.isChecked()) {
                model.setIscheck(true);
                checkBox.setChecked(true);
            } else {
                model.setIscheck(false);
                checkBox.setChecked(false);
            }
        });

        drugName.setOnClickListener(view -> {
            onClickListener.OnitemViewClick(model.getDrugid(),position,model.getDrug_num(),checkBox);
        });

    }

    public interface OnClickListener {
        void OnClick(DrugListDto.DataBean item);

        void OnitemViewClick(String drugId, int position, double i, CheckBox checkBox);
    }
}
