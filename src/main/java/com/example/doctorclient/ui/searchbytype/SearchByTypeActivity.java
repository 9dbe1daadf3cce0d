/*
 * Lets the user search by category: a spinner and a row of up to six chips pick a type, and an
 * edit box holds the query. Typing is debounced through a Handler, so a query goes to
 * SearchByTypeAction 300 ms after the last edit. The action then calls back
 * getSearchResultSuccessful, which drops empty groups and shows either the list or a no-data
 * panel. The spinner listener, the chip clicks and the text watcher all share searchType,
 * searchTypeValue and the adapter's list. Each of them clears that list before sending a new
 * query. The action is registered between onResume and onPause.
 */
package com.example.doctorclient.ui.searchbytype;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.SearchByTypeAction;
import com.example.doctorclient.adapter.TypeResultAdapter;
import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.example.doctorclient.ui.impl.SearchByTypeView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchByTypeActivity extends UserBaseActivity<SearchByTypeAction> implements SearchByTypeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.search_type)
    Spinner searchTypeSpinner;

    /**
     * Built from the same array resource as typeArray, so a spinner position is also an index into
     * typeArray and typeValueArray.
     */
    ArrayAdapter arrayAdapter;

    @BindView(R.id.search_editor)
    EditText searchEditor;

    @BindView(R.id.search_cancel)
    TextView searchCancel;

    @BindView(R.id.editor_cancel)
    ImageView editorCancel;

    @BindView(R.id.search_type_1)
    TextView searchType1;

    @BindView(R.id.search_type_2)
    TextView searchType2;

    @BindView(R.id.search_type_3)
    TextView searchType3;

    @BindView(R.id.search_type_4)
    TextView searchType4;

    @BindView(R.id.search_type_5)
    TextView searchType5;

    @BindView(R.id.search_type_6)
    TextView searchType6;

    @BindView(R.id.divideLine_5)
    View divideLine5;

    @BindView(R.id.divideLine_6)
    View divideLine6;

    @BindView(R.id.search_type_rv)
    RecyclerView searchResultRv;

    @BindView(R.id.search_type_group)
    LinearLayout searchTypeGroup;

    @BindView(R.id.ll_search_nodata)
    LinearLayout ll_search_nodata;

    TypeResultAdapter adapter;

    /**
     * Display labels for the search types. typeValueArray holds the matching values sent with the
     * query, index for index, so both arrays need the same length.
     */
    String[] typeArray;

    String[] typeValueArray;

    /**
     * Holds the six chips in order, so chip i stands for type i.
     */
    ArrayList<TextView> typeTextList = new ArrayList<>();

    /**
     * searchType is the label shown; searchTypeValue is what getSearchResult passes to the action.
     */
    String searchType;

    String searchTypeValue;

    /**
     * handler and searchRunnable debounce the query: each edit cancels the pending run and posts
     * it again.
     */
    Handler handler;

    Runnable searchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        baseAction = initAction();
        ButterKnife.bind(this);
        mContext = this;
        // The order matters. Views are bound before any init step reads them. initSearch fills
        // typeArray and typeValueArray before the spinner listener can index them.
        // initRecyclerView creates adapter, which the spinner and text callbacks clear.
        binding();
        initSearch();
        initSpinner();
        initSearchEditor();
        initRecyclerView();

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .addTag("SearchByTypeActivity")
                .navigationBarWithKitkatEnable(false)
                .init();

        // The toolbar's back arrow just closes the screen.
        toolbar.setNavigationOnClickListener(v ->{
            finish();
        });

        titleTv.setText("搜索");

    }

    private void initSearch(){
        // Both start at index 0, so a query typed before any choice uses the first type.
        typeArray = this.getResources().getStringArray(R.array.type_in_search);
        searchType = typeArray[0];
        typeValueArray = this.getResources().getStringArray(R.array.type_value_in_search);
        searchTypeValue = typeValueArray[0];

        typeTextList.add(searchType1);
        typeTextList.add(searchType2);
        typeTextList.add(searchType3);
        typeTextList.add(searchType4);
        typeTextList.add(searchType5);
        typeTextList.add(searchType6);

        // Chips beyond the number of types are hidden but keep their space (INVISIBLE, not GONE),
        // and they stop taking clicks. With four types, chips 5 and 6 are hidden.
        for (int i = 0 ; i < typeTextList.size() ; i ++){
            if (i < typeArray.length){
                typeTextList.get(i).setText(typeArray[i]);
            } else {
                typeTextList.get(i).setVisibility(View.INVISIBLE);
                typeTextList.get(i).setClickable(false);
            }
        }
    }

    private void initSpinner(){
        //选择搜索类型
        arrayAdapter = ArrayAdapter.createFromResource(this, R.array.type_in_search, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchTypeSpinner.setAdapter(arrayAdapter);
        //设置下拉列表宽度
        searchTypeSpinner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        searchTypeSpinner.setDropDownWidth(searchTypeSpinner.getMeasuredWidth());
        searchTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both parallel arrays. The old results are cleared at once so
                // they never show under the new type, and a query is resent only if the box has
                // text.
                searchType = typeArray[position];
                searchTypeValue = typeValueArray[position];
                adapter.mList.clear();
                adapter.notifyDataSetChanged();

                if (!searchEditor.getText().toString().equals("")){
                    getSearchResult(searchEditor.getText().toString(),searchTypeValue);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSearchEditor(){

        handler = new Handler();

        // Runs 300 ms after the last edit. An empty box sends nothing, since onTextChanged has
        // already restored the chip view.
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                if (!searchEditor.getText().toString().equals("")){
                    adapter.mList.clear();
                    adapter.notifyDataSetChanged();
                    getSearchResult(searchEditor.getText().toString(),searchTypeValue);
                }

            }
        };

        searchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box hides both the result list and the no-data panel and brings
                // back the chips.
                if (s.toString().equals("")){
                    searchResultRv.setVisibility(View.GONE);
                    ll_search_nodata.setVisibility(View.GONE);
                    searchTypeGroup.setVisibility(View.VISIBLE);
                }

                // Cancels any queued search; afterTextChanged then queues a fresh one. Typing "ab"
                // within 300 ms removes the run posted after "a" and sends one query for "ab".
                handler.removeCallbacks(searchRunnable);

                // The clear icon shows only while there is text.
                if (!s.toString().equals("")){
                    editorCancel.setVisibility(View.VISIBLE);
                } else {
                    editorCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.postDelayed(searchRunnable,300);
            }
        });
    }

    private void initRecyclerView(){
        // adapter must exist before the spinner listener or the text watcher run, as both clear
        // adapter.mList.
        adapter = new TypeResultAdapter(this);
        searchResultRv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        //线性列表
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchResultRv.setLayoutManager(linearLayoutManager);
    }

    @OnClick({R.id.search_type_1, R.id.search_type_2, R.id.search_type_3, R.id.search_type_4, R.id.search_type_5, R.id.search_type_6, R.id.search_cancel, R.id.editor_cancel})
    public void onViewClicked(View view) {
        // Chips go through the spinner. setSelection fires onItemSelected when the position
        // changes, and that listener sets searchTypeValue and reruns the query.
        switch (view.getId()) {
            case R.id.search_type_1:
                searchTypeSpinner.setSelection(0);
                searchType = typeArray[0];
                break;
            case R.id.search_type_2:
                searchTypeSpinner.setSelection(1);
                searchType = typeArray[1];
                break;
            case R.id.search_type_3:
                searchTypeSpinner.setSelection(2);
                searchType = typeArray[2];
                break;
            case R.id.search_type_4:
                searchTypeSpinner.setSelection(3);
                searchType = typeArray[3];
                break;
            case R.id.search_type_5:
                searchTypeSpinner.setSelection(4);
                searchType = typeArray[4];
                break;
            case R.id.search_type_6:
                searchTypeSpinner.setSelection(5);
                searchType = typeArray[5];
                break;
            case R.id.search_cancel:
                // Resends the current text with the current type value at once, without waiting
                // for the debounce.
                getSearchResult(searchEditor.getText().toString(),searchTypeValue);
                break;
            case R.id.editor_cancel:
                // Emptying the text fires the watcher, which restores the chips and hides the
                // clear icon. Focus is then taken back and the keyboard is shown for the editor.
                searchEditor.setText("");
                searchEditor.requestFocus();
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.showSoftInput(getCurrentFocus(), 0);
                break;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press outside the editor's rectangle, in window coordinates, hides the keyboard and
        // clears focus. The event is always passed on to super, so the touched view still gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] editorLocation = new int[2];
            searchEditor.getLocationInWindow(editorLocation);
            // getCurrentFocus is checked first because its window token is needed to hide the
            // keyboard.
            if (getCurrentFocus() != null
                    && (event.getX() < editorLocation[0] || event.getX() > editorLocation[0] + searchEditor.getWidth() || event.getY() < editorLocation[1] || event.getY() > editorLocation[1] + searchEditor.getHeight())) {

                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchEditor.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onError(String message, int role) {

    }

    @Override
    protected SearchByTypeAction initAction() {
        return new SearchByTypeAction(this, this);
    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register and unregister are paired with the time the screen is in front. The null check
        // covers an action that was never created.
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
        return R.layout.activity_search_by_type;
    }

    @Override
    public void getSearchResult(String searchText, String typeValue) {
        // With no network the query is skipped and the screen stays as it was.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getSearchByTypeResultInfo(searchText, typeValue);
        }

    }

    @Override
    public void getSearchResultSuccessful(SearchByTypeResultInfoDto searchResultDto) {

        // A response that arrives after the box has been cleared is ignored, so the chip view
        // stays in place.
        if (searchEditor.getText().toString().equals("")){
            return;
        }

        if (searchResultDto != null){
            if (searchResultDto.getData() != null && searchResultDto.getData().size() >0){
                // Groups whose inner list is empty are removed in place, and i-- makes the loop
                // recheck the index the next group shifted into. Sizes [0, 3, 0] become [3]: index
                // 0 is removed, the 3 moves to index 0 and is kept, then the last 0 is removed.
                for (int i=0; i<searchResultDto.getData().size(); i++){
                    if (searchResultDto.getData().get(i).getData().size() == 0){
                        searchResultDto.getData().remove(searchResultDto.getData().get(i));
                        i--;
                    }
                }
                if (searchResultDto.getData().size() >0){
                    // At least one group has entries: show the list and hide the no-data panel.
                    adapter.refresh(searchResultDto.getData());
                    searchResultRv.setVisibility(View.VISIBLE);
                    ll_search_nodata.setVisibility(View.GONE);
                } else {
                    searchResultRv.setVisibility(View.GONE);
                    ll_search_nodata.setVisibility(View.VISIBLE);
                }

            } else {
                searchResultRv.setVisibility(View.GONE);
                ll_search_nodata.setVisibility(View.VISIBLE);
            }

        }

        // The chips are hidden after every response that arrives while the box has text,
        // including a null one.
        searchTypeGroup.setVisibility(View.GONE);

    }
}
