/*
 * Lists patients and lets the user filter them by a typed name. init builds the RecyclerView
 * adapter, then loadView sends a first request through PatientListAction. The search icon copies
 * the EditText text into name and sends the same request again. Replies arrive in
 * getFindHealthIndexSuccessful, which passes the data list to the adapter, and the action is
 * registered only between onResume and onPause.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.PatientListAction;
import com.example.doctorclient.adapter.PatientListAdapter;
import com.example.doctorclient.event.PatientListDto;
import com.example.doctorclient.ui.impl.PatientListView;
import com.example.doctorclient.util.SpacesItemDecoration;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

public class PatientListActivity extends UserBaseActivity<PatientListAction> implements PatientListView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.imageview_search)
    ImageView imageview_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    PatientListAdapter patientListAdapter;
    /**
     * Query sent with every request. The first request, from loadView, sends this initial value;
     * after that it changes only when the search icon is tapped, so typing alone sends nothing.
     */
    private String name = "";
    @Override
    protected PatientListAction initAction() {
        return new PatientListAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // initAdapter must run before loadView, so the adapter exists when a reply arrives.
        initAdapter();
        loadView();
        iv_back.setOnClickListener(v -> finish());
        imageview_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the text at tap time, so every tap sends a new request, even when the text
                // is unchanged.
                name = et_search.getText().toString();
                getFindHealthIndex();
            }
        });
    }

    @Override
    protected void loadView() {
        super.loadView();
        getFindHealthIndex();
    }
    /**
     * Creates the adapter only once and reuses it, then attaches a linear layout manager, row
     * spacing from SpacesItemDecoration(10), and the adapter to the list.
     */
    private void  initAdapter(){
        if (patientListAdapter==null){
            patientListAdapter = new PatientListAdapter(mContext);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(patientListAdapter);
    }

    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void getFindHealthIndex() {
        // When the network check fails, no request is sent and the list keeps its current rows.
        if (CheckNetwork.checkNetwork2(mContext)){
            baseAction.getFindHealthIndex(name);
        }
    }

    @Override
    public void getFindHealthIndexSuccessful(PatientListDto patientListDto) {
        // Hands the whole data list to the adapter's refresh. patientListDto must be non-null
        // here, because there is no guard before getData.
        patientListAdapter.refresh(patientListDto.getData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_patientlist_layout;
    }
}
