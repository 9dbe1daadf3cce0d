/*
 * Shows department headings, each with a nested list built from the heading's children, and
 * reports selections through DepartidAdapter.OnClickListener. Every bind converts the children to
 * DepartidDto.DataBean, keeping the name and storing the value as IUID, and gives them to a new
 * ChildDepartAdapter. Only the clicked heading is flagged, and that flag drives both its selected
 * look and whether its nested list is visible. selectDepartName remembers the last reported
 * heading, so onDepartChange fires only when the heading really changes.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DepartAndDrugDto;
import com.example.doctorclient.event.DepartidDto;
import com.lgh.huanglib.util.L;

import java.util.ArrayList;
import java.util.List;

public class DepartAndDrugAdapter extends BaseRecyclerAdapter<DepartAndDrugDto.DataBean.HeadBeanX> {
    /**
     * Only used to give each nested list its LinearLayoutManager.
     */
    Context context;

    public DepartAndDrugAdapter(Context context) {
        super(R.layout.layout_item_depart);
        this.context = context;
    }

    /**
     * Empty until row 0 is first bound, which lets that heading be reported automatically.
     */
    public String selectDepartName = "";

    DepartidAdapter.OnClickListener onClickListener;

    public void setOnClickListener(DepartidAdapter.OnClickListener onClickListe) {
        this.onClickListener = onClickListe;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, DepartAndDrugDto.DataBean.HeadBeanX model, int position) {
        viewHolder.setIsRecyclable(false);
        if (model != null) {
            TextView tv_name = viewHolder.itemView.findViewById(R.id.tv_item_depart_name);
            RecyclerView speciesView = viewHolder.itemView.findViewById(R.id.rv_item_depart);
            speciesView.setLayoutManager(new LinearLayoutManager(context));
            ChildDepartAdapter childDepartAdapter = new ChildDepartAdapter();
            speciesView.setAdapter(childDepartAdapter);

            speciesView.setVisibility(model.isClick() ? View.VISIBLE : View.GONE);
            tv_name.setSelected(model.isClick());

            if (model.getChild() != null && model.getChild().size() > 0) {
                List<DepartidDto.DataBean> datas = new ArrayList<>();
                for (int i = 0; i < model.getChild().size(); i++) {
                    DepartidDto.DataBean child = new DepartidDto.DataBean();
                    child.setName(model.getChild().get(i).getName());
                    child.setIUID(model.getChild().get(i).getValue());
                    datas.add(child);
                }
                childDepartAdapter.refresh(datas);
            }
            // Runs only while nothing is selected, so row 0 is reported once; the listener must
            // already be set, since it is called without a null check.
            if (selectDepartName.equals("") && position == 0) {
                if (!selectDepartName.equals(model.getName())) {
                    selectDepartName = model.getName();
                    onClickListener.onDepartChange();

                }
            }
            tv_name.setText(model.getName());
            tv_name.setOnClickListener(v -> {
                // Rewriting every heading's flag and rebinding all rows keeps exactly one heading
                // expanded.
                for (int i = 0; i < getAllData().size(); i++) {
                    getAllData().get(i).setClick(i == position);
                }
                notifyDataSetChanged();
                if (!selectDepartName.equals(model.getName())) {
                    selectDepartName = model.getName();
                    onClickListener.onDepartChange();
                }
                // A heading click also selects its first child by value, e.g. a first child with
                // value "7" in heading 2 yields onClick("7", 2); a heading without children sends
                // no onClick.
                if (model.getChild() != null && model.getChild().size() > 0) {
                    onClickListener.onClick(model.getChild().get(0).getValue(), position);
                }
            });

            childDepartAdapter.setOnClickListener((s, position1) -> {
                L.e("lgh", position1 + "");
                // Child selection lives in this row's nested adapter alone; the third callback
                // argument is "1" under the fixed history heading and "0" otherwise.
                List<DepartidDto.DataBean> data = childDepartAdapter.getAllData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setClick(i == position1);
                    }
                    childDepartAdapter.notifyDataSetChanged();
                    if (tv_name.getText().toString() != null) {
                        if (tv_name.getText().toString().equals("历史处方")) {
                            onClickListener.onChildClick(s, position1, "1");
                        } else {
                            onClickListener.onChildClick(s, position1, "0");
                        }
                    }
                }
            });
        }
    }

}
