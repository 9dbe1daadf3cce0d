/*
 * Shows the current user's patient labels and lets them be opened, created or deleted. Data is
 * requested through a PatientLabelListction action, and results return through the
 * PatientLabelView callbacks getPatientLableClassSuccessful and delLableClassSuccessful. The
 * isEditor flag, flipped by the title-bar right button, decides what taps do. In edit mode a row
 * tap toggles that label's selection and the bottom button deletes the selected ids. Otherwise a
 * row opens SetLabelActivity with that label's id, and the bottom button opens it with no id. An
 * EventBus String event "OperationLabelClassSuccessful" triggers a reload. This activity also
 * posts that event after a successful delete.
 */
package com.example.doctorclient.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.PatientLabelListction;
import com.example.doctorclient.adapter.PatientLabelListAdapter;
import com.example.doctorclient.event.PatientLabelDto;
import com.example.doctorclient.event.PatientLabelInfo;
import com.example.doctorclient.ui.impl.PatientLabelView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientLabelActivity extends UserBaseActivity<PatientLabelListction> implements PatientLabelView {

    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.f_title_right)
    TextView f_title_right;

    @BindView(R.id.tv_patientlabel_submit)
    TextView tv_patientlabel_submit;


    @BindView(R.id.rv_patientlabel_list)
    RecyclerView rv_patientlabel_list;

    @BindView(R.id.ll_nodata_layout)
    LinearLayout ll_nodata_layout;

    /**
     * True while the list is in selection-for-delete mode. It must stay in step with the button
     * text and the adapter's own editor flag.
     */
    private boolean isEditor = false;

    /**
     * After a successful load this is the same list object given to the adapter. Selection flags
     * toggled through it are therefore what the adapter displays.
     */
    private ArrayList<PatientLabelInfo> datList = new ArrayList<>();

    private PatientLabelListAdapter patientLabelListAdapter;

    @Override
    protected PatientLabelListction initAction() {
        return new PatientLabelListction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration is undone in onDestroy. The action's toRegister is likewise paired
        // with toUnregister there.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        EventBus.getDefault().register(this);
        if (baseAction != null) {
            baseAction.toRegister();
        }
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("PatientLabelActivity")
                .navigationBarWithKitkatEnable(false)
                .init();

        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("患者标签");
        f_title_right.setText("编辑");
        // Each tap flips the mode and restyles the bottom button to match: "删除" with the yellow
        // shape in edit mode, "新建标签" with the blue shape otherwise. It also tells the adapter
        // which mode to draw.
        f_title_right.setOnClickListener(view -> {
            isEditor = !isEditor;
            if (isEditor) {
                tv_patientlabel_submit.setText("删除");
                tv_patientlabel_submit.setBackground(getResources().getDrawable(R.drawable.shape_yellow_theme_color_radius30));
                patientLabelListAdapter.setEditor(true);
            } else {
                tv_patientlabel_submit.setText("新建标签");
                tv_patientlabel_submit.setBackground(getResources().getDrawable(R.drawable.shape_bule_theme_colorradius30));
                patientLabelListAdapter.setEditor(false);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // The adapter must exist before the first load, because the success callback calls refresh
        // and setEditor on it.
        initAdapter();
        getPatientLable();
    }

    private void initAdapter() {
        patientLabelListAdapter = new PatientLabelListAdapter(mContext);
        rv_patientlabel_list.setAdapter(patientLabelListAdapter);

        // position indexes datList. This relies on datList being the list the adapter shows, which
        // holds after each non-empty load.
        patientLabelListAdapter.setOnItemClickListener((parent, itemView, position, id) -> {
            if (isEditor) {
                datList.get(position).setSelect(!datList.get(position).isSelect());
                // The selection toggle mutates the row object in place. A full
                // notifyDataSetChanged is needed for the adapter to redraw it.
                patientLabelListAdapter.notifyDataSetChanged();
            } else {
                Intent SetLabelActivity = new Intent(mContext, SetLabelActivity.class);
                SetLabelActivity.putExtra("LabelId", datList.get(position).getId());
                startActivity(SetLabelActivity);
            }
        });
    }

    @OnClick({R.id.tv_patientlabel_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_patientlabel_submit:
                if (isEditor) {
                    if (patientLabelListAdapter != null) {
                        // With an empty list in edit mode the tap does nothing, not even a toast.
                        if (patientLabelListAdapter.mList.size() > 0) {
                            // The cast requires the adapter's mList to actually be an ArrayList;
                            // any other List type would throw ClassCastException here.
                            ArrayList<PatientLabelInfo> patientLabelLists = (ArrayList<PatientLabelInfo>) patientLabelListAdapter.mList;
                            ArrayList<String> selectLabelList = new ArrayList<>();
                            // Collects the ids of selected rows in list order. For example, with
                            // three labels where only the second is selected, exactly one id is
                            // sent.
                            for (int i = 0; i < patientLabelLists.size(); i++) {
                                if (patientLabelLists.get(i).isSelect()) {
                                    selectLabelList.add(patientLabelLists.get(i).getId());
                                }
                            }
                            // Nothing is deleted and no request is made when no row is selected.
                            if (selectLabelList.size() == 0) {
                                showToast("请选择删除的标签");
                                return;
                            }
                            delLable(selectLabelList);
                        }
                    }
                } else {
                    Intent addLabelActivity = new Intent(mContext, SetLabelActivity.class);
                    startActivity(addLabelActivity);
                }
                break;

            default:
                break;

        }
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_patientlabel_layout;
    }

    @Override
    public void getPatientLable() {
        baseAction.getPatientLable();
    }

    @Override
    public void getPatientLableClassSuccessful(PatientLabelDto patientLabelDto) {

        // Only a non-null, non-empty data list shows the RecyclerView. A null or empty one falls
        // through to the empty-state layout.
        if (patientLabelDto.getData() != null && patientLabelDto.getData().size() > 0) {

            if (ll_nodata_layout.getVisibility() == View.VISIBLE) {
                ll_nodata_layout.setVisibility(View.GONE);
            }

            rv_patientlabel_list.setVisibility(View.VISIBLE);

            // Clearing empties the previous list object before datList is pointed at the new
            // response list.
            if (this.datList.size() > 0)
                this.datList.clear();

            // A reload always leaves edit mode. The adapter and the button are reset to match.
            this.isEditor = false;
            tv_patientlabel_submit.setText("新建标签");
            tv_patientlabel_submit.setBackground(getResources().getDrawable(R.drawable.shape_bule_theme_colorradius30));
            // From here datList, the response data and the adapter's contents share one list.
            // Item-click selection works on the same objects the adapter renders.
            this.datList = patientLabelDto.getData();
            patientLabelListAdapter.refresh(datList);
            patientLabelListAdapter.setEditor(false);

        } else {

            // In the empty case the adapter is not refreshed and isEditor is not reset; the list
            // is simply hidden behind the no-data layout.
            if (this.datList.size() > 0)
                this.datList.clear();

            if (ll_nodata_layout.getVisibility() == View.GONE) {
                ll_nodata_layout.setVisibility(View.VISIBLE);
            }
            rv_patientlabel_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void delLable(ArrayList<String> ids) {
        ((PatientLabelListction) baseAction).delLable(ids);
    }

    @Override
    public void delLableClassSuccessful(int i) {
        showNormalToast("删除成功");
        tv_patientlabel_submit.setText("新建标签");
        this.isEditor = false;
        tv_patientlabel_submit.setBackground(getResources().getDrawable(R.drawable.shape_bule_theme_colorradius30));
        getPatientLable();
        // Posting the shared event string lets other registered subscribers refresh their label
        // data. This activity is registered too, so it receives the post as well.
        EventBus.getDefault().post("OperationLabelClassSuccessful");
    }

    /**
     * Delivered on the main thread, so view updates from the reload are allowed. Every String
     * posted on the default bus reaches this method, which filters by exact value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OperationLabelSuccessful(String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        if (msg.equals("OperationLabelClassSuccessful")) {
            getPatientLable();
        }
    }

    @Override
    public void onError(String Error, int action) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering prevents event delivery, and reloads, after the activity is destroyed.
        EventBus.getDefault().unregister(this);
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }
}
