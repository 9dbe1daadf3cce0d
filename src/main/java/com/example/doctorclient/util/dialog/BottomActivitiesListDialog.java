/*
 * Builds a full-width bottom sheet that lists PromotionInfo entries through a PromtionAdapter,
 * with a cancel label and a pull-down icon that both close it. Calls must come in order: setData
 * creates the adapter, builder inflates the layout, hooks item clicks and creates the Dialog, and
 * show sizes the list and attaches the adapter.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.adapter.PromtionAdapter;
import com.example.doctorclient.event.PromotionInfo;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.lgh.huanglib.util.cusview.magicIndicator.buildins.UIUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BottomActivitiesListDialog {

    /* 上下文对象 */
    private WeakReference<Context> mContext;

    /* 适配器对象 */
    private PromtionAdapter adapter;

    /**
     * Pixels per dp, taken from the display density and used to turn the dp constants into pixel
     * heights.
     */
    private float scale;//屏幕分辨率比例因子
    /* 点击事件 */
    private OnOperItemClickL onItemClickListener;
    /* 底部对话框 */
    private Dialog dialog;
    /* 底部取消 */
    private TextView txt_cancel;

    /* 整个底部内容 */
    private LinearLayout ll_content;
    /* 整个带取消之上的listview */
    private RecyclerView list_rv;

    private ImageView ig_pull_down;


    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onItemClickListener = onOperItemClickL;
    }

    /* 取消按钮高度(dp) */
    private int DIALOG_CANCLE_HEIGHT = 45;
    /* 对话框标题高度(dp) */
    private int DIALOG_TITLE_HEIGHT = 45;
    /* 最多完整显示的条目数 */
    private int MAX_ITEM_HEIGHT = 8;
    /* 单个条目高度(dp) */
    private int LISTVIEW_ITEM_HEIGHT = 38;
    /* 底部距离（10dp） */
    private int BOTTOM_MARGIN = 10;

    /* 构造 */
    public BottomActivitiesListDialog(Context context) {
        mContext = new WeakReference<>(context);
        scale = context.getResources().getDisplayMetrics().density;
    }

    /* 构造dialog，调用前需先通过setData设置数据 */
    public BottomActivitiesListDialog builder() {

        // 加载对话框布局
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.dialog_activity_layout, null);
        ll_content = view.findViewById(R.id.content_bottom_list);
        list_rv = view.findViewById(R.id.rv_bottom_list);
        list_rv.setLayoutManager(new LinearLayoutManager(mContext.get()));
        // This needs the adapter from setData. The listener field is read at tap time, so
        // setOnOperItemClickL may also be called after builder.
        adapter.setOnItemClickListener((parent, view1, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onOperItemClick(parent, view1, position, id);
            }
        });

        txt_cancel = view.findViewById(R.id.tv_bottom_list_cancel);
        ig_pull_down = view.findViewById(R.id.ig_pull_down);
        // These lambdas read the dialog field only when tapped, and by then it has been assigned
        // below.
        txt_cancel.setOnClickListener(v -> {
            dialog.dismiss();

        });
        ig_pull_down.setOnClickListener(v -> dialog.dismiss());

        // 设置dialog参数
        dialog = new Dialog(mContext.get(), R.style.bottom_coupon_dialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.x = 0; // 新位置X坐标

        lp.y = 0; // 新位置Y坐标

        lp.width = UIUtil.getScreenWidth(mContext.get()); // 宽度

        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Call this before builder, because an adapter created afterwards would reach setSheetItems
     * without builder's click listener.
     */
    public BottomActivitiesListDialog setData(Context context, ArrayList<PromotionInfo> data, String endTime, String coupon) {
        adapter = new PromtionAdapter(context, endTime, coupon);
        adapter.setData(data);
        return this;
    }

    /* 对Sheet中的条目高度进行设置 */
    private void setSheetItems() {
        /* 单个条目高度(单位像素) */
        int maxHeight = (int) (LISTVIEW_ITEM_HEIGHT * scale + 0.5f);
        /* 设置条目高度 */
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) list_rv.getLayoutParams();
        // Example at density 2: one item is (int)(38 * 2 + 0.5) = 76 px. With 8 or more items the
        // list is 608 px tall; otherwise it is 5 * 76 = 380 px however few items there are.
        int list_height;
        if (adapter.getCount() >= MAX_ITEM_HEIGHT) { // 数据不少于8个，那么高度为 8 * 38dp
            layoutParams.height = MAX_ITEM_HEIGHT * maxHeight;
            list_height = MAX_ITEM_HEIGHT * maxHeight;
            list_rv.setLayoutParams(layoutParams);
        } else { //否则高度为 5 * 38dp
            layoutParams.height = 5 * maxHeight;
            list_height = 5 * maxHeight;
            list_rv.setLayoutParams(layoutParams);
        }
        // listview高度设置完成
        //设置整个内容的高度 = item总高度 + 取消高度 + 标题高度 + 底部距离
        ViewGroup.LayoutParams params1 = ll_content.getLayoutParams();
        // Adds the cancel, title and bottom-margin heights, each rounded from dp; at density 2
        // with fewer than 8 items that gives 380 + 90 + 90 + 20 = 580 px.
        params1.height = list_height + (int) (DIALOG_CANCLE_HEIGHT * scale + 0.5f) + (int) (DIALOG_TITLE_HEIGHT * scale + 0.5f) + (int) (BOTTOM_MARGIN * scale + 0.5f);
        ll_content.setLayoutParams(params1);
        // The adapter is attached only here, so the list stays empty until show runs.
        list_rv.setAdapter(adapter);


    }

    public void show() {
        // Sizing waits for show so it uses the adapter's item count at display time.
        setSheetItems();
        dialog.show();
    }

    public void dismiss() {
        // Requires builder to have run, since the dialog is created there.
        dialog.dismiss();
    }

}
