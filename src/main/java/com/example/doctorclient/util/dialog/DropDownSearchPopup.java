/*
 * A full-screen-wide popup that shows a scrolling list of SearchName results under an anchor view.
 * setData fills the adapter. On Android N and newer, showAsDropDown shrinks the height to fit at
 * most five rows. Tapping a row hands that item to the listener and dismisses. Every dismiss
 * reports OnClose, so setListener must be called before any item tap or dismiss.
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
import com.example.doctorclient.adapter.SearchNameAdapter;
import com.example.doctorclient.event.SearchName;

import java.util.ArrayList;

public class DropDownSearchPopup extends PopupWindow {


    private Context context;
    private RecyclerView mListRecyclerView;
    private View mView;
    private SearchNameAdapter searchNameAdapter;
    private ArrayList<SearchName> mSortBeanList = new ArrayList<>();
    private int viewHeight = 0;
    private OnSearchClickListener mListener;
    private int mHeightPixels;



    /**
     * The context is cast to Activity to read the real display size, so passing any other Context
     * throws ClassCastException. Width and height start at the full physical screen size, which is
     * kept below Android N.
     */
    public DropDownSearchPopup(Context context) {
        this.context = context;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        this.setWidth(metrics.widthPixels);
        mHeightPixels = metrics.heightPixels;
        this.setHeight(mHeightPixels);
        mView = LayoutInflater.from(context).inflate(R.layout.online_drop_down_search_layout,
                null, false);
        mListRecyclerView = mView.findViewById(R.id.rv_order_list);
        // The adapter is created over mSortBeanList, which initListener later indexes by the
        // clicked position.
        searchNameAdapter = new SearchNameAdapter(R.layout.layout_item_search,mSortBeanList);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListRecyclerView.setAdapter(searchNameAdapter);
        setContentView(mView);
        initListener();
    }



    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            // The rect and metrics are filled but not used in the height calculation below.
            anchor.getGlobalVisibleRect(rect);
            DisplayMetrics metrics = new DisplayMetrics();
            Context context = anchor.getContext();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // The height is capped at five rows of 80dp each. For example, 7 results at density
            // 2.0 give 5 × 160 = 800px, and 3 results at density 3.0 give 3 × 240 = 720px.
            int itemCount = mSortBeanList.size() > 5 ? 5 : mSortBeanList.size();
            int height = (int) (itemCount * (context.getResources().getDisplayMetrics().density * 80.0F));
            // 刷新高度
            if (viewHeight != 0 ) {
                // 如果获取到了RecyclerView测量后的高度，需要重新设置PopupWindow的高度
                // 以保证尽量以最佳状态显示
                height = mListRecyclerView.getHeight();
            }
            setHeight(height);
        }
        // 保证焦点仍在外部的activity中
        setFocusable(false);
        super.showAsDropDown(anchor);
    }



    private void initListener() {
        searchNameAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read by adapter position from mSortBeanList. OnClick reaches the
            // listener before dismiss triggers OnClose.
            mListener.OnClick(mSortBeanList.get(position));
            dismiss();
        });
    }


    public void setData(ArrayList<SearchName> list) {
        // A null or empty list returns early without clearing, so the previous results stay on
        // screen.
        if (list== null ||list.size() <= 0) {
            return;
        }
        // The adapter's data is cleared before replaceData, and the list is made visible in case
        // it was hidden.
        searchNameAdapter.getData().clear();
        mListRecyclerView.setVisibility(View.VISIBLE);
        searchNameAdapter.replaceData(list);
    }



    /**
     * 自适应RecyclerView高度
     */
    private void adaptiveRecyclerViewHeight(final int targetNum, Context context) {
        // Replaces the layout manager with one that measures at most targetNum rows. Each pass
        // measures position 0, so the height is that count times the first row's height. For
        // example, 8 items, targetNum 5 and a 120px first row give 600px.
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                View view;
                int maxWidth = 0;
                int totalHeight = 0;
                int stateItemCount = state.getItemCount();
                if (stateItemCount > 0) {
                    int realCount = stateItemCount > targetNum ? targetNum : stateItemCount;
                    for (int i = 0; i < realCount; i++) {
                        view = recycler.getViewForPosition(0); // 获取第一个元素进行测量
                        if (view != null) {
                            measureChild(view, widthSpec, heightSpec);
                            int measureWidth = View.MeasureSpec.getSize(widthSpec);
                            int measureHeight = view.getMeasuredHeight();
                            // The width is simply the spec's size, since every pass reads the same
                            // widthSpec.
                            maxWidth = maxWidth <= measureWidth ? measureWidth : maxWidth;
                            totalHeight += measureHeight;
                        }
                    }
                    setMeasuredDimension(maxWidth, totalHeight);
                    // Storing the total makes the next showAsDropDown use the list's real height
                    // instead of the 80dp estimate.
                    viewHeight = totalHeight;
                } else {
                    // With no items, the default measurement is used and the list's current height
                    // is recorded.
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                    viewHeight = mListRecyclerView.getHeight();
                }
            }
        });
    }
    @Override
    public void dismiss() {
        // OnClose is called before the window closes, on every dismiss path including a row tap
        // and a touch outside.
        mListener.OnClose();
        super.dismiss();
    }

    public void setListener(OnSearchClickListener listener) {
        this.mListener = listener;
    }
    public interface OnSearchClickListener {
        void OnClick(SearchName searchName);
        void OnClose();

    }



}
