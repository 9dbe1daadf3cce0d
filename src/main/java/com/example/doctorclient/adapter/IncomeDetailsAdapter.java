/*
 * Binds income ledger rows. Each row shows a note, an icon picked from the entry's type string, an
 * optional creation time and a signed amount built from points and state. The separator under the
 * last row is hidden.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.IncomeDetailsListDto;

public class IncomeDetailsAdapter extends BaseRecyclerAdapter<IncomeDetailsListDto.DataBean> {



    public IncomeDetailsAdapter() {
        super(R.layout.layout_item_income_details);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, IncomeDetailsListDto.DataBean data, int position) {
        // The holder is marked non-recyclable, so RecyclerView does not reuse it for a different
        // position.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_note, data.getNote());
        //设置图标
        ImageView iv = holder.itemView.findViewById(R.id.iv_item_type);
        // Example: "问诊" and "服务费" switch to incomedetail_detailed, and "用户退款" and "提现" switch to
        // detailed3. "处方", "邀请医生", "商城" and any unlisted type keep this detailed2 default.
        int resid=R.drawable.incomedetail_detailed_detailed2;
        switch (data.getThe_type()){
            case "问诊":resid=R.drawable.incomedetail_detailed;
                break;
            case "处方":
                break;
            case "用户退款":resid=R.drawable.incomedetail_detailed_detailed3;
                break;
            case "提现":resid=R.drawable.incomedetail_detailed_detailed3;
                break;
            case "服务费":resid=R.drawable.incomedetail_detailed;
                break;
            case "邀请医生":
                break;
            case "商城":
                break;
            default:resid=R.drawable.incomedetail_detailed_detailed2;
                break;
        }
        iv.setImageResource(resid);
        //设置时间
        String trade_time = data.getCreate_time();
        // When create_time is null, the time view keeps whatever text the layout gave it.
        if(trade_time != null){
            holder.text(R.id.tv_item_time, trade_time);
        }
        //设置金额
        String price = data.getPoints()+"";
        if(data.getState()!= null){
            price = price+data.getState();
        }
        //判断符号
        if(data.getLog_flag()==0.0){
            price = "-"+price;
        }
        holder.text(R.id.tv_item_price, price);
        // Only position mList.size() - 1 hides its divider; both branches set visibility
        // explicitly.
        if (position == mList.size() - 1){
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        }else {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }
}
