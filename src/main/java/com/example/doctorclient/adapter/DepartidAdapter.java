/*
 * Shows department headings whose own data list feeds a nested ChildDepartAdapter, expanding only
 * the clicked heading and reporting heading and child selections through OnClickListener. Each
 * bind creates a new nested adapter from model.getData(), and under the fixed history heading
 * every child is flagged as history. selectDepartName remembers the last heading passed to
 * onDepartChange, so that callback fires once per change, including an automatic report for row 0
 * on first bind. Heading clicks also forward the first child's IUID, so the caller gets a concrete
 * item without a second tap.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DepartidDto;
import com.lgh.huanglib.util.L;

import java.util.List;

public class DepartidAdapter extends BaseRecyclerAdapter<DepartidDto.DataBean> {
    Context context;

    public DepartidAdapter(Context context) {
        super(R.layout.layout_item_depart);
        this.context = context;
    }

    /**
     * Empty until row 0's first bind; compared by name, so two headings with the same name count
     * as one selection.
     */
    public String selectDepartName = "";

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, DepartidDto.DataBean model, int position) {
        viewHolder.setIsRecyclable(false);
        if (model != null) {
            TextView tv_name = viewHolder.itemView.findViewById(R.id.tv_item_depart_name);
            RecyclerView speciesView = viewHolder.itemView.findViewById(R.id.rv_item_depart);
            speciesView.setLayoutManager(new LinearLayoutManager(context));
            ChildDepartAdapter childDepartAdapter = new ChildDepartAdapter();
            speciesView.setAdapter(childDepartAdapter);

            speciesView.setVisibility(model.isClick() ? View.VISIBLE : View.GONE);
            tv_name.setSelected(model.isClick());

            // With no data the nested list stays empty and nothing is flagged.
            if (model.getData() != null && model.getData().size() > 0) {
                childDepartAdapter.refresh(model.getData());
                if (model.getName().equals("历史处方")) {
                    for (int i = 0; i < model.getData().size(); i++) {
                        model.getData().get(i).setHistory(true);
                    }

                }
            }
            // Runs only while nothing is selected, so only the first bind of row 0 reports it.
            if (selectDepartName.equals("") && position == 0) {
                if (!selectDepartName.equals(model.getName())) {
                    selectDepartName = model.getName();
                    onClickListener.onDepartChange();

                }
            }
            tv_name.setText(model.getName());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < getAllData().size(); i++) {
                        getAllData().get(i).setClick(i == position);
                    }
                    notifyDataSetChanged();
                    if (!selectDepartName.equals(model.getName())) {
                        selectDepartName = model.getName();
                        onClickListener.onDepartChange();
                    }
                    // A heading with no data changes the selected department but sends no onClick.
                    if (model.getData() != null && model.getData().size() > 0) {
                        onClickListener.onClick(model.getData().get(0).getIUID(), position);
                    }
                }
            });
            childDepartAdapter.setOnClickListener(new ChildDepartAdapter.OnClickListener() {
                @Override
                public void onClick(String s, int position) {
                    L.e("lgh", position + "");
                    List<DepartidDto.DataBean> data = childDepartAdapter.getAllData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setClick(i == position);
                        }
                        childDepartAdapter.notifyDataSetChanged();
                        // The third argument tells the caller the child type: "2" under the
                        // history heading, an empty string otherwise.
                        if (tv_name.getText().toString() != null) {
                            if (tv_name.getText().toString().equals("历史处方")) {
                                onClickListener.onChildClick(s, position, "2");
                            } else {
                                onClickListener.onChildClick(s, position, "");
                            }

                        }
                    }
                }
            });
        }

    }

    /**
     * onClick gets an item IUID and heading position, onDepartChange signals a new heading, and
     * onChildClick gets a child IUID, its position in the nested list and the type code.
     */
    public interface OnClickListener {
        void onClick(String disid, int position);

        void onDepartChange();

        void onChildClick(String s, int position, String i);
    }
}
