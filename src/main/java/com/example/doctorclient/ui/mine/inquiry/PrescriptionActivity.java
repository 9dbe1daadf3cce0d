/*
 * Diagnosis screen for one inquiry. init reads the inquiry id from the "iuid" extra and asks
 * PrescriptionAction for the case header. The reply fills the patient text views, the illness
 * image grid and, while it is still empty, the diagnosis field. The doctor types at most 200
 * characters, and submit sends the trimmed text through the same action, closing the screen on
 * success. Each request opens a loading dialog, and each result callback (success, onError,
 * onLigonError) dismisses it.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.PrescriptionAction;
import com.example.doctorclient.adapter.IllessImgAdapter;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.InquiryDetailDto;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.impl.PrescriptionView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 写诊断（iuid 为问诊 id）：看病情，填写诊断信息（200 字内）提交；“开处方”去处方编辑
 */
public class PrescriptionActivity extends UserBaseActivity<PrescriptionAction> implements PrescriptionView {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView nameTv, sexTv, ageTv, weighrTv, allergyTv, familyTv, medicalHistoryTv, illnessTv;
    RecyclerView imgIllnessRv;
    EditText diagnosticMessageEt;
    TextView diagnosticMessageNumTv;

    /**
     * Cap on the diagnosis length, used both to cut the text and in the "n/200" counter.
     */
    static final int MAX_LENGTH = 200;
    String askId;
    IllessImgAdapter imgAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_prescription;
    }

    @Override
    protected PrescriptionAction initAction() {
        return new PrescriptionAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("PrescriptionActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("诊断");
    }

    @Override
    protected void init() {
        super.init();
        askId = getIntent().getStringExtra("iuid");
        imgAdapter = new IllessImgAdapter(this);
        // Four illness images per row.
        imgIllnessRv.setLayoutManager(new GridLayoutManager(this, 4));
        imgIllnessRv.setAdapter(imgAdapter);
        diagnosticMessageEt.setHint("请输入诊断信息");
        diagnosticMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 250-character paste is cut back to 200 here. The delete fires this watcher
                // again, which then finds length 200 and only refreshes the counter to 200/200.
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                diagnosticMessageNumTv.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // The counter starts at 0/200, because the watcher only runs once the text changes.
        diagnosticMessageNumTv.setText("0/" + MAX_LENGTH);
        // Runs after the adapter and watcher exist, so a pre-filled diagnosis also goes through
        // the length cap and updates the counter.
        getAskHeadById();
    }

    void OnClick(View view) {
        switch (view.getId()) {
            // Prescription editing gets the same inquiry id.
            case R.id.tv_prescription:
                Intent intent = new Intent(mContext, SelectPrescriptionDetailsActivity.class);
                intent.putExtra("iuid", askId);
                startActivity(intent);
                break;
            case R.id.tv_submit:
                String diagnosis = diagnosticMessageEt.getText().toString().trim();
                // Whitespace-only input trims to empty, so no request is sent.
                if (diagnosis.isEmpty()) {
                    showToast("请输入诊断信息");
                    return;
                }
                updateDiagnosis(askId, diagnosis);
                break;
        }
    }

    @Override
    public void getAskHeadById() {
        // Without a network nothing happens: no dialog and no request, so the case fields stay
        // blank.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.getAskHeadById(askId);
        }
    }

    @Override
    public void getAskHeadByIdSuccessful(InquiryDetailDto updata) {
        loadDiss();
        InquiryDetailDto.DataBean data = updata.getData();
        // A reply for a different inquiry is dropped after the dialog is dismissed, so it cannot
        // overwrite this screen.
        if (!askId.equals(data.getAskid())) {
            return;
        }
        // This TextView is never added to the layout, so whatever showCase writes to the diagnosis
        // slot stays hidden; the diagnosis goes into the editable field instead.
        TextView diagnosisTv = new TextView(mContext);
        InquiryDetailsActivity.showCase(data, nameTv, sexTv, ageTv, weighrTv, allergyTv, familyTv, medicalHistoryTv, illnessTv, diagnosisTv);
        // A null image list becomes an empty one, so the grid is cleared rather than left stale.
        imgAdapter.refresh(data.getImgs() == null ? new ArrayList<>() : data.getImgs());
        // Only an empty field is pre-filled, so text typed before the reply arrives survives.
        // setText runs the watcher, which applies the cap and the counter.
        if (diagnosticMessageEt.getText().length() == 0 && data.getDiagnosis() != null) {
            diagnosticMessageEt.setText(data.getDiagnosis());
        }
    }

    @Override
    public void updateDiagnosis(String medicalRecordId, String diagnosis) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.updateDiagnosis(medicalRecordId, diagnosis);
        }
    }

    @Override
    public void updateDiagnosisSuccessful(GeneralDto updata) {
        loadDiss();
        // Closing returns to the previous screen once the server has accepted the diagnosis.
        showToast("诊断已保存");
        finish();
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        showToast(message);
    }

    @Override
    public void onLigonError() {
        loadDiss();
        // A login failure dismisses the dialog, opens the login screen and passes MainActivity and
        // LoginActivity to ActivityStack.exitIsNotHaveMain.
        jumpActivity(mContext, LoginActivity.class);
        ActivityStack.getInstance().exitIsNotHaveMain(MainActivity.class, LoginActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with toUnregister in onPause, so the action is registered only while this screen
        // is in the foreground.
        baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baseAction.toUnregister();
    }
}
