/*
 * Edits a patient label, which has a name plus the patients on it. With a LabelId extra, the name
 * and patients are loaded from the server; without one, the label is built locally until submit.
 * Submit sends the name and every listed patient id through baseAction.Lable, and the screen
 * closes on success. Deleting one patient sends only that id, then reloads. Patients picked in
 * SelectPatientActivity are reduced to the ones not already shown. For an existing label those are
 * sent to the server; for a new label they are appended to the local list. The isTag field, set
 * before each request, decides whether OperationLabelClassSuccessful finishes the screen or
 * reloads it.
 */
package com.example.doctorclient.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.SetLabelListction;
import com.example.doctorclient.adapter.SetLabelListAdapter;
import com.example.doctorclient.event.PatiensInfo;
import com.example.doctorclient.event.SetLabelDto;
import com.example.doctorclient.event.SetLabelInfo;
import com.example.doctorclient.net.LabelPostBean;
import com.example.doctorclient.ui.impl.SetLabelView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置标签
 */
public class SetLabelActivity extends UserBaseActivity<SetLabelListction> implements SetLabelView {
    //顶部返回
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //页面标题
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    //标题栏右侧文字
    @BindView(R.id.f_title_right)
    TextView f_title_right;
    //标签名称
    @BindView(R.id.ed_label_name)
    EditText ed_label_name;

    //添加患者布局
    @BindView(R.id.ll_add_patient)
    LinearLayout ll_add_patient;

    //患者标签列表
    @BindView(R.id.rv_patientlabel_list)
    RecyclerView rv_patientlabel_list;

    /**
     * An empty id marks a new label; it stays empty when the intent carries no LabelId extra.
     */
    private String LabelId = "";
    private SetLabelListAdapter setLabelListAdapter;
    SimpleframeDialog simpleframeDialog;
    /**
     * Set just before each Lable request and read in OperationLabelClassSuccessful: true finishes
     * the screen, false reloads the label through getInfo.
     */
    boolean isTag = true;
    /**
     * The patients currently shown. It is replaced by the server list in getInfoClassSuccessful,
     * or extended locally in onActivityResult for a label that has no id yet.
     */
    private ArrayList<SetLabelInfo> dataList = new ArrayList<>();

    @Override
    protected SetLabelListction initAction() {
        return new SetLabelListction(this,this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        //沉浸式头部
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f)
                .addTag("SetLabelActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("设置标签");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        if (getIntent().getStringExtra("LabelId") != null){
            LabelId = getIntent().getStringExtra("LabelId");
        }
        initAdapter();
        // For a new label no query is made, so the list starts empty and the name field blank.
        if (LabelId != null && !LabelId.isEmpty()){
            //查询标签信息
            getInfo();
        }
    }


    private void initAdapter(){
        setLabelListAdapter = new SetLabelListAdapter(mContext);
        rv_patientlabel_list.setAdapter(setLabelListAdapter);
        // A row click yields that row's patient id, which goes to a confirmation dialog before any
        // delete request.
        setLabelListAdapter.setOnClickListener((Patient_Id) -> {
            showDelDialog(Patient_Id);
        });
    }


    //展示删除弹窗
    private void showDelDialog(String patient_Id){
        // A new dialog is built on each click, and its listener captures this row's patient id, so
        // confirming deletes exactly that patient.
        simpleframeDialog = new SimpleframeDialog(mContext, R.style.MY_AlertDialog);
        simpleframeDialog.setOnClickListener(() -> {
            delPatient(patient_Id);
            simpleframeDialog.dismiss();
        });
        simpleframeDialog.setTitle("是否删除");
        simpleframeDialog.show();
    }


    /**
     * Serves two paths. A non-empty id sends a removal for that one patient with no name, and sets
     * isTag false; for a label with no id yet, that row is only removed from the local list.
     * Null or empty sends the full submit, with the name and every id in the
     * adapter's mList, and sets isTag true. Example: delPatient("p7") sends label_id=LabelId and
     * patienids=[p7]. delPatient(null) with name "A" and rows p1 and p2 sends name A and [p1, p2].
     */
    private void delPatient(String patientId) {
        LabelPostBean labelPostBean = new LabelPostBean();
        labelPostBean.setLabel_id(LabelId);

        ArrayList<String> patienidList = new ArrayList<>();
        if (patientId != null && !patientId.isEmpty()) {
            if (LabelId == null || LabelId.isEmpty()) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (patientId.equals(dataList.get(i).getPatientid())) {
                        dataList.remove(i);
                        break;
                    }
                }
                setLabelListAdapter.refresh(dataList);
                return;
            }
            patienidList.add(patientId);
            isTag = false;
        } else {
            // A blank name stops the submit with a toast before any request, and isTag keeps its
            // previous value.
            if (ed_label_name.getText().toString().isEmpty() || ed_label_name.getText().toString().equals("")) {
                showToast("请输入标签名称");
                return;
            }
            labelPostBean.setLabel_name(ed_label_name.getText().toString());
            if (setLabelListAdapter != null && setLabelListAdapter.mList.size() > 0) {
                for (int i = 0; i < setLabelListAdapter.mList.size(); i++) {
                    patienidList.add(setLabelListAdapter.mList.get(i).getPatientid());
                }
            }
            isTag = true;
        }

        labelPostBean.setPatienids(patienidList);
        // The same isTag is given to the action and kept in the field for the success handler.
        baseAction.Lable(labelPostBean,isTag);
    }
    /**
     * The field is set to false so the success handler reloads the label rather than closing,
     * while the action itself receives true as its flag.
     */
    private void add(ArrayList<String> patienidList) {
        LabelPostBean labelPostBean = new LabelPostBean();
        labelPostBean.setLabel_id(LabelId);
        labelPostBean.setLabel_name(ed_label_name.getText().toString());
        labelPostBean.setPatienids(patienidList);
        isTag = false;
        baseAction.Lable(labelPostBean,true);
    }

    @OnClick({R.id.ll_add_patient, R.id.tv_patientlabel_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_patient:
                Intent intent = new Intent(mContext, SelectPatientActivity.class);
                // Ids of patients already on the label are passed to SelectPatientActivity under
                // "list"; when none are shown, no extra is added.
                if (dataList != null && dataList.size() > 0) {
                    ArrayList<String> patientIdList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        patientIdList.add(dataList.get(i).getPatientid());
                    }
                    intent.putStringArrayListExtra("list", patientIdList);
                }
                // The return is recognised by result code 1020 in onActivityResult, not by this
                // request code.
                startActivityForResult(intent, 1020);
                break;
            case R.id.tv_patientlabel_submit:
                //提交按钮
                delPatient(null);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void onError(String msg, int code) {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_setlabel_layout;
    }

    @Override
    public void getInfo() {
        baseAction.getPatientLable(LabelId);
    }

    @Override
    public void getInfoClassSuccessful(SetLabelDto setLabelDto) {
        // A null response or null data changes nothing; the name field is overwritten only when
        // the server gives a name.
        if(setLabelDto != null && setLabelDto.getData() != null ) {
            if (setLabelDto.getData().getName() != null){
                ed_label_name.setText(setLabelDto.getData().getName());
            }
            // The list is cleared first, so a label with no patients ends with an empty list;
            // otherwise dataList is replaced by the server's list object itself.
            dataList.clear();
            if (setLabelDto.getData().getList()!= null && setLabelDto.getData().getList().size()>0){
                dataList = setLabelDto.getData().getList();
            }
            setLabelListAdapter.refresh(dataList);
        }
    }

    @Override
    public void OperationLabel(LabelPostBean labelPostBean,boolean isTag) {
        baseAction.Lable(labelPostBean,isTag);
    }

    @Override
    public void OperationLabelClassSuccessful(int code) {
        // Posts a plain string event on the default EventBus so subscribers can react to any label
        // change, before this screen finishes or reloads.
        EventBus.getDefault().post("OperationLabelClassSuccessful");
        if (isTag){
            finish();
        }else {
            getInfo();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and a 1020 return is expected to carry the picked
        // patients as a serializable "list" extra.
        if (resultCode == 1020) {
            /**
             * 总数组—所选数组=添加数组
             */
            ArrayList<PatiensInfo> result = new ArrayList<>();
            //总数组
            ArrayList<PatiensInfo> patientlist = (ArrayList<PatiensInfo>) data.getSerializableExtra("list");
            // The nested loops collect every picked patient whose id is already in dataList, and
            // removeAll then drops those same entries. Example: picked [p1, p2, p3] with dataList
            // [p2] gives result [p2] and leaves [p1, p3].
            if (patientlist != null && patientlist.size() > 0){
                //总数组
                for (int i = 0; i < patientlist.size(); i++) {
                    //已存在的患者数组
                    for (int j = 0; j < dataList.size(); j++) {
                        //查询总数组中哪些元素是在已存在的数组中的  如果在则添加到result数组中
                        if (patientlist.get(i).getPatientid().equals(dataList.get(j).getPatientid())){
                            result.add(patientlist.get(i));
                        }
                    }
                }
                if (result.size() > 0){
                    //找到了数组中已有的患者  在总数组中剔除
                    patientlist.removeAll(result);//result是集合一的子集

                }


                //新添加和修改新标签的
                //判断最后是否有多出来的患者
                if (LabelId != null && !LabelId.isEmpty()){
                    //添加标签患者
                    if (patientlist.size() > 0){
                        //patientlist为差集  去服务器添加
                        ArrayList<String> patientlistId = new ArrayList<>();
                        // For an existing label only the new ids are sent to the server via add,
                        // whose success then reloads the label.
                        for (int i = 0; i < patientlist.size(); i++) {
                            patientlistId.add(patientlist.get(i).getPatientid());
                        }
                        add(patientlistId);
                    }
                }else {
                    //新标签
                    if (patientlist.size() > 0){
                        // For a new label no request is made. Each picked patient is copied into a
                        // SetLabelInfo, taking only the non-null id, image and name, and appended
                        // to dataList. These rows are sent later by the submit path, which reads
                        // the adapter's mList.
                        for (int i = 0; i < patientlist.size(); i++) {
                            SetLabelInfo setLabelInfo = new SetLabelInfo();
                            PatiensInfo patiensInfo = patientlist.get(i);
                            if (patiensInfo != null){
                                if (patiensInfo.getPatientid() != null){
                                    setLabelInfo.setPatientid(patiensInfo.getPatientid());
                                }
                                if (patiensInfo.getImg() != null){
                                    setLabelInfo.setHead_img(patiensInfo.getImg());
                                }
                                if (patiensInfo.getName() != null){
                                    setLabelInfo.setName(patiensInfo.getName());
                                }
                                dataList.add(setLabelInfo);
                            }
                        }
                        setLabelListAdapter.refresh(dataList);
                    }
                }



            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with toUnregister in onPause, so the action stays registered only
        // between resume and pause.
        if (baseAction != null)
            baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null)
            baseAction.toUnregister();
    }

}
