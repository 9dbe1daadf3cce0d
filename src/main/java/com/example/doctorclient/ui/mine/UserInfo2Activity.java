/*
 * Edits a doctor's professional profile: education level, specialty text, notes, whether they are
 * a general practitioner, and the month practice began. initTitlebar sets defaults and then calls
 * getDoctorsInfo, which fills both the fields and the views from the server. The click handler
 * lets the user change education (the option list is fetched once and cached), the
 * general-practitioner flag and the start month. On submit, the fields and current view text are
 * copied into one UserInfoPost2, and saveInfo posts it as JSON, closing the screen when the server
 * returns code 1. eduValue, alldepart_flag and practicing_time are the shared state read at submit
 * time.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.post.UserInfoPost2;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.picker.TimePickerBuilder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserInfo2Activity extends UserBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.top_view)
    View topView;

    //学历、教育
    @BindView(R.id.tv_userinfo2_item1)
    TextView title1Tv;
    /**
     * Cache of education options, filled by getEducation; the network call happens only while this
     * list is empty.
     */
    ArrayList<Online> educationList = new ArrayList<>();
    /**
     * Code of the chosen education, kept apart from the name shown in title1Tv; submit refuses to
     * send while it is null or empty.
     */
    String eduValue = "";

    //执业专长
    @BindView(R.id.ed_userinfo2_item2)
    EditText title2Tv;
    String the_spec = "";

    //备注
    @BindView(R.id.ed_userinfo2_item3)
    TextView title3Tv;
    String the_note = "";

    //是否全科医生
    @BindView(R.id.tv_userinfo2_item4)
    TextView title4Tv;
    /**
     * 1 means general practitioner and 2 means not; it stays 2 until the server or the picker says
     * otherwise.
     */
    int alldepart_flag = 2;

    //开始行医时间
    @BindView(R.id.tv_userinfo2_item5)
    TextView title5Tv;
    /**
     * Practice start in "yyyy-MM" form; initTitlebar sets it to the current month before any load,
     * so submit has a value even if the user never picks.
     */
    String practicing_time;
    /**
     * Keeps only year and month, so any day within a month formats to the same string.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

    int show_flag;

    /**
     * Yes/no options for the general-practitioner picker; the callback maps the chosen text back
     * to alldepart_flag, so list order does not affect the flag.
     */
    List<String> typeLists = new ArrayList<>();
    /**
     * One request body reused across submits; each submit overwrites all six fields before
     * sending.
     */
    UserInfoPost2 mUserInfoPost2 = new UserInfoPost2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the activity stack through a weak reference, so the stack does not keep
        // this activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_userinfo2;
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The specialty and the note are edited on their own pages, which return them for
        // request 5000.
        title2Tv.setFocusable(false);
        title2Tv.setOnClickListener(v -> startActivityForResult(new Intent(this, SpecialtyActivity.class)
                .putExtra("the_spec", title2Tv.getText().toString()), 5000));
        title3Tv.setFocusable(false);
        title3Tv.setOnClickListener(v -> startActivityForResult(new Intent(this, EditOtherActivity.class)
                .putExtra("isSpec", false).putExtra("the_note", title3Tv.getText().toString()), 5000));
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Pads top_view to the status bar height and switches to dark status bar icons to suit a
        // light title bar.
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("UserInfo1Activity").init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("专业专长");

        typeLists.add("是");
        typeLists.add("否");

        // Default to the current month; the load below replaces it only when the server returns a
        // non-empty time.
        practicing_time = format.format(new Date(System.currentTimeMillis()));

        // Called last so the defaults above are already in place when the response arrives.
        getDoctorsInfo();
    }

    @OnClick({R.id.rl_userinfo2_item1,
            R.id.rl_userinfo2_item4,
            R.id.rl_userinfo2_item5,
            R.id.tv_userinfo2_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            //学历、教育
            case R.id.rl_userinfo2_item1:
                // The first tap fetches the list and the dialog opens from the callback; later
                // taps open it straight from the cache.
                if (educationList.isEmpty()) {
                    getEducation("文化程度代码");
                } else {
                    showSelectorDialog(educationList);
                }
                break;

            //是否全科医生
            case R.id.rl_userinfo2_item4:
                new TimePickerBuilder(mContext).setSexPicker(typeLists, "是否全科医生", new TimePickerBuilder.SexPickerCustomListener() {
                    @Override
                    public void sexSelect(String value) {
                        // "是" maps to 1 and any other text to 2, matching the flag's encoding.
                        alldepart_flag = value.equals("是") ? 1 : 2;
                        title4Tv.setText(value);
                    }
                }).show();
                break;

            //开始行医的时间
            case R.id.rl_userinfo2_item5:
                TimePickerBuilder builder = new TimePickerBuilder(mContext);
                builder.TimePickerBuilder(new TimePickerBuilder.TimePickerCustomListener() {
                    @Override
                    public void customLayout(Date chooseDate) {
                        //比较时间
                        Date date = new Date(System.currentTimeMillis());
                        // Rejects a future pick: the toast is shown and the previous month and
                        // label stay unchanged.
                        if (date.getTime() < chooseDate.getTime()) {
                            showToast("不能大于当前时间");
                            return;
                        }

                        title5Tv.setText(format.format(chooseDate));
                        practicing_time = format.format(chooseDate);
                    }
                }).show();
                break;

            case R.id.tv_userinfo2_submit:
                // Education is the only required field; the other texts may be sent as empty
                // strings.
                if (eduValue == null || eduValue.isEmpty()) {
                    showNormalToast("请选择学历");
                    return;
                }
                mUserInfoPost2.setThe_edu(eduValue);
                //是全科医生时alldepart_flag为1，否则为2
                mUserInfoPost2.setAlldepart_flag(alldepart_flag);
                mUserInfoPost2.setPracticing_time(practicing_time);
                // The name and texts are read from the views so edits typed into the EditText are
                // sent, rather than the values loaded into the_spec and the_note.
                mUserInfoPost2.setThe_edu_name(title1Tv.getText().toString());
                mUserInfoPost2.setThe_note(title3Tv.getText().toString());
                mUserInfoPost2.setThe_spec(title2Tv.getText().toString());

                // true makes a successful save show the server message and close the screen.
                saveInfo(mUserInfoPost2, true);
                break;

        }
    }

    /**
     * Sends result as the JSON body with the session cookie, token, client tag and device id
     * headers, and shows a loading dialog until either callback runs. Only code 1 leads to a toast
     * and finish (when isFinish is true); any other code just dismisses the dialog and leaves the
     * screen open for another try.
     */
    private void saveInfo(UserInfoPost2 result, boolean isFinish) {
        L.i(JSON.toJSONString(result));
        loadDialog(this);
        OkHttpUtils.postString()
                .url(WebUrlUtil.BASE_URL + "api/v1/Doctor/updateDoctorSpec")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(result))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        ToastUtils.showShort("提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();
                        JSONObject json = JSON.parseObject(response);
                        if (json.getInteger("code") == 1) {
                            if (isFinish) {
                                showNormalToast(json.getString("msg"));
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the saved profile and fills both the fields and the views; on error only the loading
     * dialog is dismissed, so the defaults set in initTitlebar remain.
     */
    private void getDoctorsInfo() {
        loadDialog(this);
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/v1/Doctor/getSpec")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();
                        JSONObject object = JSON.parseObject(response);
                        if (object.getInteger("code") == 1) {
                            // The payload sits under "data" and is parsed again from its string
                            // form into an object.
                            JSONObject json = JSON.parseObject(object.getString("data"));

                            eduValue = json.getString("the_edu");
                            // A placeholder is shown when no name is stored; eduValue may then be
                            // null, and submit rejects that until the user picks an option.
                            title1Tv.setText(json.getString("the_edu_name") == null ? "请选择学历" : json.getString("the_edu_name"));

                            //专业专长
                            the_spec = json.getString("the_spec");
                            // A null value only sets a hint, so the view text stays empty and
                            // submit sends an empty string.
                            if (the_spec == null) {
                                title2Tv.setHint("未填写");
                            } else {
                                title2Tv.setText(the_spec);
                            }

                            //备注
                            the_note = json.getString("the_note");
                            if (the_note == null) {
                                title3Tv.setHint("未填写");
                            } else {
                                title3Tv.setText(the_note);
                            }

                            //是否全科
                            if (json.getString("alldepart_flag") != null) {
                                alldepart_flag = json.getInteger("alldepart_flag");
                            } else {
                                alldepart_flag = 2;//默认不是全科
                            }
                            title4Tv.setText(alldepart_flag == 1 ? "是" : "否");

                            //开始行医时间
                            String time = json.getString("practicing_time");
                            if (time != null && !time.isEmpty()) {
                                // Keeps only the text before the first space, dropping any time
                                // portion that follows the date part.
                                practicing_time = time.split(" ")[0];
                            }
                            title5Tv.setText(practicing_time);
                        }
                    }
                });
    }

    /**
     * Posts the code type as a form parameter; the response is parsed as a JSON array of Online
     * items, which are appended to the cache and shown at once. A loading dialog is shown until
     * either callback runs.
     */
    private void getEducation(String type) {
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/getcode")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        educationList.addAll(JSON.parseArray(response, Online.class));
                        showSelectorDialog(educationList);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        ToastUtils.showShort("获取学历失败");
                    }
                });
    }

    //学历选择
    private void showSelectorDialog(ArrayList items) {
        // Names are built in list order, so the dialog position of a tap indexes the same item in
        // items.
        String[] menuItems = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            Online mOnline = (Online) items.get(i);
            menuItems[i] = mOnline.getName();
        }
        NormalListDialog dialog = new NormalListDialog(UserInfo2Activity.this, menuItems);
        NormalListDialog normalListDialog = dialog.title("请选择")
                .titleBgColor(getResources().getColor(R.color.colorPrimary));

        normalListDialog.show();

        normalListDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection stores the option's value as eduValue and shows its name, which
                // submit later sends as the_edu_name.
                Online item = (Online) items.get(position);
                title1Tv.setText(item.getName());
                eduValue = item.getValue();
                dialog.dismiss();
            }
        });
    }

    //返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 5000 and result code 5001 is handled; other results are
        // ignored, and empty or missing content leaves the current values unchanged.
        if (requestCode == 5000 && resultCode == 5001) {
            String content = data.getStringExtra("content");
            boolean isSpec = data.getBooleanExtra("isSpec", false);
            if (content == null || content.isEmpty()) {
                return;
            }
            // isSpec selects which field gets the returned content; the view shows it, since
            // submit sends the views' text.
            if (isSpec) {
                the_spec = content;
                title2Tv.setText(content);
            } else {
                the_note = content;
                title3Tv.setText(content);
            }
        }
    }

    @Override
    protected BaseAction initAction() {
        // No action object is used; every request in this screen is made directly with
        // OkHttpUtils.
        return null;
    }

}
