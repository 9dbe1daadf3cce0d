/*
 * Shows the rows of a BottomListAdapter in a RecyclerView inside a screen-wide bottom sheet with a
 * title and a cancel button. The list is sized to its row count, up to a cap. Calls must come in
 * this order: setAdapter() before builder(), since builder() registers the item click on the
 * adapter, then builder() before show(). show() sizes the list and attaches the adapter on every
 * call. Item clicks go to the OnOperItemClickL if one is set, and the sheet stays open after an
 * item click.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.lgh.huanglib.util.cusview.magicIndicator.buildins.UIUtil;

import java.lang.ref.WeakReference;

public class BottomListDialog {

    private WeakReference<Context> mContext;
    private LinearLayout ll_content;
    private RecyclerView list_rv;
    private BottomListAdapter adapter;
    private TextView txt_title;
    private TextView txt_cancel;
    private Dialog dialog;
    /**
     * Chooses the dialog style in builder(): true uses bottom_coupon_dialog, false uses
     * bottom_coupon_dialog_two.
     */
    private boolean isDimEnabled;
    /**
     * Display density, used to turn the dp constants below into pixels, rounding via +0.5f.
     */
    private float scale;
    private OnOperItemClickL onItemClickListener;


    /**
     * These values are dp, except MAX_ITEM_HEIGHT, which is a row count: at most 8 rows are given
     * height before the list has to scroll.
     */
    private int DIALOG_CANCLE_HEIGHT = 45;
    private int DIALOG_TITLE_HEIGHT = 45;
    private int MAX_ITEM_HEIGHT = 8;
    private int LISTVIEW_ITEM_HEIGHT = 38;
    private int BOTTOM_MARGIN = 10;

    public BottomListDialog(Context context, boolean isDimEnable) {
        mContext = new WeakReference<Context>(context);
        isDimEnabled					= isDimEnable;
        Resources resources 			= context.getResources();
        DisplayMetrics dm 				= resources.getDisplayMetrics();
        scale 							= dm.density;
    }
    public void setOnOperItemClickL(OnOperItemClickL onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public BottomListDialog builder() {
        // 获取Dialog布局
           View view = LayoutInflater.from(mContext.get()).inflate(
                R.layout.layout_dialog_bottom_list, null);
        ll_content = (LinearLayout) view.findViewById(R.id.content_bottom_list);
        list_rv = (RecyclerView) view.findViewById(R.id.rv_bottom_list);
        list_rv.setLayoutManager(new LinearLayoutManager(mContext.get()));
        // adapter must already be set here, so setAdapter() has to come before builder().
        adapter.setOnItemClickListener((parent, itemView, position, id) -> {
            if(onItemClickListener!=null){
                onItemClickListener.onOperItemClick(parent, itemView, position, id);
            }
        });
        txt_title = (TextView) view.findViewById(R.id.tv_bottom_list_choose);
        txt_cancel = (TextView) view.findViewById(R.id.tv_bottom_list_cancel);
        // Cancel only dismisses the sheet and sends nothing to onItemClickListener.
        txt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        if(isDimEnabled){
            dialog = new Dialog(mContext.get(), R.style.bottom_coupon_dialog);
        }else{
            dialog = new Dialog(mContext.get(), R.style.bottom_coupon_dialog_two);
        }
        dialog.setContentView(view);
        // 设置Dialog宽度为屏幕宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        wlp.y = 0;
        wlp.width = UIUtil.getScreenWidth(mContext.get());
        window.setAttributes(wlp);
        return this;
    }

    /**
     * Only stores the adapter. It is attached to the RecyclerView later, in setSheetItems().
     */
    public BottomListDialog setAdapter(BottomListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Sizes the list and its container from the adapter count at the time of the call. At density
     * 2, a row is (int)(38*2+0.5)=76 px, so 3 rows give 228. The container then adds 90 for the
     * title, 90 for cancel and 20 for the margin, 428 px in all. Ten rows are capped at 8 (608
     * px), and zero rows give a 0 px list inside a 200 px container.
     */
    private void setSheetItems() {
        int height = (int) (LISTVIEW_ITEM_HEIGHT * scale + 0.5f);
        // The cast assumes list_rv sits directly inside a LinearLayout in the layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.list_rv
                .getLayoutParams();

        if (adapter.getCount() >= MAX_ITEM_HEIGHT) {

            params.height = height * MAX_ITEM_HEIGHT;
            height = height * MAX_ITEM_HEIGHT;
            this.list_rv.setLayoutParams(params);
        } else {
            params.height = height * adapter.getCount();
            height = height * adapter.getCount();
            this.list_rv.setLayoutParams(params);
        }

        // 内容高度 = 标题 + 列表 + 取消按钮 + 底部边距
        ViewGroup.LayoutParams cancleParams = ll_content.getLayoutParams();
        cancleParams.height = height +
                (int) (DIALOG_TITLE_HEIGHT * scale + 0.5f) +
                (int) (DIALOG_CANCLE_HEIGHT * scale + 0.5f) +
                (int) (BOTTOM_MARGIN * scale + 0.5f);

        this.ll_content.setLayoutParams(cancleParams);
        // The adapter is attached after sizing, and again on every show().
        this.list_rv.setAdapter(adapter);
    }

    public void show() {
        // Sizing runs here rather than in builder(), so rows added to the adapter between builds
        // are counted.
        setSheetItems();
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
