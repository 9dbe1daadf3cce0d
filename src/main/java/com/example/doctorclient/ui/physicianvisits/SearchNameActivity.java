/*
 * Lets the user find a diagnosis name by typing and returns the chosen entry to the caller. The
 * caller passes a "hint" extra, which is put into the search box placeholder and also picks which
 * server list is searched. Each non-empty text change posts the typed text with session cookie,
 * token and device headers. A successful reply replaces the contents of nameList, which the
 * adapter shows in the RecyclerView. Tapping a row sets result code 2001 with that row as JSON
 * under "name" and closes the screen.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.SearchNameAdapter;
import com.example.doctorclient.event.SearchName;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

public class SearchNameActivity extends UserBaseActivity {


    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.et_search_content)
    EditText etSearch;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearch;
    /**
     * Built on nameList itself, so rows change only when that list is refilled in place and
     * notifyDataSetChanged is called.
     */
    SearchNameAdapter adapter;
    ArrayList<SearchName> nameList = new ArrayList<>();
    /**
     * Read from the "hint" intent extra in init; searchName calls contains on it, so it must be
     * set before the first search.
     */
    String hintStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this activity to the shared ActivityStack through a WeakReference, so the stack
        // alone does not keep a finished activity in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        hintStr = getIntent().getStringExtra("hint");
        // The placeholder puts the hint value between fixed prompt words, so whatever the caller
        // passes appears in the search box.
        etSearch.setHint("输入并选择"+hintStr+"名称");
        adapter = new SearchNameAdapter(R.layout.layout_item_search,nameList);
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes nameList because the adapter shows that same list; the caller
                // gets the row as a JSON string and must parse it back into a SearchName.
                SearchNameActivity.this.setResult(2001,new Intent().putExtra("name", JSON.toJSONString(nameList.get(position))));
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty change sends a request, so fast typing sends several at once and
                // their replies may arrive in any order; only the reply for the text still in the
                // field is shown. Clearing the field sends nothing and leaves the old results
                // shown.
                if (s!=null && s.length()>0){
                    searchName(s.toString(),hintStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // A hint containing "中" searches the Chinese-medicine disease list, otherwise the classification list
    private void searchName(String name, String hint) {
        ((PostFormBuilder) OkHttpUtils.post().url(WebUrlUtil.BASE_URL + (hint.contains("中")?"DMine/getAllBaseChineseMedicineDisease":"DMine/getAllBaseDiseaseClassificationMedicineDisease"))
                .addParams("name",name)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext())))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only the loading indicator is dismissed, and the list keeps
                // its earlier rows.
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                // A reply for text that is no longer in the field is out of date and is ignored.
                if (!name.equals(etSearch.getText().toString()))
                    return;
                JSONObject jsonResponse = JSON.parseObject(response);
                // Only a "code" of "1" changes the list; any other code leaves the rows already on
                // screen.
                if (jsonResponse.getString("code").equals("1")){
                    // Removing the list from itself empties it while keeping the same object,
                    // which the adapter still holds.
                    if (nameList.size()>0)
                        nameList.removeAll(nameList);
                    // The "data" field is parsed as a JSON array of SearchName entries.
                    nameList.addAll(JSON.parseArray(jsonResponse.getString("data"),SearchName.class));
                    // The adapter is refreshed even when a search returns no matches, so old rows
                    // do not stay on screen.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false).
                statusBarDarkFont(true).addTag("NewsActivity").init();
        // The back arrow closes the screen without setting a result, so the caller gets no "name"
        // extra.
        toolbar.setNavigationOnClickListener(v -> finish());

        titleTv.setText("搜索诊断名称");
    }

    @Override
    public int intiLayout() {
        // This layout must contain every id bound in SearchNameActivity_ViewBinding, or binding
        // fails.
        return R.layout.activity_search;
    }

    @Override
    protected BaseAction initAction() {
        // No action object is used here; searches go straight through OkHttpUtils in searchName.
        return null;
    }

}
