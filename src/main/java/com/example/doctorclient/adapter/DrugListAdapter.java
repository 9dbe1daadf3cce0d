/*
 * Binds each prescription row to one of three layouts chosen by the item's west_flag: an
 * herbal-slice row, a western or patent-medicine row, or a product row inflated from a view stub.
 * Edits in a row are written straight into that row's DataBean in mList, so the list itself holds
 * the edited prescription. In the western row, day count, single dose and frequency feed a total,
 * and the total field's watcher turns that total into a dispensing quantity in selling units.
 * Deletions remove from mList and rebind every row. Frequency, method and usage taps, and product
 * quantity changes, are reported through the DrudItemClickListener.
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
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.util.DrudItemClickListener;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.dialog.SimpleframeDialog;

/**
 *处方药品
 */
public class DrugListAdapter extends BaseRecyclerAdapter<DrugListDto.DataBean> {
    /**
     * Receives frequency, method and usage taps and product recalculation requests; set through
     * setOnDrudItemClickListener.
     */
    DrudItemClickListener listener;
    /**
     * Used to build the delete confirmation dialogs.
     */
    Context context;

    public DrugListAdapter(Context context) {
        super(R.layout.layout_item_drug_list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, DrugListDto.DataBean model, int position) {
        // Keeps this holder out of the recycled pool. Every bind adds fresh text watchers and
        // click listeners that capture this row's model and position, and a reused holder would
        // also keep the watchers from its earlier row.
        holder.setIsRecyclable(false);
        LinearLayout chineseMedicineView = holder.itemView.findViewById(R.id.chinese_medicine_view);
        LinearLayout westernMedicineView = holder.itemView.findViewById(R.id.western_medicine_view);
        ViewStub viewStub = holder.itemView.findViewById(R.id.vs_item_product);
        // Both panels are hidden first. A west_flag that is null or not 0, 1, 2, 5 or 20 leaves
        // the row with neither panel shown, and 20 shows only the stub's product layout.
        westernMedicineView.setVisibility(View.GONE);
        chineseMedicineView.setVisibility(View.GONE);
        if(model.getWest_flag() != null) {
            if(model.getWest_flag().equals("0") || model.getWest_flag().equals("2")) {
                chineseMedicineView.setVisibility(View.VISIBLE);
                setChineseMedicineView(holder, model, position);
            }else if(model.getWest_flag().equals("1") || model.getWest_flag().equals("5")) {
                westernMedicineView.setVisibility(View.VISIBLE);
                setWesternMedicineView(holder, model, position);
            }else if(model.getWest_flag().equals("20")) {
                // Inflating replaces the stub with the product layout, whose views setProductView
                // then looks up through the item view.
                viewStub.inflate();
                setProductView(holder, model, position);
            }
        }
    }

    /**
     * The row's total from its frequency memo, dose and days: per whole week for the weekly codes
     * (-1 once, -2 twice a week), per day for the others.
     */
    private static double drugTotal(DrugListDto.DataBean model) {
        double times = Utilt.JudgmentFrequency(model.getDrug_frequency_memo());
        if (times == -1) {
            // day_num / 7 is integer division, so only whole weeks count: 10 days with one_num 2
            // gives 2 * 1 = 2.0.
            return model.getOne_num() * (model.getDay_num() / 7);
        } else if (times == -2) {
            return 2 * model.getOne_num() * (model.getDay_num() / 7);
        }
        // Daily case, e.g. a multiplier of 3 from the memo, one_num 2 and 5 days gives 30.0.
        return times * Double.parseDouble("" + model.getOne_num()) * model.getDay_num();
    }

    /**
     * 西药中成药
     */
    private void setWesternMedicineView(SmartViewHolder holder, DrugListDto.DataBean model, int position) {
        //药品名称
        holder.text(R.id.tv_item_drug_name, model.getName());
        //药品规格
        holder.text(R.id.tv_item_drug_spec, "规格：" + model.getThe_spec());
        TextView mTvItemDrugNum = holder.itemView.findViewById(R.id.tv_item_drug_num);
        TextView mTvItemDrugAdd = holder.itemView.findViewById(R.id.tv_item_drug_add);
        ImageView igItemDele = holder.itemView.findViewById(R.id.ig_item_dele);
        TextView tv_dispensingdose = holder.itemView.findViewById(R.id.tv_dispensingdose);
        EditText mEtItemDrugTotal = holder.itemView.findViewById(R.id.et_item_drug_total);

        // JudgmentFrequency returns -1 or -2 for the two weekly frequencies and a per-day
        // multiplier otherwise; the weekly ones set the day count to 7 on bind unless it is
        // already a whole number of weeks.
        String time=model.getDrug_frequency_memo();
        double data=Utilt.JudgmentFrequency(time);
        // For example 14 days stays 14 (two whole weeks), while 10 or 3 days becomes 7; 0 is not
        // counted as whole weeks.
        boolean wholeWeeks = model.getDay_num() >= 7 && model.getDay_num() % 7 == 0;
        if(data==-1 && !wholeWeeks){
            model.setDay_num(7);
        }else if(data==-2 && !wholeWeeks){
            model.setDay_num(7);
        }
        // Frequency and method taps only report the row position; nothing in the row changes here.
        holder.itemView.findViewById(R.id.tv_item_drug_frequency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onTimesClick(position);
                }
            }
        });
        holder.itemView.findViewById(R.id.tv_item_drug_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onMethodClick(position);
                }
            }
        });
        TextView mTvItemDrugSubtract = holder.itemView.findViewById(R.id.tv_item_drug_subtract);
        mTvItemDrugNum.setText(model.getDay_num() + "");
        // Weekly codes step by a whole week, others by one day. For example weekly-once with
        // one_num 2 at 7 days goes to 14 days and a total of 2 * 2 = 4.0. The total field's
        // watcher is attached during bind, so setting its text here also refreshes the dispensing
        // dose.
        mTvItemDrugAdd.setOnClickListener(v -> {
            int num;
            if(Utilt.JudgmentFrequency(time)==-1){
                num = model.getDay_num() + 7;
                //总数
                double total = Double.parseDouble("" + model.getOne_num()) * (num / 7);
                mEtItemDrugTotal.setText(total + "");
            }else if(Utilt.JudgmentFrequency(time)==-2){
                num = model.getDay_num() + 7;
                //总数
                double total = Double.parseDouble("" + model.getOne_num()) * 2 * (num / 7);
                mEtItemDrugTotal.setText(total + "");
            } else {
                num = model.getDay_num() + 1;
                //总数
                double total = Utilt.JudgmentFrequency(model.getDrug_frequency_memo()) * Double.parseDouble("" + model.getOne_num()) * num;
                mEtItemDrugTotal.setText(total + "");
            }
            model.setDay_num(num);
            mTvItemDrugNum.setText(num + "");
            // drug_total is read back from the field, so it stores the text form, such as "4.0".
            model.setDrug_total(mEtItemDrugTotal.getText().toString());
        });
        // For weekly frequencies the count drops only while above 7; at 7 or less the day count
        // is kept as it is.
        mTvItemDrugSubtract.setOnClickListener(v -> {
            int num = model.getDay_num();
            if(Utilt.JudgmentFrequency(time)==-1){
                    if(model.getDay_num() > 7) {
                        num = model.getDay_num() - 7;
                        //总数
                        if(num <= 0) {
                            mList.remove(position);
                            notifyDataSetChanged();
                        }else {
                            double total = Double.parseDouble("" + model.getOne_num()) * (num / 7);
                            mEtItemDrugTotal.setText(total + "");
                        }
                    }
                }else if(Utilt.JudgmentFrequency(time)==-2){
                    if(model.getDay_num() > 7) {
                        num = model.getDay_num() - 7;
                        //总数
                        if(num <= 0) {
                            mList.remove(position);
                            notifyDataSetChanged();
                        }else {
                            double total = Double.parseDouble("" + model.getOne_num()) * 2 * (num / 7);
                            mEtItemDrugTotal.setText(total + "");
                        }
                    }
            } else {
                // At 1 day a tap gives 0, which removes the row. notifyDataSetChanged then rebinds
                // every row, so the positions captured in the listeners match the shortened list.
                num = model.getDay_num() - 1;
                if(num <= 0) {
                    mList.remove(position);
                    notifyDataSetChanged();
                } else {
                    //总数
                    double total = Utilt.JudgmentFrequency(model.getDrug_frequency_memo()) * Double.parseDouble("" + model.getOne_num()) * num;
                    mEtItemDrugTotal.setText(total + "");
                }
            }
            model.setDay_num(num);
            mTvItemDrugNum.setText(num + "");
            model.setDrug_total(mEtItemDrugTotal.getText().toString());
        });
        //用药频率
        TextView mTvItemDrugFrequency = holder.itemView.findViewById(R.id.tv_item_drug_frequency);
        // Set before the watcher below is attached, so binding does not recompute the total; later
        // changes to this view's text do.
        if(model.getDrug_frequency_memo() != null) {
            mTvItemDrugFrequency.setText(model.getDrug_frequency_memo());
        }
        // Changing the frequency text recomputes the total from the frequency memo stored on the
        // model, not from the new text: per week for weekly codes, per day for the others.
        mTvItemDrugFrequency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // drugTotal reads the model, so the model's frequency memo has to be updated
                // before this text changes for a new frequency to take effect.
                double total = drugTotal(model);
                mEtItemDrugTotal.setText(total + "");
                model.setDrug_total(mEtItemDrugTotal.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On bind, weekly frequencies show the weekly total times the number of weeks, e.g.
        // one_num 3 over 7 days gives 3.0, or 6.0 for -2.
        //总数
        double total = drugTotal(model);
        // This setText runs before the total field's watcher is attached, which is why the
        // dispensing dose is computed directly at the end of this method.
        mEtItemDrugTotal.setText(total + "");
        model.setDrug_total(total + "");
        // Snapshots the current spec count into the_spec_num_old on every bind.
        model.setThe_spec_num_old(model.getThe_spec_num());
        igItemDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for confirmation. Confirm removes the item at the captured
                // position and rebinds all rows.
                SimpleframeDialog simpleframeDialog=new SimpleframeDialog(context, R.style.MY_AlertDialog);
                simpleframeDialog.setTitle("确定删除？");
                simpleframeDialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        mList.remove(position);
                        notifyDataSetChanged();
                        simpleframeDialog.dismiss();
                    }
                });
                simpleframeDialog.show();
            }
        });

        mEtItemDrugTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    // Dispensed quantity rounds up to whole selling units: a total of 10 with
                    // min_price_num 4 gives ceil(2.5) = 3.0. An unparsable total is skipped here.
                    double drug_num;
                    try {
                        drug_num = Math.ceil(Double.valueOf(Double.parseDouble(s.toString()))/model.getMin_price_num());//不用四舍五入
                    } catch (NumberFormatException e) {
                        return;
                    }
                    tv_dispensingdose.setText("发药剂量："+ drug_num + model.getPrice_unit());
                    // Keeps the model's drug_num in step with whatever total the field shows,
                    // whether typed or set by the buttons and the dose watcher.
                    model.setDrug_num(drug_num);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //单次用量
        EditText mEtItemDrugTime = holder.itemView.findViewById(R.id.et_item_drug_time);
        //用药方式
        TextView mTvItemDrugMethod = holder.itemView.findViewById(R.id.tv_item_drug_method);
        mTvItemDrugMethod.setText(model.getDrug_way_name());
        // Filled before its watcher is attached, so the initial dose does not fire a
        // recomputation.
        mEtItemDrugTime.setText(model.getOne_num() + "");
        mEtItemDrugTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0) {
                    double one;
                    try {
                        one = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The typed dose goes into the model first, so later button taps and frequency
                    // changes use it. The total is then shown in the field, whose own watcher
                    // updates the dispensing dose. Example: daily multiplier 2, 5 days in the
                    // count view and a dose of 1.5 give 15.0.
                    model.setOne_num(one);
                    //总数
                    double freq = Utilt.JudgmentFrequency(model.getDrug_frequency_memo());
                    double total;
                    if(freq==-1){
                        total = one * (model.getDay_num() / 7);
                    }else if(freq==-2){
                        total = 2 * one * (model.getDay_num() / 7);
                    } else {
                        // The daily total takes the day count from the count view, which the
                        // buttons keep equal to the model's day_num.
                        total = freq * Double.parseDouble(mTvItemDrugNum.getText().toString()) * one;
                    }
                    mEtItemDrugTotal.setText(total + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //单位
        TextView mTvItemDrugUnit = holder.itemView.findViewById(R.id.tv_item_drug_unit);
        mTvItemDrugUnit.setText(model.getThe_unit());
        TextView mTvItemDrugUnit1 = holder.itemView.findViewById(R.id.tv_item_drug_unit1);
        mTvItemDrugUnit1.setText(model.getThe_unit());

        //发药剂量：获取总数  然后除规格数
        double drug_num = Math.ceil(Double.parseDouble(model.getDrug_total())/model.getMin_price_num());//不用四舍五入
        tv_dispensingdose.setText("发药剂量："+ drug_num + model.getPrice_unit());
        model.setDrug_num(drug_num);

    }

    //中药饮片
    private void setChineseMedicineView(SmartViewHolder holder, DrugListDto.DataBean model, int position) {
        ImageView dele_data_image = holder.itemView.findViewById(R.id.dele_data_image);
        holder.text(R.id.tv_chinese_medicine_name, model.getName());
        //用法
        TextView tv_chinese_medicine_Usage = holder.itemView.findViewById(R.id.tv_chinese_medicine_Usage);
        //单位
        TextView tv_chinese_medicine_unit = holder.itemView.findViewById(R.id.tv_chinese_medicine_unit);
        //单次用量
        EditText et_chinese_medicine_dosage = holder.itemView.findViewById(R.id.et_item_chinese_medicine_dosage);
        // An empty or missing usage is normalised to id "0" and an empty name, so the row carries
        // a defined value before a usage is picked.
        if(model.getDrug_way_name() != null && !model.getDrug_way_name().isEmpty()) {
            tv_chinese_medicine_Usage.setText(model.getDrug_way_name());
        }else {
            tv_chinese_medicine_Usage.setText("");
            model.setDrug_way_id("0");
            model.setDrug_way_name("");
        }
        // A zero dose shows an empty field rather than "0.0".
        if(model.getOne_num()== 0) {
            et_chinese_medicine_dosage.setText("");
        }else {
            et_chinese_medicine_dosage.setText(model.getOne_num() + "");
        }
        tv_chinese_medicine_unit.setText(model.getThe_unit());
        // Herbal rows are removed at once, without the confirmation dialog the other two row types
        // use.
        dele_data_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.remove(position);
                notifyDataSetChanged();
            }
        });

        tv_chinese_medicine_Usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the western row, there is no null check here, so the listener must be set
                // before the usage is tapped.
                listener.onChineseMedicineMethodClick(position);
            }
        });
        et_chinese_medicine_dosage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field, or text that is no number yet such as a lone ".", keeps the
                // previous dose in the model.
                if(s.length() > 0) {
                    try {
                        model.setOne_num(Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Product row: day_num serves as the quantity, stepped by one, and every change asks the
     * listener to recalculate.
     */
    private void setProductView(SmartViewHolder holder, DrugListDto.DataBean model, int position) {
        holder.text(R.id.tv_item_product_name, model.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_item_product_spec)).setText("规格："+ model.getThe_spec());
        ImageView ig_dele = holder.itemView.findViewById(R.id.ig_item_product_dele);
        TextView minus = holder.itemView.findViewById(R.id.tv_item_product_subtract);//减
        TextView add = holder.itemView.findViewById(R.id.tv_item_product_add);//加
        TextView time = holder.itemView.findViewById(R.id.tv_item_product_num);
        // A stored 0 is shown as 1; the model keeps 0 until a button changes it.
        time.setText((model.getDay_num() == 0 ? 1 : model.getDay_num()) + "");
        minus.setOnClickListener(v -> {
            int count = 1;
            if(time.getText().toString() != null && !time.getText().toString().isEmpty()) {
                count = Integer.parseInt(time.getText().toString());
            }
            // Above 1 the quantity drops by one; at 1 a further tap offers to delete the row
            // instead of going to 0.
            if (count > 1) {
                int counts = count - 1;
                model.setDay_num(counts);
                time.setText(counts + "");
                listener.onCalculate();
            } else {

                SimpleframeDialog simpleframeDialog=new SimpleframeDialog(context, R.style.MY_AlertDialog);
                simpleframeDialog.setTitle("确定删除？");
                simpleframeDialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        mList.remove(position);
                        // onCalculate runs after the removal, so it sees the list without this
                        // item.
                        listener.onCalculate();
                        notifyDataSetChanged();
                        simpleframeDialog.dismiss();
                    }
                });
                simpleframeDialog.show();

            }
        });

        add.setOnClickListener(v -> {
            int count = 1;
            if(time.getText().toString() != null && !time.getText().toString().isEmpty()) {
                count = Integer.parseInt(time.getText().toString());
            }
            int count1 = count + 1;
            model.setDay_num(count1);
            time.setText(count1 + "");
            listener.onCalculate();
        });
        ig_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleframeDialog simpleframeDialog=new SimpleframeDialog(context, R.style.MY_AlertDialog);
                simpleframeDialog.setTitle("确定删除？");
                simpleframeDialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        mList.remove(position);
                        listener.onCalculate();
                        notifyDataSetChanged();
                        simpleframeDialog.dismiss();
                    }
                });
                simpleframeDialog.show();
            }
        });
    }

    /**
     * Needs to be called before rows are tapped, because the herbal usage tap and the product
     * buttons call the listener without checking it.
     */
    public void setOnDrudItemClickListener(DrudItemClickListener listener) {
        this.listener = listener;
    }
}
