/*
 * Binds each drug of a prescription as a row showing its name and usage labels, and gives the row
 * click one of two outcomes chosen by bool. With bool false, the whole list is handed back to the
 * calling Activity as a result and that Activity closes. With bool true, the drug opens in
 * EditPrescriptionActivity2, unless the public template is selected in mdepartidAdapter. The
 * context must be an Activity, because the first outcome casts it to one.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDrugsNewDto;
import com.example.doctorclient.ui.mine.inquiry.EditPrescriptionActivity2;
import com.example.doctorclient.util.ViewUtil;

import java.util.ArrayList;

/**
 * @描述 医生端处方药品列表适配器
 */
public class PrescriptionDrugsNewAdapter extends BaseRecyclerAdapter<PrescriptionDrugsNewDto.DataBean.DetailBean> {
    boolean isSelect;
    Context context;
    /**
     * Picks the click outcome: false returns the list as a result, true opens the editor.
     */
    boolean bool;
    /**
     * May be null; it is only read on click, to see whether the public template is selected.
     */
    DepartAndDrugAdapter mdepartidAdapter;
    int westFlag = 0;

    public PrescriptionDrugsNewAdapter(Context context, boolean isSelect, boolean bool, DepartAndDrugAdapter mdepartidAdapter, int westFlag) {
        super(R.layout.layout_item_prescription_drug);//用于从xml文件实例化新的View对象
        this.context = context;
        this.isSelect = isSelect;
        this.bool = bool;
        this.mdepartidAdapter = mdepartidAdapter;
        this.westFlag = westFlag;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugsNewDto.DataBean.DetailBean detailBean, int position) {
        holder.setIsRecyclable(false);//不复用，解决item重复显示的问题
        if (null != detailBean.getGoodsName()) {
            holder.text(R.id.tv_item_drug_name, detailBean.getGoodsName());
        }
        // Usage labels in order: the dose, then the frequency when present. For one_num 2 and unit
        // "片" the first label reads "每次2片"; with no unit it reads "每次2".
        ArrayList<String> list = new ArrayList();

        if (detailBean.getThe_unit() != null) {//用量单位
            list.add("每次" + detailBean.getOne_num() + detailBean.getThe_unit());
        } else {
            list.add("每次" + detailBean.getOne_num());
        }
        if (detailBean.getDrug_frequency_memo() != null) {//frequency 频率
            list.add(detailBean.getDrug_frequency_memo());
        }
        ViewUtil.setMeassgListLabel(context, list, (LinearLayout) holder.itemView.findViewById(R.id.ll_tv_usage));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            if (!bool) {
                ArrayList<PrescriptionDrugsNewDto.DataBean.DetailBean> deatils = new ArrayList<>();//处方药品列表
                // Copies every row, not just the clicked one, so the caller receives the full list
                // under "list" with result code 4000.
                for (int i = 0; i < mList.size(); i++) {
                    deatils.add(mList.get(i));
                }
                intent.putParcelableArrayListExtra("list", deatils);
                ((Activity) context).setResult(4000, intent);
                ((Activity) context).finish();//关闭当前活动
            } else {
                //在不是查询模板药品的时候 查找公共模板选中的状态
                if (mdepartidAdapter != null && mdepartidAdapter.getAllData() != null && mdepartidAdapter.getAllData().size() > 0) {
                    for (int j = 0; j < mdepartidAdapter.getAllData().size(); j++) {
                        if (mdepartidAdapter.getAllData().get(j).getName().equals("公共模板") && mdepartidAdapter.getAllData().get(j).isClick()) {
                            //公共模板不可以修改
                            return;
                        }
                    }
                }
                intent.setClass(context, EditPrescriptionActivity2.class);
                intent.putExtra("iuid", detailBean.getDrugid());
                // Each branch sends westFlag as decimal text, so 2 gives "2".
                if (westFlag == 0) {
                    intent.putExtra("west_flag", "0");
                } else if (westFlag == 1) {
                    intent.putExtra("west_flag", "1");
                } else {
                    intent.putExtra("west_flag", westFlag + "");
                }
                context.startActivity(intent);
            }
        });
    }
}
