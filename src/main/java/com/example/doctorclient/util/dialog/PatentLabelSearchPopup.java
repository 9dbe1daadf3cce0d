/*
 * Shows a full-width popup of selectable label chips and reports the ids of the chosen labels to a
 * listener. setData fills the wrapping layout with one chip per LabelInfo and keeps the list, so
 * taps flip each label's selection flag in place. Reset clears every flag and redraws, and sure
 * collects the ids of flagged labels, hands them to the listener and closes. The shown height
 * comes from setLine, which must be called before showAsDropDown, because the height set in the
 * constructor is replaced there.
 */
package com.example.doctorclient.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.LabelInfo;
import com.example.doctorclient.util.cusview.WarpLinearLayout;
import com.lgh.huanglib.util.data.DensityUtil;

import java.util.ArrayList;

/**
 * 病例搜索弹窗
 */
public class PatentLabelSearchPopup extends PopupWindow {
    private View mView;
    private WarpLinearLayout wl_tabel_details;
    private Context context;
    private int viewHeight=0;
    private int mHeightPixels;
    private OnSearchLabelClickListener mListener;
    TextView tv_reset_label;
    TextView tv_sure_label;

    /**
     * Reused for every confirm. It is cleared and refilled each time, so a listener that keeps the
     * list sees it change on the next confirm.
     */
    private ArrayList<String> SelectLabetList= new ArrayList<>();

    /**
     * Holds the caller's own list from setData, not a copy, so selection flags changed here are
     * visible to the caller.
     */
    private ArrayList<LabelInfo> LabelList= new ArrayList<>();
    public PatentLabelSearchPopup(Context context) {
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        //获取屏幕宽
        this.setWidth(dm.widthPixels);
        mHeightPixels = dm.heightPixels;
        this.setHeight(mHeightPixels);

        mView = LayoutInflater.from(context).inflate(R.layout.dialog_patenttabelsearch_layout, null,false);
        wl_tabel_details = mView.findViewById(R.id.wl_tabel_details);
        tv_reset_label = mView.findViewById(R.id.tv_reset_label);
        tv_sure_label = mView.findViewById(R.id.tv_sure_label);
        tv_reset_label.setOnClickListener((View v)->{
            // With no labels loaded, reset does nothing.
            if(LabelList!=null&& LabelList.size()>0){
                SelectLabetList.clear();
                for(int i=0;i< LabelList.size();i++){
                    LabelList.get(i).setIsseleck(false);
                }
                // Redrawing inflates fresh chips, and since every flag is now false, none gets the
                // selected look.
                setData(LabelList);
            }
        });
        tv_sure_label.setOnClickListener((View v)->{
            // Without a listener, or with no labels, nothing is reported, but the popup still
            // closes below.
            if(mListener!=null){
                if(LabelList!=null&& LabelList.size()>0){
                    SelectLabetList.clear();
                    for(int i=0;i< LabelList.size();i++){
                        if(LabelList.get(i).isIsseleck()){
                            SelectLabetList.add(LabelList.get(i).getId());
                        }
                    }
                    mListener.OnClick(SelectLabetList);
                }
            }
            dismiss();
        });
        this.setContentView(mView);
    }
    public void showAsDropDown(View anchor) {
        //设置弹窗高度
        this.setHeight(viewHeight);
        super.showAsDropDown(anchor);
    }
    public void setLine(int Line) {
        // A fixed 90 dp plus 32 dp per chip row, each converted to pixels; three rows give 90 + 96
        // = 186 dp.
        this.viewHeight=DensityUtil.dp2px(48+42)+Line*DensityUtil.dp2px(32);
    }
    public void setData(ArrayList<LabelInfo> data){
        if(data!=null&&data.size()>0) {
            // Only a non-empty list replaces the stored one.
            LabelList=data;
            // Old chips are removed first so repeated calls do not stack duplicates.
            wl_tabel_details.removeAllViews();
            for(int il=0;il<data.size();il++) {
                View item_patent_view = View.inflate(context, R.layout.item_textview_layout, null);
                TextView item_textview= item_patent_view.findViewById(R.id.item_textview);
                LabelInfo labelInfo=data.get(il);
                item_textview.setText(labelInfo.getName());
                if(labelInfo.isIsseleck()){
                    item_textview.setBackground(context.getResources().getDrawable(R.drawable.shape_bule_radius5));
                    item_textview.setTextColor(context.getResources().getColor(R.color.white));
                }
                item_textview.setOnClickListener((View v)->{
                    // The chip look follows the flag: selected chips start with the selected
                    // look, and every tap updates it.
                    labelInfo.setIsseleck(!labelInfo.isIsseleck());
                    if(labelInfo.isIsseleck()){
                        item_textview.setBackground(context.getResources().getDrawable(R.drawable.shape_bule_radius5));
                        item_textview.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        item_textview.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_radius5));
                        item_textview.setTextColor(context.getResources().getColor(R.color.black));
                    }
                });
                wl_tabel_details.addView(item_patent_view);
            }
        }else {
            // Null or empty data clears the chips but keeps the previously stored list, so reset
            // and sure still act on it.
            if(wl_tabel_details!=null&&wl_tabel_details.getChildCount()>0){
                wl_tabel_details.removeAllViews();
            }
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(OnSearchLabelClickListener listener){
        this.mListener=listener;
    }

    public interface OnSearchLabelClickListener{
        void OnClick(ArrayList<String> name);
    }
}
