/*
 * Binds each prescription row to one of three layouts, chosen by the drug's West_flag code: a
 * western-drug row with frequency, per-dose amount, day count and total; a Chinese-medicine row
 * with a dose field; or a product row with a quantity counter. Edits write straight into the row's
 * DataBean. The western total field's watcher turns each new total into a dispensing amount by
 * dividing by the minimum package count and rounding up. Row deletions remove from mList by the
 * position captured at bind and refresh the whole list. Several paths call
 * DrudItemClickListener.onCalculate without a null check, so the listener must be set before rows
 * are bound.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDrugListDto;
import com.example.doctorclient.util.DrudItemClickListener;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.dialog.SimpleframeDialog;

/**
 * Holds the context used for confirmation dialogs and the listener set through
 * setOnDrudItemClickListener; mList and the notify methods come from BaseRecyclerAdapter.
 */
public class PrescriptionDrugListAdapter extends BaseRecyclerAdapter<PrescriptionDrugListDto.DataBean> {

    Context context;

    public PrescriptionDrugListAdapter(Context context) {
        super(R.layout.layout_item_drug_list);
        this.context = context;
    }

    /**
     * 清空
     */
    public void deleData() {
        // Refreshes only when there are rows; removing the list from itself leaves it empty.
        if (getCount() > 0 ) {
            mList.removeAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugListDto.DataBean model, int position) {
        // Holders are kept out of the recycle pool, so each row's views carry only the watchers
        // and click listeners added for its own model.
        holder.setIsRecyclable(false);
        LinearLayout mChineseMedicineView = holder.itemView.findViewById(R.id.chinese_medicine_view);
        LinearLayout mWesternMedicineView = holder.itemView.findViewById(R.id.western_medicine_view);
        ViewStub viewStub = (ViewStub) holder.itemView.findViewById(R.id.vs_item_product);      //商品

        // Both sections start hidden, so a null flag or a code outside the handled ones shows
        // neither.
        mWesternMedicineView.setVisibility(View.GONE);
        mChineseMedicineView.setVisibility(View.GONE);
        if (model.getDrugMV().getWest_flag() != null) {
            // The flag string is parsed as a double, so "1" and "1.0" match alike; 1 or 5 selects
            // the western layout, 0 or 2 the Chinese one and 20 the product stub, while a
            // non-numeric flag throws NumberFormatException out of the bind.
            if (Double.parseDouble(model.getDrugMV().getWest_flag()) == 1
                    || Double.parseDouble(model.getDrugMV().getWest_flag()) == 5) {                             //西成药
                mWesternMedicineView.setVisibility(View.VISIBLE);
                setWesternMedicineView(holder, model, position);
            } else if (Double.parseDouble(model.getDrugMV().getWest_flag()) == 0
                    || Double.parseDouble(model.getDrugMV().getWest_flag()) == 2) {                      //中草药 中成药
                mChineseMedicineView.setVisibility(View.VISIBLE);
                setChineseMedicineView(holder, model, position);
            } else if(Double.parseDouble(model.getDrugMV().getWest_flag()) == 20){
                // The product layout sits in a ViewStub that is inflated only for code 20 rows.
                viewStub.inflate();
                setProductView(holder, model, position);
            }
        }
    }

    /**
     * The row's total from its frequency memo, dose and days: per whole week for the weekly codes
     * (-1 once, -2 twice a week), per day for the others.
     */
    private static double drugTotal(PrescriptionDrugListDto.DataBean model) {
        double times = Utilt.JudgmentFrequency(model.getDrug_frequency_memo());
        if (times == -1) {
            // The day count is an int, so this is integer division counting whole weeks: 10 days
            // with 2 per dose gives 2 * 1 = 2.0.
            return model.getOne_num() * (model.getDay_num() / 7);
        } else if (times == -2) {
            // Twice weekly doubles the weekly amount: 14 days with 1 per dose gives 1 * 2 * 2 =
            // 4.0.
            return model.getOne_num() * 2 * (model.getDay_num() / 7);
        }
        // Daily codes multiply all three values: frequency 3, 2 per dose and 5 days give 30.0.
        return times * Double.parseDouble("" + model.getOne_num()) * model.getDay_num();
    }

    /**
     * 西成药
     */
    private void setWesternMedicineView(SmartViewHolder holder, PrescriptionDrugListDto.DataBean model, int position) {
        holder.text(R.id.tv_item_drug_name, model.getDrug_name());    //药品名称
        TextView tv_item_drug_spec = holder.itemView.findViewById(R.id.tv_item_drug_spec);  //规格
        TextView tv_item_drug_num = holder.itemView.findViewById(R.id.tv_item_drug_num);    //天数
        TextView tv_item_drug_add = holder.itemView.findViewById(R.id.tv_item_drug_add);     //加号
        ImageView ig_item_dele = holder.itemView.findViewById(R.id.ig_item_dele);            //删除
        TextView tv_dispensingdose = holder.itemView.findViewById(R.id.tv_dispensingdose);   //发药量
        EditText et_item_drug_total = holder.itemView.findViewById(R.id.et_item_drug_total); //药量

        tv_item_drug_spec.setText("规格：" + model.getThe_spec());  //规格
        PrescriptionDrugListDto.DataBean.DrugMVBean mDrugInfoBean = model.getDrugMV();
        String frequency = model.getDrug_frequency_memo();
        double num = Utilt.JudgmentFrequency(frequency);

        // Negative frequency codes are treated as weekly schedules, so a day count under one week
        // is raised to one week.
        if (num == -1.0) {
            if (model.getDay_num() < 7) {
                model.setDay_num(7);    //一周
            }
        } else if (num == -2.0) {
            if (model.getDay_num() < 7) {
                model.setDay_num(7);    //一周
            }
        }

        // Frequency and method taps only report the row position; these two calls check the
        // listener for null, unlike the onCalculate calls further down.
        holder.itemView.findViewById(R.id.tv_item_drug_frequency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimesClick(position);
                }
            }
        });
        holder.itemView.findViewById(R.id.tv_item_drug_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMethodClick(position);
                }
            }
        });
        TextView tv_item_drug_subtract = holder.itemView.findViewById(R.id.tv_item_drug_subtract);    //减号
        tv_item_drug_num.setText("" + model.getDay_num());        //天数
        // Weekly codes add a week per tap and the others a day. Setting the total text fires the
        // total watcher attached further down, which updates the dispensing amount and calls
        // onCalculate. Example: code -1, 2 per dose and 7 days become 14 days with a total of 2.0
        // * 2 = 4.0.
        tv_item_drug_add.setOnClickListener(v -> {
            int day_num;
            if (Utilt.JudgmentFrequency(frequency) == -1) {
                day_num = model.getDay_num() + 7;
                et_item_drug_total.setText("" + (Double.parseDouble("" + model.getOne_num()) * (day_num / 7)));
            }else if (Utilt.JudgmentFrequency(frequency) == -2) {
                day_num = model.getDay_num() + 7;
                et_item_drug_total.setText("" + (Double.parseDouble("" + model.getOne_num()) * 2 * (day_num / 7)));
            } else {
                day_num = model.getDay_num() + 1;
                et_item_drug_total.setText("" + (Utilt.JudgmentFrequency(model.getDrug_frequency_memo()) * Double.parseDouble("" + model.getOne_num()) * day_num));
            }
            // The day count and total reach the model after the text is set, so drug_total holds
            // exactly the string shown.
            model.setDay_num(day_num);
            tv_item_drug_num.setText("" + day_num);
            model.setDrug_total(et_item_drug_total.getText().toString());
        });


        // Decreasing is shared with decreaseDrugDays, which may also remove the row.
        tv_item_drug_subtract.setOnClickListener(v->{
                decreaseDrugDays(model, frequency,position, et_item_drug_total,tv_item_drug_num, v);
        });
        TextView et_item_drug_frequency = holder.itemView.findViewById(R.id.tv_item_drug_frequency); //频率
        // The label is filled before its watcher is attached, so binding does not trigger a
        // recompute.
        if (model.getDrug_frequency_memo() != null) {
            et_item_drug_frequency.setText(model.getDrug_frequency_memo() );
        }
            // Recomputes the total whenever the frequency label changes, per week for weekly
            // codes and per day for the others.
            et_item_drug_frequency.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // drugTotal reads the memo from the model, not from the new label text, so the
                    // model must already hold the changed frequency when the label is updated.
                    double num = drugTotal(model);
                    et_item_drug_total.setText("" + num);
                    model.setDrug_total(et_item_drug_total.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        //药量数据处理
        double num2 = drugTotal(model);

        // Set before the watcher below is attached, so this does not fire it.
        et_item_drug_total.setText("" + num2);
        model.setDrug_total("" + num2);

        // Each bind records the current spec count as the old one.
        mDrugInfoBean.setThe_spec_num_old(mDrugInfoBean.getThe_spec_num());
        et_item_drug_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Non-numeric text in the total field, such as a lone decimal point, is skipped.
                    Double total_counr;
                    try {
                        total_counr = Double.valueOf(s.length() > 0 ? Double.parseDouble(s.toString()) : 0);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The dispensing amount is the number of minimum packages needed, rounded up:
                    // a total of 30 with a min_price_num of 12 gives ceil(2.5) = 3.0.
                    double number = Math.ceil(total_counr / model.getMin_price_num());
                    tv_dispensingdose.setText("发药剂量：" + number + model.getPrice_unit());
                    model.setDrug_num(number);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including empty or unparsable text that onTextChanged
                // skipped.
                listener.onCalculate();
            }
        });

        // Asks for confirmation, then removes the model at the bound position; the full refresh
        // rebinds the remaining rows, so their captured positions match the list again.
        ig_item_dele.setOnClickListener(v1 -> {
            SimpleframeDialog dialog = new SimpleframeDialog(context, R.style.MY_AlertDialog);
            dialog.setTitle("确定删除？");
            dialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                @Override
                public void confirm() {
                    mList.remove(position);
                    notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        });

        EditText et_item_drug_time = holder.itemView.findViewById(R.id.et_item_drug_time);  // 每次服用

        TextView tv_item_drug_method = holder.itemView.findViewById(R.id.tv_item_drug_method);  // 使用方法
        tv_item_drug_method.setText(model.getDrug_way_name());

        // Filled before the watcher is attached, as with the other fields.
        et_item_drug_time.setText(model.getOne_num() + "");
        et_item_drug_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text leaves one_num unchanged, and unparsable text returns before touching
                // the model.
                if (s.length() > 0) {
                    try {
                        model.setOne_num(Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Total uses the day count shown on screen, not the model, with the weekly or
                    // daily formula used by the plus button and the new per-dose amount.
                    double times = Utilt.JudgmentFrequency(model.getDrug_frequency_memo());
                    if (times == -1) {
                        // Example: 14 days shown, code -1 and 3 per dose give 3 * (14 / 7) = 6.0.
                        et_item_drug_total.setText("" + (model.getOne_num() * (Integer.parseInt(tv_item_drug_num.getText().toString()) / 7)));
                    } else if (times == -2) {
                        et_item_drug_total.setText("" + (model.getOne_num() * 2 * (Integer.parseInt(tv_item_drug_num.getText().toString()) / 7)));
                    } else {
                        // Example: frequency 2, 5 days shown and 1.5 per dose give 15.0. Setting
                        // the total fires the total watcher, which updates drug_num and calls
                        // onCalculate.
                        et_item_drug_total.setText("" + times * Double.parseDouble("" + tv_item_drug_num.getText().toString()) * model.getOne_num());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        TextView tv_item_drug_unit = holder.itemView.findViewById(R.id.tv_item_drug_unit);      //每次服用药量单位
        TextView tv_item_drug_unit1 = holder.itemView.findViewById(R.id.tv_item_drug_unit1);      //总量单位
        tv_item_drug_unit.setText(model.getThe_unit());
        // The total's unit falls back to the drug's own unit when the row has none.
        tv_item_drug_unit1.setText(model.getThe_unit()==null?model.getDrugMV().getThe_unit():model.getThe_unit());
        // drug_total was just set from num2, so the initial dispensing amount uses the same ceil
        // formula as the total watcher.
        double dispensingNum = Math.ceil(Double.parseDouble(model.getDrug_total()) / model.getMin_price_num());
        tv_dispensingdose.setText("发药量：" + dispensingNum + model.getPrice_unit());
        model.setDrug_num(dispensingNum);
        // Runs once per western bind, without a null check.
        listener.onCalculate();
    }

    /**
     * Lowers the day count by one step and recomputes the total, or removes the row without
     * confirmation when the count reaches zero or is already 1 or less. Weekly codes step by 7: 14
     * days become 7 with a total of one_num * 1, while 7 days become 0 and the row is removed.
     * Daily codes step by 1, so 3 days become 2. After a removal the model's day count and total
     * are still written and the day label is still set. Setting the total text fires the total
     * watcher, so drug_num and onCalculate follow.
     */
    public void decreaseDrugDays(PrescriptionDrugListDto.DataBean model, String frequency, int position, EditText et_item_drug_total, TextView tv_item_drug_num, View v) {
        int day_num = 1;
        if (model.getDay_num() > 1) {
            if (Utilt.JudgmentFrequency(frequency) == -1) {
                // For weekly codes under 7 days, nothing changes and day_num resets to 1
                // below.
                if (model.getDay_num() >= 7) {
                    day_num = model.getDay_num() - 7;
                    if (day_num <= 0) {
                        mList.remove(position);
                        notifyDataSetChanged();
                    } else {
                        et_item_drug_total.setText("" + (Double.parseDouble("" + model.getOne_num()) * (day_num / 7)));
                    }
                }
            }else if (Utilt.JudgmentFrequency(frequency) == -2) {
                if (model.getDay_num() >= 7) {
                    day_num = model.getDay_num() - 7;
                    if (day_num <= 0) {
                        mList.remove(position);
                        notifyDataSetChanged();
                    } else {
                        et_item_drug_total.setText("" + (Double.parseDouble("" + model.getOne_num()) * 2 * (day_num / 7)));
                    }
                }
            } else {
                day_num = model.getDay_num() - 1;
                if (day_num <= 0) {
                    mList.remove(position);
                    notifyDataSetChanged();
                } else {
                    et_item_drug_total.setText("" + (Utilt.JudgmentFrequency(model.getDrug_frequency_memo()) * Double.parseDouble("" + model.getOne_num()) * day_num));
                }
            }
            model.setDay_num(day_num);
            tv_item_drug_num.setText("" + day_num);
            model.setDrug_total(et_item_drug_total.getText().toString());
        } else {
            // A count of 1 or less removes the row directly.
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 中成药
     */
    private void setChineseMedicineView(SmartViewHolder holder, PrescriptionDrugListDto.DataBean model, int position) {
        ImageView ig_dele_data = holder.itemView.findViewById(R.id.dele_data_image);   // 删除
        holder.text(R.id.tv_chinese_medicine_name, model.getDrug_name()); //中药名

        TextView tv_chinese_medicine_usage = holder.itemView.findViewById(R.id.tv_chinese_medicine_Usage);      //用法

        TextView tv_chinese_medicine_unit = holder.itemView.findViewById(R.id.tv_chinese_medicine_unit);    //总量单位

        EditText et_item_chinese_medicine_dosage = holder.itemView.findViewById(R.id.et_item_chinese_medicine_dosage);    //克数

        // A missing or empty usage shows a blank placeholder and resets the model's way to id "0"
        // with an empty name.
        if (model.getDrug_way_name() != null && !model.getDrug_way_name().isEmpty()) {
            tv_chinese_medicine_usage.setText(model.getDrug_way_name());  // 用法


        } else {
            tv_chinese_medicine_usage.setText("       ");
            model.setDrug_way_id("0");
            model.setDrug_way_name("");
        }
        // A zero dose shows an empty field; only a nonzero dose triggers onCalculate during bind.
        if (model.getOne_num() == 0) {
            et_item_chinese_medicine_dosage.setText("");
        } else {
            et_item_chinese_medicine_dosage.setText("" + model.getOne_num());
            listener.onCalculate();
        }

        tv_chinese_medicine_unit.setText(model.getDrugMV().getThe_unit());

        // Chinese rows are removed at once, with no confirmation dialog and no onCalculate call.
        ig_dele_data.setOnClickListener(v1 -> {
            mList.remove(position);
            notifyDataSetChanged();
        });

        tv_chinese_medicine_usage.setOnClickListener(v -> {
            listener.onChineseMedicineMethodClick(position);
        });


        // Attached after the initial text, so binding does not write back. Clearing the field sets
        // the dose to 0, unparsable text leaves it unchanged, and each edit ends in onCalculate.
        et_item_chinese_medicine_dosage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    Double dosage;
                    try {
                        dosage = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    model.setOne_num(dosage);
                } else {
                    model.setOne_num(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onCalculate();
            }
        });
    }

    /**
     * Product rows reuse day_num as the item quantity, stepped by 1 with the plus and minus
     * buttons.
     */
    private void setProductView(SmartViewHolder holder, PrescriptionDrugListDto.DataBean model, int position) {
        holder.text(R.id.tv_item_product_name, model.getDrug_name());
        ((TextView)holder.itemView.findViewById(R.id.tv_item_product_spec)).setText( "规格：" + model.getThe_spec());
        ImageView ig_item_dele = holder.itemView.findViewById(R.id.ig_item_product_dele);  // 删除
        TextView tv_item_product_subtract = holder.itemView.findViewById(R.id.tv_item_product_subtract);  // 减号
        TextView tv_item_product_add = holder.itemView.findViewById(R.id.tv_item_product_add);     // 加号
        TextView tv_item_product_num = holder.itemView.findViewById(R.id.tv_item_product_num);     // 数量

        // A stored quantity of 0 is shown as 1 without changing the model, and the buttons read
        // the label, so the first tap starts from 1.
        tv_item_product_num.setText((model.getDay_num() == 0 ? 1 :model.getDay_num()) + "");
        tv_item_product_subtract.setOnClickListener(v -> {
            int num = 1;
            // Reads the shown count rather than the model; an empty label counts as 1.
            if (tv_item_product_num.getText().toString() != null && !tv_item_product_num.getText().toString().isEmpty()) {
                num = Integer.parseInt(tv_item_product_num.getText().toString());
            }
            if (num > 1) {
                num--;
                model.setDay_num(num);
                tv_item_product_num.setText(num + "");
                listener.onCalculate();
            } else {
                SimpleframeDialog dialog = new SimpleframeDialog(context, R.style.MY_AlertDialog);
                dialog.setTitle("确定删除？");
                dialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        // onCalculate runs after the removal but before the refresh.
                        mList.remove(position);
                        listener.onCalculate();
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        tv_item_product_add.setOnClickListener(v->{
            int num = 1;
            if (tv_item_product_num.getText().toString() != null && !tv_item_product_num.getText().toString().isEmpty()) {
                num = Integer.parseInt(tv_item_product_num.getText().toString());
            }
            num++;
            // The add button has no upper limit and writes the new count to the model before
            // onCalculate.
            model.setDay_num(num);
            tv_item_product_num.setText(num + "");
            listener.onCalculate();
        });
        // The delete icon always asks for confirmation, whatever the quantity.
        ig_item_dele.setOnClickListener(v->{
            SimpleframeDialog dialog = new SimpleframeDialog(context, R.style.MY_AlertDialog);
            dialog.setTitle("确定删除？");
            dialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                @Override
                public void confirm() {
                    mList.remove(position);
                    listener.onCalculate();
                    notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }

    /**
     * Receives row taps and recalculation requests; several calls above use it without a null
     * check.
     */
    DrudItemClickListener listener;

    public void setOnDrudItemClickListener(DrudItemClickListener listener) {
        this.listener = listener;
    }
}
