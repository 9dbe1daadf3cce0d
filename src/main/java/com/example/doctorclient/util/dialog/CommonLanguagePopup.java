/*
 * Shows a PopupWindow that lists common phrases in a RecyclerView. Tapping a row passes that
 * entry's text content to the OnSearchClickListener and closes the popup. The constructor sizes
 * the popup to the real display (the cast means it needs an Activity context), inflates the list,
 * attaches an adapter over mSortBeanList and registers the item click. setData swaps in new rows,
 * and showAsDropDown shortens the popup on API 24 and above. setListener must be called before any
 * row is tapped, because the callback is invoked without a null check.
 */
package com.example.doctorclient.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.adapter.PopupCommonListAdapter;
import com.example.doctorclient.event.CommonLanguageListDto;
import com.lgh.huanglib.util.data.DensityUtil;

import java.util.ArrayList;

public class CommonLanguagePopup extends PopupWindow {


    private View mView;
    private RecyclerView mListRecyclerView;
    private PopupCommonListAdapter popupCommonListAdapter;
    private Context context;
    private ArrayList<CommonLanguageListDto.DataBean> mSortBeanList =new ArrayList<>();
    private OnSearchClickListener mListener;
    public CommonLanguagePopup(Context context) {
        super();
        this.context = context;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        setWidth(metrics.widthPixels);
        // Kept as the initial height. It remains the height on devices below API 24, where
        // showAsDropDown does not shrink it.
        mHeightPixels = metrics.heightPixels;
        setHeight(mHeightPixels);
        mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_list_layout, null, false);
        mListRecyclerView = mView.findViewById(R.id.pop_shop_lst);
        popupCommonListAdapter = new PopupCommonListAdapter(mSortBeanList);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListRecyclerView.setAdapter(popupCommonListAdapter);
        setContentView(mView);
        initListener();
    }

    private int mHeightPixels;
    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is cut to 130 dp, converted to pixels, before anchoring
        // below the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(DensityUtil.dp2px(130.0F));

        }
        super.showAsDropDown(anchor);
    }

    private void initListener(){
        popupCommonListAdapter.setOnItemClickListener((parent, itemView, position, id) -> {
            // Looks up the tapped row by position in mSortBeanList, the list given to the adapter
            // at construction, then closes the popup.
            mListener.OnClick(mSortBeanList.get(position).getTextContent());
            dismiss();
        });



    }
    /**
     * A null or empty list is ignored and the current rows stay. Otherwise the adapter's list is
     * cleared, the RecyclerView made visible, and refresh() fills it.
     */
    public void setData(ArrayList<CommonLanguageListDto.DataBean> list){
        if(list!=null&&list.size()>0){
            popupCommonListAdapter.mList.clear();
            mListRecyclerView.setVisibility(View.VISIBLE);
            popupCommonListAdapter.refresh(list);
        }
    }

    /**
     * Holds the height recorded by the last measure pass of adaptiveRecyclerViewHeight's layout
     * manager.
     */
    private int viewHeight = 0;
    /**
     * 设置最多显示targetNum的item
     */
    private void adaptiveRecyclerViewHeight(final int targetNum, Context context){
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                int nWidth = 0;
                int nHeight = 0;
                final int count = state.getItemCount();
                if(count > 0){
                    final int maxIndex = (count >= targetNum) ? (targetNum) : count;
                    for(int i = 0; i < maxIndex; i++){
                        View childView = recycler.getViewForPosition(0);
                        if(childView != null){
                            measureChild(childView, widthSpec, heightSpec);
                            int childMeasureWidth = View.MeasureSpec.getSize(widthSpec);
                            int childMeasureHeight = childView.getMeasuredHeight();
                            nWidth = nWidth <= childMeasureWidth ? childMeasureWidth : nWidth;
                            nHeight += childMeasureHeight;
                        }
                    }
                    setMeasuredDimension(nWidth, nHeight);
                    viewHeight = nHeight;
                }else{
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                    viewHeight = mListRecyclerView.getHeight();
                }
            }
        });
    }



    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(OnSearchClickListener listener) {
        this.mListener = listener;
    }

    public interface OnSearchClickListener{
        void OnClick(String content);
    }

}
