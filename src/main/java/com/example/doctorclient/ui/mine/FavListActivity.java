/*
 * Shows the user's list of followed entries in a RecyclerView, and swaps in a no-data layout when
 * the list is empty. init builds the adapter and asks the action object for the list, and the
 * action hands the reply to finFavListSuccessful. That method switches which of the two views is
 * visible and passes the data to the adapter. Tapping an item's control opens a confirm dialog,
 * and confirming calls deletefav on the action. deletefavSuccessful then reloads the list and
 * posts the string "deletefavSuccessful" on the default EventBus.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.FavListaction;
import com.example.doctorclient.adapter.FavListAdapter;
import com.example.doctorclient.event.FavDto;
import com.example.doctorclient.event.FavInfo;
import com.example.doctorclient.ui.impl.FavListView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FavListActivity extends UserBaseActivity<FavListaction> implements FavListView{

    @BindView(R.id.rv_fav_list)
    RecyclerView rv_fav_list;
    @BindView(R.id.ll_nodata_layout)
    LinearLayout ll_nodata_layout;

    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;

    private FavListAdapter favListAdapter;

    /**
     * Holds the list last shown. finFavListSuccessful points this field at the list from the reply
     * rather than copying into it.
     */
    private ArrayList<FavInfo> datList = new ArrayList<FavInfo>();

    @Override
    protected FavListaction initAction() {
     return new FavListaction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared activity stack keeps this screen only through a weak reference, so the stack
        // alone does not keep a finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference(this));
        // Guarded because baseAction may still be null at this point.
        if (baseAction != null){
            baseAction.toRegister();
        }
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).keyboardEnable(true).
                statusBarDarkFont(true, 0.2f)
                .addTag("FavListActivity").navigationBarWithKitkatEnable(false).init();

        // The toolbar's back arrow only closes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("我的关注");

    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        initAdapter();
        finFavList();
    }

    private void initAdapter(){
        favListAdapter = new FavListAdapter(mContext);
        rv_fav_list.setAdapter(favListAdapter);
        // The adapter reports an id and type for the tapped item. Both are passed unchanged to
        // deletefav, as classcode and targetiuid, once the user confirms.
        favListAdapter.setOnClickListener((id, type) -> showDelDialog(id,type));
    }
    /**
     * Only the latest dialog is kept, because each tap builds a new one.
     */
    SimpleframeDialog simpleframeDialog;
    private void showDelDialog(String id,String type){
        simpleframeDialog = new SimpleframeDialog(mContext,R.style.MY_AlertDialog);
        // Confirming starts the delete and then closes the dialog. The outcome comes back later
        // through deletefavSuccessful.
        simpleframeDialog.setOnClickListener(() -> {
            deletefav(id,type);
            simpleframeDialog.dismiss();
        });
        simpleframeDialog.setTitle("确认取消关注？");
        simpleframeDialog.show();
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_favlist_layout;
    }

    @Override
    public void onError(String e, int where) {

    }


    @Override
    public void onLigonError() {

    }

    @Override
    public void finFavList() {
        // The action delivers its result to finFavListSuccessful.
        baseAction.finFavList();
    }

    @Override
    public void finFavListSuccessful(FavDto favDto) {
        // A null data list and an empty one both count as no data. Example: a reply with three
        // entries hides the no-data layout, shows the list and refreshes the adapter with those
        // three. A reply with zero entries does the opposite.
        if (favDto.getData() != null && favDto.getData().size() > 0){
            if (ll_nodata_layout.getVisibility() == View.VISIBLE){
                ll_nodata_layout.setVisibility(View.GONE);
            }
            rv_fav_list.setVisibility(View.VISIBLE);
            if (datList.size() > 0)
                datList.clear();
            datList = favDto.getData();
            favListAdapter.refresh(datList);
        }else {
            if (datList.size() > 0)
                datList.clear();
            if (ll_nodata_layout.getVisibility() == View.GONE){
                ll_nodata_layout.setVisibility(View.VISIBLE);
            }
            rv_fav_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void deletefav(String classcode,String targetiuid) {
        baseAction.deletefav(classcode,targetiuid);
    }

    @Override
    public void deletefavSuccessful(int mposition) {
        // After a delete the whole list is fetched again instead of removing one row locally.
        finFavList();
        EventBus.getDefault().post("deletefavSuccessful");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's EventBus registration when the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
