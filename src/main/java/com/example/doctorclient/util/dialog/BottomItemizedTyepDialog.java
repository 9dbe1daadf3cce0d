/*
 * Presents seven fixed option views in a bottom sheet. Tapping one marks it selected, clears the
 * rest, reports its displayed text to the registered OnClickListener and closes the sheet.
 * builder() inflates the layout, stores the seven views in textViews in id order 0–6, wires the
 * close controls and creates the Dialog. onClick turns a view id into an index for setTextViews.
 * Selection lives in the views themselves, so each builder() call starts fresh with option 0
 * selected.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.magicIndicator.buildins.UIUtil;

import java.lang.ref.WeakReference;

public class BottomItemizedTyepDialog implements View.OnClickListener{
    /**
     * builder() reads the context only through mContext.get() when it inflates, creates the Dialog
     * and measures the screen width.
     */
    private WeakReference<Context> mContext;

    private Context context;

    private LinearLayout ll_content;
    private TextView txt_cancel;

    private ImageView ig_dissm;
    private float scale;
    private Dialog dialog;
    private TextView tv_itemzedtype0,tv_itemzedtype1,
    tv_itemzedtype2,tv_itemzedtype3,tv_itemzedtype4,tv_itemzedtype5,tv_itemzedtype6;
    /**
     * Filled by builder(). An element's index matches the number in its view id and the argument
     * setTextViews receives.
     */
    private TextView[] textViews =new TextView[7];

    /**
     * Optional, because setTextViews checks it for null. Without it, a tap just updates the
     * selection and closes the sheet.
     */
    OnClickListener onClickListener;
    public interface OnClickListener {
        /**
         * Receives the tapped option's text exactly as it is displayed.
         */
        void OnClick(String content);
    }

    public BottomItemizedTyepDialog(Context context) {
        mContext = new WeakReference<Context>(context);
        this.context = context;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        scale = dm.density;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public BottomItemizedTyepDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext.get()).inflate(
                R.layout.layout_dialog_bottom_itemizedtype, null);
        ll_content = (LinearLayout) view.findViewById(R.id.content_bottom_list);
        txt_cancel = (TextView) view.findViewById(R.id.tv_bottom_list_cancel);
        ig_dissm = (ImageView)view.findViewById(R.id.ig_dissm);
        // The cancel text and the close image both just dismiss, with no callback.
        txt_cancel.setOnClickListener(v -> dialog.dismiss());

        ig_dissm.setOnClickListener(v -> dialog.dismiss());

        tv_itemzedtype0 = view.findViewById(R.id.tv_itemzedtype0);
        tv_itemzedtype1 = view.findViewById(R.id.tv_itemzedtype1);
        tv_itemzedtype2 = view.findViewById(R.id.tv_itemzedtype2);
        tv_itemzedtype3 = view.findViewById(R.id.tv_itemzedtype3);
        tv_itemzedtype4 = view.findViewById(R.id.tv_itemzedtype4);
        tv_itemzedtype5 = view.findViewById(R.id.tv_itemzedtype5);
        tv_itemzedtype6 = view.findViewById(R.id.tv_itemzedtype6);
        // Option 0 is preselected on every build, before any tap.
        tv_itemzedtype0.setSelected(true);
        textViews[0] = tv_itemzedtype0;
        textViews[1] = tv_itemzedtype1;
        textViews[2] = tv_itemzedtype2;
        textViews[3] = tv_itemzedtype3;
        textViews[4] = tv_itemzedtype4;
        textViews[5] = tv_itemzedtype5;
        textViews[6] = tv_itemzedtype6;
        tv_itemzedtype0.setOnClickListener(this);
        tv_itemzedtype1.setOnClickListener(this);
        tv_itemzedtype2.setOnClickListener(this);
        tv_itemzedtype3.setOnClickListener(this);
        tv_itemzedtype4.setOnClickListener(this);
        tv_itemzedtype5.setOnClickListener(this);
        tv_itemzedtype6.setOnClickListener(this);
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext.get(), R.style.bottom_coupon_dialog);
        dialog.setContentView(view);
        // 设置Dialog宽度为屏幕宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        wlp.y = 0;
        // Full screen width in pixels, so with bottom gravity the sheet spans edge to edge.
        wlp.width = UIUtil.getScreenWidth(mContext.get());
        window.setAttributes(wlp);

        return this;
    }

    /**
     * Walks all seven views. For example, index 3 deselects views 0–2, then selects view 3, calls
     * back with its text and dismisses, then deselects views 4–6. An index outside 0–6 deselects
     * everything, with no callback and no dismissal.
     */
    private void setTextViews(int index){
        for(int i = 0;i<textViews.length;i++){
            if(index==i){
                textViews[i].setSelected(true);
                if(onClickListener!=null){
                    onClickListener.OnClick(textViews[i].getText().toString());
                }
                // The callback fires before the dialog closes, so the listener runs while the
                // sheet is still showing.
                dismiss();
            }else{
                textViews[i].setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // There is no default case, so clicks from views without a listed id do nothing.
        switch (view.getId()){
            case R.id.tv_itemzedtype0:
                setTextViews(0);
                break;
            case R.id.tv_itemzedtype1:
                setTextViews(1);
                break;
            case R.id.tv_itemzedtype2:
                setTextViews(2);
                break;
            case R.id.tv_itemzedtype3:
                setTextViews(3);
                break;
            case R.id.tv_itemzedtype4:
                setTextViews(4);
                break;
            case R.id.tv_itemzedtype5:
                setTextViews(5);
                break;
            case R.id.tv_itemzedtype6:
                setTextViews(6);
                break;
        }
    }

    /**
     * Needs builder() to have run first, since dialog is created there.
     */
    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
