/*
 * Binds one prescription card: patient info, diagnosis, time, drug subtotal, a status label, and a
 * nested drug list through MyPrescriptionsShopAdapter that starts collapsed to the first two
 * drugs. A toggle row, shown only when there are more than two drugs, switches the nested list
 * between the two-item copy and the full list. Tapping the card or a drug row opens
 * NewPrescriptionDetailsActivity with askdrugheadid as "iuid". A "待付款" status becomes a delete
 * label whose confirmation calls the listener set through setMyPrescriptionItemListener.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyPrescriptionsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.example.doctorclient.util.impl.MyPrescriptionItemListener;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.IsFastClick;
import com.lgh.huanglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPrescriptionsAdapter extends BaseRecyclerAdapter<MyPrescriptionsDto.DataBean> {


    /**
     * Used for image loads, the nested list, the delete dialog, toggle drawables and starting the
     * detail activity without FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    public MyPrescriptionsAdapter(Context context){
        super(R.layout.layout_item_prescriptions);
        this.context = context;
    }


    /**
     * Read only when a delete is confirmed, so it must be set before the user confirms one.
     */
    MyPrescriptionItemListener myPrescriptionItemListener;
    @Override
    protected void onBindViewHolder(SmartViewHolder holder,MyPrescriptionsDto.DataBean model, int position) {
        // Not recycled, so the truncated list, the toggle listener and the label and visibility
        // changes made here stay with this card.
        holder.setIsRecyclable(false);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_item_portrait);
        LinearLayout contractionExpansion = holder.itemView.findViewById(R.id.ll_contraction_expansion);
        TextView contraction_expansion = holder.itemView.findViewById(R.id.tv_contraction_expansion);
        // Only null skips loading. An empty path takes the prefix branch and loads
        // WebUrlUtil.IMG_URL alone.
        if (model.getThe_img()!=null){
            if (model.getThe_img().contains("http")){
                GlideUtil.setImage(context , model.getThe_img(), imageView,R.drawable.icon_placeholder);
            }else {
                GlideUtil.setImage(context , WebUrlUtil.IMG_URL+model.getThe_img(), imageView,R.drawable.icon_placeholder);
            }

        }
        holder.text(R.id.tv_item_name , model.getPatienName());
        holder.text(R.id.tv_time,model.getCreate_time_name());
        holder.text(R.id.tv_diagnosis,"诊断 : "+model.getDiagnosis());
        holder.text(R.id.tv_chinese_num,model.getChinese_num());
        holder.text(R.id.tv_sex,"—"+model.getSex());

        // The subtotal label is built from otc_class_text. drug_money is shown exactly as received
        // after the yen sign, with no PriceUtils formatting.
        holder.text(R.id.tv_otc_class_text,model.getOtc_class_text() + "药品小计 :");
        holder.text(R.id.tv_drug_money, Html.fromHtml("&yen").toString()+model.getDrug_money());

        setType(holder,model.getState(),model.getAskdrugheadid());

        RecyclerView recyclerView = holder.itemView.findViewById(R.id.rv_item_shop);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MyPrescriptionsShopAdapter myPrescriptionShopAdapter = new MyPrescriptionsShopAdapter(context,false);
        recyclerView.setAdapter(myPrescriptionShopAdapter);
        // The collapsed copy holds at most the first two drugs: with 5 drugs it takes indices 0
        // and 1, and with 1 drug it takes just that one. getDrugMV is read without a null check,
        // so it must be non-null.
        List<MyPrescriptionsDto.DataBean.DrugMVBean> drugMVBeans = new ArrayList<>();
        for (int i=0;i<model.getDrugMV().size();i++){
            if (i>=2){
                break;
            }
            drugMVBeans.add(model.getDrugMV().get(i));
        }
        myPrescriptionShopAdapter.refresh(drugMVBeans );

        // With two drugs or fewer, the collapsed copy already equals the full list, so the toggle
        // has nothing to expand.
        if (model.getDrugMV().size()>2) {
            contractionExpansion.setVisibility(View.VISIBLE);
        }else {
            contractionExpansion.setVisibility(View.GONE);
        }

        // The toggle state is kept only in the label text. If the label contains "展开", the full
        // list is shown and the label becomes "收缩" with ic_shangla. Otherwise the two-item copy
        // returns and the label becomes "展开更多" with ic_xiala, which again contains "展开" for the
        // next tap.
        contractionExpansion.setOnClickListener(v -> {
            if (contraction_expansion.getText().toString().contains("展开")){
                myPrescriptionShopAdapter.refresh(model.getDrugMV());
                contraction_expansion.setText("收缩");
                contraction_expansion.setCompoundDrawablesWithIntrinsicBounds(null,null
                       ,context.getResources().getDrawable(R.drawable.ic_shangla),null);
                contraction_expansion.setCompoundDrawablePadding(5);
            }else {
                myPrescriptionShopAdapter.refresh(drugMVBeans );
                contraction_expansion.setText("展开更多");
                contraction_expansion.setCompoundDrawablesWithIntrinsicBounds(null,null
                        ,context.getResources().getDrawable(R.drawable.ic_xiala),null);
                contraction_expansion.setCompoundDrawablePadding(5);
            }
        });


        // The isFastClick gate keeps rapid repeat taps from opening the detail screen twice.
        holder.itemView.setOnClickListener(v -> {
            if(IsFastClick.isFastClick()){
                //处方详情
                Intent intent = new Intent(context, NewPrescriptionDetailsActivity.class );
                intent.putExtra("iuid" , model.getAskdrugheadid());
                context.startActivity(intent);
            }

        });
        // A tap on a drug row opens the same detail screen as the card, with the same id.
        myPrescriptionShopAdapter.setOnItemClickListener((parent, view, position1, id) -> {
            //处方详情
            Intent intent = new Intent(context, NewPrescriptionDetailsActivity.class );
            intent.putExtra("iuid" , model.getAskdrugheadid());
            context.startActivity(intent);
        });


    }
    /**
     * Uses the same mapping as MyPrescriptionAdapter: color_e64949 by default, color_ff7d00 for
     * "待发货", black for "已退款", confirm_button for "已完成", and an empty label for null or empty.
     * "待付款" is shown as "删除".
     */
    private void setType(SmartViewHolder holder , String type ,String askdrugheadid){
        TextView textView = holder.itemView.findViewById(R.id.tv_item_type);
        int color = R.color.color_e64949;
        if (type==null||type.isEmpty()){
            type="";
        }else if (type.equals("待付款")){
            type="删除" ;

        }else if (type.equals("待发货")){
            color = R.color.color_ff7d00;
        }else if (type.equals("已发货")){

        }else if (type.equals("已退款")){
            color = R.color.black;
        }else if (type.equals("已完成")){
            color = R.color.confirm_button;
        }
        // Confirming the "确定删除？" dialog hands this card's askdrugheadid to deleItem, then
        // dismisses the dialog.
        if (type.equals("删除")){
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleframeDialog simpleframeDialog = new SimpleframeDialog(context , R.style.MY_AlertDialog);
                    simpleframeDialog.setTitle("确定删除？");
                    simpleframeDialog.setOnClickListener(new SimpleframeDialog.OnClickListener() {
                        @Override
                        public void confirm() {
                            /**
                             * 删除
                             */
                            myPrescriptionItemListener.deleItem(askdrugheadid);
                            simpleframeDialog.dismiss();

                        }
                    });
                    simpleframeDialog.show();

                }
            });
        }

        textView.setText(type);
        textView.setTextColor(ResUtil.getColor(color));
    }


    public void setMyPrescriptionItemListener(MyPrescriptionItemListener myPrescriptionItemListener){
        this.myPrescriptionItemListener = myPrescriptionItemListener;
    }


}
