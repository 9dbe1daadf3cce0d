/*
 * Shows the list of time slots loaded through QuestionTimeAction and lets the user add, edit or
 * delete one in a custom dialog. A header and a footer wrap the list: tapping the footer opens an
 * empty dialog for a new slot, and tapping a row opens the dialog filled from that row. While the
 * dialog is open, shared fields hold its state: temporarybl keeps seven weekday flags, and
 * tv_repeat_day, tv_start_time and tv_end_time hold the current choices. The weekday picker writes
 * into temporarybl, and its OK button rebuilds tv_repeat_day from those flags. Saving parses that
 * text back into week numbers 1 to 7. A successful add or delete reloads the list and closes the
 * dialog.
 */
package com.example.doctorclient.ui.mine;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.QuestionTimeAction;
import com.example.doctorclient.adapter.QuestionTimeAdapter;
import com.example.doctorclient.customizing.QuestionTiemDialog;
import com.example.doctorclient.event.QuestionTimeDataBean;
import com.example.doctorclient.event.QuestionTimeDto;
import com.example.doctorclient.ui.impl.QuestionTimeView;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionTimeActivity extends UserBaseActivity<QuestionTimeAction> implements QuestionTimeView {
    @BindView(R.id.question_list_view)
    ListView question_list_view;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    private QuestionTimeDto questionTimeDtodata;
    SimpleAdapter adapter;
    Boolean[] bls;
    AlertDialog.Builder builder;
    private QuestionTiemDialog dialog;
    private LinearLayout layout;
    /**
     * Bean for the "add" dialog. It is created on the first footer tap, reused until
     * temporaryDataRemove clears it, and then created again on the next tap.
     */
    private QuestionTimeDataBean temporarydata;
    /**
     * Seven weekday flags where index 0 is week 1 and index 6 is week 7. showDialog,
     * SetSimpleAdapter and DialogOnClick all read or write this same array.
     */
    private Boolean[] temporarybl;
    /** The new entries of an edited slot, added once its old entries are deleted. */
    private QuestionTimeDataBean editedSlot;
    private LinearLayout ll_repeat_day,ll_start_time,ll_end_time;
    private TextView tv_repeat_day,tv_start_time,tv_end_time,tv_sure,tv_delete;
    private ImageView ig_dialog_cancel;
    private QuestionTimeAdapter questionTimeAdapter;
    View getlistview;
    private ArrayList<QuestionTimeDataBean> datas;

    @Override
    public int intiLayout() {
        return R.layout.activity_questiontime;
    }

    @Override
    protected QuestionTimeAction initAction() {
        return new QuestionTimeAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so registering here does not keep the activity
        // from being garbage-collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).keyboardEnable(true).statusBarDarkFont(true, 0.2f)
                .addTag("QuestionTimeActivity").navigationBarWithKitkatEnable(false).init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText(ResUtil.getString(R.string.question_time));
    }

    @Override
    protected void init() {
        super.init();
        // Both context fields must be set before loadView runs, because setAdapterData builds the
        // adapter with mContext.
        mContext=this;
        mActicity=this;
        loadView();
        // Builds one map per weekday label under the key "text". SetSimpleAdapter binds that key
        // into R.id.X_item_text, so row i of the picker matches temporarybl[i].
        int len=mlistText.length;
        for (int i = 0; i < len; i++) {
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("text",mlistText[i]);
            mData.add(map);
        }
    }
    @Override
    protected void loadView() {
        super.loadView();
        View headview=View.inflate(this,R.layout.headview_questiontime_list,null);
        View footview=View.inflate(this,R.layout.footerview_questiontime_list,null);
        // After this the header sits at position 0 and the footer at the last position. The click
        // handler below relies on both positions.
        question_list_view.addHeaderView(headview);
        question_list_view.addFooterView(footview);
        setAdapterData(datas);
        getTimeDefine();
        question_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCount includes the header and the footer. For example, with 3 slots the count
                // is 5 and the footer is position 4, so 4+1==5 marks a tap on the footer.
                if (question_list_view.getCount()==(position+1)){//加号
                    if (null==temporarydata){
                        temporarydata=new QuestionTimeDataBean();
                    }
                    showDialog(temporarydata,position,true);
                }else {
                    // position 0 is the header view
                    if (position>0&&null!=questionTimeAdapter.getDatas()&&questionTimeAdapter.getDatas().size()>0){
                        // The header shifts rows by one, so the row at position 2 edits data index
                        // 1.
                        showDialog(questionTimeAdapter.getDatas().get(position-1),position-1,false);
                    }
                }
            }
        });
    }

    /**
     * The first call creates the adapter and attaches it. Later calls swap the list in and redraw
     * the same adapter.
     */
    private void setAdapterData(ArrayList<QuestionTimeDataBean> list) {
        if (null==questionTimeAdapter) {
            questionTimeAdapter = new QuestionTimeAdapter(mContext, list);
            question_list_view.setAdapter(questionTimeAdapter);
        }else {
            questionTimeAdapter.setDatas(list);
            questionTimeAdapter.notifyDataSetChanged();
        }

    }
    @Override
    public void onError(String text, int type) {
        editedSlot = null;
    }

    @Override
    public void onLigonError() {

    }

    String mlistText[] = {"周一", "周二", "周三","周四","周五","周六","周日"};
    ArrayList<Map<String,Object>> mData = new ArrayList<Map<String,Object>>();

    /**
     * Weekday picker adapter. checkedStates is the dataBean.getBls() array that the repeat-day
     * click has just set from temporarybl.
     */
    class SetSimpleAdapter extends SimpleAdapter{
        private Boolean[] checkedStates;
        private QuestionTimeDataBean dataBean;

        public QuestionTimeDataBean getDataBean() {
            return dataBean;
        }

        public void setDataBean(QuestionTimeDataBean dataBean) {
            this.dataBean = dataBean;
        }

        public SetSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to,Boolean[] checkedStates, QuestionTimeDataBean dataBean){
            super(context, data, resource, from, to);
            this.checkedStates = checkedStates;
            this.dataBean=dataBean;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is. super.getView then binds the weekday label into
            // whichever view is passed in.
            if (convertView == null) {
                convertView = LinearLayout.inflate(getBaseContext(),R.layout.dialog_weeksselect_item_layout, null);
            }
            final CheckBox ckBox = (CheckBox)convertView.findViewById(R.id.X_checkbox);
            RelativeLayout relativeLayout= (RelativeLayout) convertView.findViewById(R.id.rl_dialog_checkbox);
            // Rows are recycled, so the box state is restored from checkedStates on every call,
            // not left from an earlier row.
            if (checkedStates[position]) {
                ckBox.setChecked(true);
            }else if (!checkedStates[position]){
                ckBox.setChecked(false);
            }
            // A tap anywhere on the row toggles the box and records the result in temporarybl at
            // the same index. That array is the one DialogOnClick reads on OK.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ckBox.isChecked() == true) {
                        ckBox.setChecked(false);
                        checkedStates[position]=false;
                        temporarybl[position]=false;
                    } else {
                        ckBox.setChecked(true);
                        temporarybl[position]=true;
                    }
                }
            });
            return super.getView(position, convertView, parent);
        }
    }
    /**
     * Builds a new dialog on each call and stores its views in fields, which addQuestionTime and
     * DialogOnClick read later. createTag is true when the dialog was opened from the footer.
     */
    private void showDialog(QuestionTimeDataBean dataBean, int position,boolean createTag) {
        dialog = new QuestionTiemDialog(this);
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_addtimeinteral_layout, null);
        ig_dialog_cancel = layout.findViewById(R.id.ig_dialog_cancel);
        tv_sure=layout.findViewById(R.id.tv_sure);
        tv_delete=layout.findViewById(R.id.tv_delete);
        ll_repeat_day=layout.findViewById(R.id.ll_repeat_day);
        tv_repeat_day=layout.findViewById(R.id.tv_repeat_day);
        ll_start_time=layout.findViewById(R.id.ll_start_time);
        tv_start_time=layout.findViewById(R.id.tv_start_time);
        ll_end_time=layout.findViewById(R.id.ll_end_time);
        tv_end_time=layout.findViewById(R.id.tv_end_time);

        // For a slot that already has entries, the flags are rebuilt from their week numbers. For
        // example, week 3 sets temporarybl[2], and a week outside 1 to 7 sets nothing.
        if (dataBean.getData()!=null&&dataBean.getData().size()!=0){
            temporarybl=new Boolean[]{false,false,false,false,false,false,false};
            for (int i = 0; i < dataBean.getData().size(); i++) {
                if (dataBean.getData().get(i).getWeek()==1){
                    temporarybl[0]=true;
                }else if (dataBean.getData().get(i).getWeek()==2){
                    temporarybl[1]=true;
                }else if (dataBean.getData().get(i).getWeek()==3){
                    temporarybl[2]=true;
                }else if (dataBean.getData().get(i).getWeek()==4){
                    temporarybl[3]=true;
                }else if (dataBean.getData().get(i).getWeek()==5){
                    temporarybl[4]=true;
                }else if (dataBean.getData().get(i).getWeek()==6){
                    temporarybl[5]=true;
                }else if (dataBean.getData().get(i).getWeek()==7){
                    temporarybl[6]=true;
                }
            }
            // Any text shown here is later split on "、" by CompositeData when the slot is saved.
            String combinedWeek = Utilt.JudgmentWeeks(dataBean.getData());
            tv_repeat_day.setText(combinedWeek);
            if (null!=dataBean.getTime()&&!dataBean.getTime().isEmpty()){
                String s = dataBean.getTime();
                // The slot time is stored as "start~end", so "08:00~12:00" fills the start label
                // with "08:00" and the end label with "12:00". Text without "~" leaves the
                // layout's default labels.
                if (s.contains("~")){
                    String[] split = s.split("~");
                    tv_start_time.setText(split[0]);
                    tv_end_time.setText(split[1]);
                }

            }
           // Only slots that already have entries offer delete.
           tv_delete.setVisibility(View.VISIBLE);
        }else {
            // A new slot starts with no weekday chosen, and the bean is given the same array so
            // the picker opens unchecked.
            temporarybl=new Boolean[]{false,false,false,false,false,false,false};
            dataBean.setBls(temporarybl);
        }
        ll_repeat_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=temporarybl){
                    // Attaches the current flags before each picker opens, so it shows the choices
                    // made since the dialog opened.
                    dataBean.setBls(temporarybl);
                }
                CreateDialog(dataBean);
            }
        });
        ll_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker parses the label's current text as its starting time.
                showTimePickerDialog(tv_start_time);
            }
        });
        ll_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(tv_end_time);
            }
        });
        ig_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the temporary bean and flags makes the next footer tap start from an
                // empty slot.
                temporaryDataRemove();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addQuestionTime(dataBean,createTag);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSlot(dataBean);
            }
        });

        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(layout);
    }

    private void deleteSlot(QuestionTimeDataBean dataBean) {
        if (null!=dataBean&&dataBean.getData().size()>0){
            // Collects the iuid of every entry in the slot, and the delete request carries that
            // list.
            ArrayList<String> deteList = new ArrayList<>();
            for (int i = 0; i < dataBean.getData().size(); i++) {
                deteList.add(dataBean.getData().get(i).getIuid());
            }
            dataBean.setDeteList(deteList);
        }
        deleteTimeDefine(dataBean);
    }

    /**
     * Reads the times from the labels, not from dataBean, so an edited slot is sent with whatever
     * the dialog now shows.
     */
    private void addQuestionTime(QuestionTimeDataBean dataBean,boolean createTag) {
        String startTime =   tv_start_time.getText().toString();
        String endTime =   tv_end_time.getText().toString();
        // If timeCompare returns 1 or 2, a tip is shown and no request is sent.
        if (Utilt.timeCompare(startTime,endTime)==1||Utilt.timeCompare(startTime,endTime)==2){
            Utilt.quickTipDialog(mActicity,"开始时间不能早于或等于结束时间", "确定");
            return;
        }
        // Builds a new bean from the repeat-day text, so its entries carry only week, class and
        // times.
        QuestionTimeDataBean timeDataBean=CompositeData(tv_repeat_day.getText().toString());
        if (null!=timeDataBean.getData()&&timeDataBean.getData().size()>0) {
            for (int i = 0; i < timeDataBean.getData().size(); i++) {
                // Every selected day gets the same class label and the same start and end times.
                timeDataBean.getData().get(i).setThe_class("问诊");
                timeDataBean.getData().get(i).setTime_start(tv_start_time.getText().toString());
                timeDataBean.getData().get(i).setTime_end(tv_end_time.getText().toString());
            }
        }else {
            // With no day selected, one entry without a week is sent, carrying only the class and
            // the times.
            ArrayList<QuestionTimeDataBean.DataBean> dataBeans = new ArrayList<>();
            dataBeans.add(new QuestionTimeDataBean.DataBean());
            timeDataBean.setData(dataBeans);
            timeDataBean.getData().get(0).setThe_class("问诊");
            timeDataBean.getData().get(0).setTime_start(tv_start_time.getText().toString());
            timeDataBean.getData().get(0).setTime_end(tv_end_time.getText().toString());
        }
        if (!createTag) {
            // An edit replaces the slot: its old entries are deleted first, and the new ones are
            // added once that succeeds.
            editedSlot = timeDataBean;
            deleteSlot(dataBean);
            return;
        }
        addTimeDefine(timeDataBean);
    }
    /**
     * Turns repeat-day text back into entries. For example, "周一、周三" splits into two parts and
     * gives weeks 1 and 3. Each part takes the first character that matches, checked from 一
     * through 日, and a part that matches none is skipped.
     */
    private QuestionTimeDataBean CompositeData(String day) {
        QuestionTimeDataBean dataBean = new QuestionTimeDataBean();
        // For null or empty text the bean is returned without any data set.
        if (null==day||day.isEmpty())return dataBean;
        String[] strs =day.split("、");
        // Text made only of separators, such as "、", splits into an empty array, and that case
        // also returns a bean without data.
        if (strs==null||strs.length<=0)return dataBean;
        ArrayList<QuestionTimeDataBean.DataBean> dataBeans=new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            if (strs[i].contains("一")){
                QuestionTimeDataBean.DataBean dataBean1 = new QuestionTimeDataBean.DataBean();
                dataBean1.setWeek(1);
                dataBeans.add(dataBean1);
            }else if (strs[i].contains("二")){
                QuestionTimeDataBean.DataBean dataBean1 = new QuestionTimeDataBean.DataBean();
                dataBean1.setWeek(2);
                dataBeans.add( dataBean1);
            }else if (strs[i].contains("三")){
                QuestionTimeDataBean.DataBean dataBean1 = new QuestionTimeDataBean.DataBean();
                dataBean1.setWeek(3);
                dataBeans.add( dataBean1);
            }else if (strs[i].contains("四")){
                QuestionTimeDataBean.DataBean dataBean1 = new QuestionTimeDataBean.DataBean();
                dataBean1.setWeek(4);
                dataBeans.add(dataBean1);
            }else if (strs[i].contains("五")){
                QuestionTimeDataBean.DataBean dataBean1 = new QuestionTimeDataBean.DataBean();
                dataBean1.setWeek(5);
                dataBeans.add( dataBean1);
            }else if (strs[i].contains("六")){
                QuestionTimeDataBean.DataBean dataBean1 = new QuestionTimeDataBean.DataBean();
                dataBean1.setWeek(6);
                dataBeans.add( dataBean1);
            }else if (strs[i].contains("日")){
                QuestionTimeDataBean.DataBean dataBean1= new QuestionTimeDataBean.DataBean();
                dataBean1.setWeek(7);
                dataBeans.add( dataBean1);
            }
        }
        dataBean.setData(dataBeans);
        return dataBean;
    }

    /**
     * Builds a new multiple-choice picker each time, over the shared mData labels. Both buttons
     * use DialogOnClick, which acts only on the positive button.
     */
    public void CreateDialog(QuestionTimeDataBean dataBean) {
        getlistview = LayoutInflater.from(mContext).inflate(R.layout.dialog_weeksselect_layout,null);
        ListView listView = (ListView)getlistview.findViewById(R.id.X_listview);
        adapter = new SetSimpleAdapter(mContext, mData, R.layout.dialog_weeksselect_item_layout,
                new String[]{"text"},
                new int[]{R.id.X_item_text},dataBean.getBls(),dataBean);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        builder = new AlertDialog.Builder(this);
        builder.setView(getlistview);
        builder.setPositiveButton(
                "确定", new DialogOnClick());
        builder.setNegativeButton(
                "取消", new DialogOnClick());
        builder.create().show();

    }

    class DialogOnClick implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Joins the labels of the set flags in index order with "、". For example, flags at 0
            // and 2 give "周一、周三", and no flags give an empty string.
            if(which==DialogInterface.BUTTON_POSITIVE){
                String str="";
                for (int i = 0; i < temporarybl.length; i++) {
                    if (temporarybl[i]){
                        if (str.isEmpty()){
                            str=mlistText[i];
                        }else {
                            str+="、"+mlistText[i];
                        }
                    }
                }
                tv_repeat_day.setText(str);
            }
        }
    }
    /**
     * 获取医生时间
     */
    @Override
    public void getTimeDefine() {
        // The list request is sent only when the network check passes. The loading indicator is
        // dismissed in getTimeDefineSuccessful.
        if (CheckNetwork.checkNetwork2(mContext)){
            baseAction.getTimeDefine();
        }
    }

    @Override
    public void getTimeDefineSuccessful(QuestionTimeDto data) {
        loadDiss();
        // An empty result empties the list, so a deleted last slot disappears.
        if (null!=data&&data.getData()!=null){
            setAdapterData(data.getData());
        }
    }

    /**
     * 添加自定义问诊时间
     *
     */
    @Override
    public void addTimeDefine(QuestionTimeDataBean data) {
        if (CheckNetwork.checkNetwork2(mContext)){
            // Shows the loading dialog before the request goes out.
            loadDialog();
            baseAction.addTimeDefine(data);
        }
    }

    @Override
    public void addTimeDefineSuccessful() {
        // Reloads the list so the saved slot appears, then closes the edit dialog.
        getTimeDefine();
        dialog.dismiss();
    }

    /**
     * 删除自定义问诊时间
     */
    @Override
    public void deleteTimeDefine(QuestionTimeDataBean dataBean) {
        if (CheckNetwork.checkNetwork2(mContext)){
            loadDialog();
            baseAction.deleteTimeDefine(dataBean);
        }
    }

    @Override
    public void deleteTimeDefineSuccessful() {
        if (editedSlot != null) {
            // The old entries of an edited slot are gone; adding its new ones reloads the list.
            QuestionTimeDataBean slot = editedSlot;
            editedSlot = null;
            addTimeDefine(slot);
            return;
        }
        // Reloads the list so the deleted slot disappears, then closes the edit dialog.
        getTimeDefine();
        dialog.dismiss();
    }

    public void  showTimePickerDialog(TextView v){
        // The label must hold "H:mm" text, because the parse has no fallback. For example, "09:30"
        // opens the picker at 9 and 30 in 24-hour mode.
        String time = v.getText().toString();
        String[] split = time.split(":");
        int hourOfDay = Integer.parseInt(split[0]);
        int minuteOfHour = Integer.parseInt(split[1]);
        final TimePickerDialog timePickerDialog =new TimePickerDialog(mActicity, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String sh,sm;
                // Pads both parts to two digits, so hour 9 and minute 5 give "09:05", the form the
                // parse above reads back.
                if(hourOfDay<10){
                    sh = "0"+hourOfDay;
                }else {
                    sh = ""+hourOfDay;
                }
                if(minute<10){
                    sm = "0"+minute;
                }else {
                    sm = ""+minute;
                }
                v.setText(sh+":"+sm);
            }
        },hourOfDay,minuteOfHour,true);
        timePickerDialog.show();
    }


    private void temporaryDataRemove() {
        // The dialog is dismissed before its field is cleared.
        dialog.dismiss();
        dialog=null;
        temporarybl=null;
        temporarydata=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction!=null){
            // The action registers here and unregisters in onPause, so it listens only while the
            // activity is in the foreground.
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction!=null){
            baseAction.toUnregister();
        }
    }
}
