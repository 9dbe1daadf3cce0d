/*
 * Binds one prescription order per row: patient portrait, name, commission and drug subtotal, a
 * colored status label, and a nested list of the order's drugs fed through
 * MyPrescriptionShopAdapter. Tapping the card or any drug row opens NewPrescriptionDetailsActivity
 * with the order's askdrugheadid in the "iuid" extra. For "待付款" orders the status label becomes a
 * delete action. Confirming that delete passes the id to the listener given to
 * setMyPrescriptionItemListener, so that setter must be called before a delete can be confirmed.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyPrescriptionDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.example.doctorclient.util.impl.MyPrescriptionItemListener;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.IsFastClick;
import com.lgh.huanglib.util.data.PriceUtils;
import com.lgh.huanglib.util.data.ResUtil;

public class MyPrescriptionAdapter extends BaseRecyclerAdapter<MyPrescriptionDto.DataBean> {


    /**
     * Activities are started on this context without FLAG_ACTIVITY_NEW_TASK, so it is expected to
     * be an Activity.
     */
    Context context;
    public MyPrescriptionAdapter(Context context){
        super(R.layout.layout_item_prescription);
        this.context = context;
    }


    /**
     * Read when the delete is confirmed, not at bind time, so a listener set after binding still
     * receives deletes.
     */
    MyPrescriptionItemListener myPrescriptionItemListener;
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MyPrescriptionDto.DataBean model, int position) {
        // Keeping the holder out of the recycle pool ties the nested adapter and click listeners
        // built below to this order, so another position never reuses them.
        holder.setIsRecyclable(false);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_item_portrait);
        // Paths containing "http" load as full URLs, and other non-empty paths are prefixed with
        // WebUrlUtil.IMG_URL. A null or empty path loads nothing.
        if (model.getThe_img()!=null&&!model.getThe_img().isEmpty()){
            if (model.getThe_img().contains("http")){
                GlideUtil.setImage(context , model.getThe_img(), imageView,R.drawable.icon_placeholder);
            }else {
                GlideUtil.setImage(context , WebUrlUtil.IMG_URL+model.getThe_img(), imageView,R.drawable.icon_placeholder);
            }

        }
        holder.text(R.id.tv_item_name , model.getPatienName());

        holder.text(R.id.tv_item_income , ResUtil.getFormatString(R.string.prescription_tip_1 , PriceUtils.formatPrice(model.getBrokerage()) )  );
        holder.text(R.id.tv_item_subtotal , ResUtil.getFormatString(R.string.prescription_tip_2 , PriceUtils.formatPrice(model.getDrug_money()) ) );

        setType(holder,model.getState(),model.getAskdrugheadid());


        RecyclerView recyclerView = holder.itemView.findViewById(R.id.rv_item_shop);
        // A new layout manager and adapter are built on every bind, and the nested list shows all
        // of the order's drugs.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MyPrescriptionShopAdapter myPrescriptionShopAdapter = new MyPrescriptionShopAdapter(context);
        recyclerView.setAdapter(myPrescriptionShopAdapter);
        myPrescriptionShopAdapter.refresh(model.getDrugMV() );
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFastClick gate keeps rapid repeat taps from starting the detail screen
                // twice.
                if(IsFastClick.isFastClick()){
                    //处方详情
                    Intent intent = new Intent(context, NewPrescriptionDetailsActivity.class );
                    intent.putExtra("iuid" , model.getAskdrugheadid());
                    context.startActivity(intent);
                }

            }
        });
        // A tap on a drug row opens the same detail screen with the same id, so the whole card
        // acts as one target.
        myPrescriptionShopAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //处方详情
                Intent intent = new Intent(context, NewPrescriptionDetailsActivity.class );
                intent.putExtra("iuid" , model.getAskdrugheadid());
                context.startActivity(intent);
            }
        });


    }
    /**
     * The default color color_e64949 is kept for "已发货" and for unknown states. "待发货" becomes
     * color_ff7d00, "已退款" black and "已完成" confirm_button. A null or empty state shows an empty
     * label. "待付款" is replaced by the text "删除" and keeps the default color.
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
        // Only the "删除" label gets a handler. For example, state "待付款" opens a "确定删除？" dialog, and
        // confirming it calls deleItem with this order's askdrugheadid and then dismisses the
        // dialog.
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
