/*
 * Shows and edits a doctor's consultation settings: one master message switch plus five
 * consultation kinds, each with an on/off switch, a fee row and a length row. At start, init
 * restores the master switch from MySp, initEvent wires each kind's switch to show or hide that
 * kind's rows, and then getDoctorMoney fills every switch and text from the server. Tapping a fee
 * or length row opens a numeric dialog that writes the accepted value back into the row's
 * TextView. Those TextViews are the only store of the values: submit reads them all back, builds
 * one DoctorQuestionSettingInfo and posts it as JSON.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.QuestionSettingAction;
import com.example.doctorclient.event.DocMvAndUserInfoDto;
import com.example.doctorclient.event.DoctorQuestionSettingInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.QuestionSettingView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import cn.rongcloud.rtc.ModifyDialog;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Each consultation kind is keyed on the server by a the_type string: "0" picture, "1" voice, "2"
 * video, "3" ask, "4" outline. The same five keys are used in submit and getDoctorMoney, so adding
 * a kind means changing both places plus initEvent and OnClick.
 */
public class QuestionSettingActivity extends UserBaseActivity<QuestionSettingAction> implements QuestionSettingView {

    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.f_title_right)
    TextView fTitleRight;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Per-kind enable switches. Each one's checked state is sent as that kind's user_flag (1 when
     * checked) and controls whether the kind's fee and length rows are visible.
     */
    @BindView(R.id.sb_questionsetting_message_pic)
    SwitchButton sbQuestionsettingMessagePic;
    @BindView(R.id.sb_questionsetting_message_voice)
    SwitchButton sbQuestionsettingMessageVoice;
    @BindView(R.id.sb_questionsetting_message_video)
    SwitchButton sbQuestionsettingMessageVideo;
    @BindView(R.id.sb_questionsetting_message_ask)
    SwitchButton sbQuestionsettingMessageAsk;
    @BindView(R.id.sb_questionsetting_message_outline)
    SwitchButton sbQuestionsettingMessageOutline;
    /**
     * Only the picture kind has this second switch. Its state is stored on the server as
     * money_flag, inverted: checked is sent as 0.
     */
    @BindView(R.id.sb_questionsetting_money_pic)
    SwitchButton sbQuestionsettingMoneyPic;
    @BindView(R.id.ll_question_amount_pic)
    LinearLayout llQuestionAmountPic;
    @BindView(R.id.ll_question_amount_ask)
    LinearLayout llQuestionAmountAsk;
    @BindView(R.id.ll_question_amount_outline)
    LinearLayout llQuestionAmountOutline;

    @BindView(R.id.tv_question_setting_submit)
    TextView tvQuestionSettingSubmit;
    /**
     * Master switch, sent as ask_flag. It is first set from the cached MySp value so the screen
     * shows something before the network reply, and getDoctorMoney then overwrites both the cache
     * and the switch.
     */
    @BindView(R.id.sb_questionsetting_message)
    SwitchButton messageSb;
    @BindView(R.id.ll_length_consultation_pic)
    LinearLayout llLengthConsultationPic;
    @BindView(R.id.ll_quetionsetting_money_pic)
    LinearLayout llQuetionsettingMoneyPic;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_question_amount_pic)
    TextView tvQuestionAmountPic;
    @BindView(R.id.tv_length_consultation_pic)
    TextView tvLengthConsultationPic;
    @BindView(R.id.iv_length_consultation_pic)
    ImageView ivLengthConsultationPic;
    @BindView(R.id.iv_question_amount_pic)
    ImageView ivQuestionAmountPic;


    @BindView(R.id.tv_question_amount_voice)
    TextView tvQuestionAmountVoice;
    @BindView(R.id.tv_question_amount_video)
    TextView tvQuestionAmountVideo;
    @BindView(R.id.tv_question_amount_ask)
    TextView tvQuestionAmountAsk;
    @BindView(R.id.tv_question_amount_outline)
    TextView tvQuestionAmountOutline;


    @BindView(R.id.tv_length_consultation_voice)
    TextView tvLengthConsultationVoice;
    @BindView(R.id.tv_length_consultation_video)
    TextView tvLengthConsultationVideo;
    @BindView(R.id.tv_length_consultation_ask)
    TextView tvLengthConsultationAsk;
    @BindView(R.id.tv_length_consultation_outline)
    TextView tvLengthConsultationOutline;
    @BindView(R.id.ll_length_consultation_voice)
    LinearLayout llLengthConsultationVoice;
    @BindView(R.id.ll_length_consultation_video)
    LinearLayout llLengthConsultationVideo;
    @BindView(R.id.ll_length_consultation_ask)
    LinearLayout llLengthConsultationAsk;
    @BindView(R.id.ll_length_consultation_outline)
    LinearLayout llLengthConsultationOutline;
    @BindView(R.id.ll_question_amount_voice)
    LinearLayout llQuestionAmountVoice;
    @BindView(R.id.ll_question_amount_video)
    LinearLayout llQuestionAmountVideo;
    @BindView(R.id.iv_length_consultation_voice)
    ImageView ivLengthConsultationVoice;
    @BindView(R.id.iv_length_consultation_video)
    ImageView ivLengthConsultationVideo;
    @BindView(R.id.iv_length_consultation_ask)
    ImageView ivLengthConsultationAsk;
    @BindView(R.id.iv_length_consultation_outline)
    ImageView ivLengthConsultationOutline;
    @BindView(R.id.iv_question_amount_voice)
    ImageView ivQuestionAmountVoice;
    @BindView(R.id.iv_question_amount_video)
    ImageView ivQuestionAmountVideo;
    @BindView(R.id.iv_question_amount_ask)
    ImageView ivQuestionAmountAsk;
    @BindView(R.id.iv_question_amount_outline)
    ImageView ivQuestionAmountOutline;

    /**
     * Last accepted fee text from any of the five fee dialogs. It is set only after the value
     * parses as a double that is not negative.
     */
    private String questionAmount = "";
    /**
     * Holds the last accepted length text. It is only set after the input parses as an integer.
     */
    private String lengthConsultation = "";
    private boolean isNetworkUpdate = false;

    @Override
    protected QuestionSettingAction initAction() {
        return new QuestionSettingAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the app-wide stack through a WeakReference, so the stack
        // does not keep a finished activity in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Pads the status bar area with the top_view placeholder and uses dark status bar icons.
        // The tag lets this bar configuration be looked up by the activity's name.
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("QuestionSettingActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        // The toolbar's back arrow just closes the screen, and any unsaved edits are dropped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(ResUtil.getString(R.string.consulting_setting));
    }

    @Override
    protected void init() {
        super.init();
        // mContext and mActicity must be set before initEvent, because getUserInfo, getDoctorMoney
        // and the dialogs all use mContext.
        mContext = this;
        mActicity = this;
        messageSb.setChecked(MySp.getMessage(mContext));
        loadView();
        // Listeners are registered before the fetch that initEvent starts at its end, so the
        // fields are bound and the handlers are in place by the time the reply arrives.
        initEvent();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }



    /**
     * Each of the five listeners only toggles visibility. Checked makes that kind's rows VISIBLE,
     * unchecked makes them GONE; the values in the hidden rows are kept and still submitted. The
     * picture kind also shows or hides its extra money switch row. The method ends by starting the
     * server load.
     */
    private void initEvent() {
        sbQuestionsettingMessagePic.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {

                    llQuetionsettingMoneyPic.setVisibility(View.VISIBLE);
                    llQuestionAmountPic.setVisibility(View.VISIBLE);
                    llLengthConsultationPic.setVisibility(View.VISIBLE);
                } else {
                    llQuetionsettingMoneyPic.setVisibility(View.GONE);
                    llQuestionAmountPic.setVisibility(View.GONE);
                    llLengthConsultationPic.setVisibility(View.GONE);
                }

            }
        });
        sbQuestionsettingMessageVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {

                    llLengthConsultationVoice.setVisibility(View.VISIBLE);
                    llQuestionAmountVoice.setVisibility(View.VISIBLE);
                } else {
                    llLengthConsultationVoice.setVisibility(View.GONE);
                    llQuestionAmountVoice.setVisibility(View.GONE);
                }

            }
        });
        sbQuestionsettingMessageVideo.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {

                    llLengthConsultationVideo.setVisibility(View.VISIBLE);
                    llQuestionAmountVideo.setVisibility(View.VISIBLE);
                } else {
                    llLengthConsultationVideo.setVisibility(View.GONE);
                    llQuestionAmountVideo.setVisibility(View.GONE);
                }

            }
        });
        sbQuestionsettingMessageAsk.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {

                    llLengthConsultationAsk.setVisibility(View.VISIBLE);
                    llQuestionAmountAsk.setVisibility(View.VISIBLE);
                } else {
                    llLengthConsultationAsk.setVisibility(View.GONE);
                    llQuestionAmountAsk.setVisibility(View.GONE);
                }

            }
        });
        sbQuestionsettingMessageOutline.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {

                    llLengthConsultationOutline.setVisibility(View.VISIBLE);
                    llQuestionAmountOutline.setVisibility(View.VISIBLE);
                } else {
                    llLengthConsultationOutline.setVisibility(View.GONE);
                    llQuestionAmountOutline.setVisibility(View.GONE);
                }

            }
        });
        // Starts the load only after all listeners exist. getUserInfo does nothing when there is
        // no network, so the views then keep their layout defaults and the cached master switch.
        getUserInfo();
    }

    @OnClick({R.id.ll_question_amount_pic, R.id.ll_length_consultation_pic, R.id.ll_question_amount_voice, R.id.ll_length_consultation_voice, R.id.ll_question_amount_video, R.id.ll_length_consultation_video, R.id.ll_question_amount_ask, R.id.ll_length_consultation_ask, R.id.ll_question_amount_outline, R.id.ll_length_consultation_outline, R.id.tv_question_setting_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_question_amount_pic:
                showEdittextDialog(1, "请输入问诊费", tvQuestionAmountPic);

                break;
            case R.id.ll_question_amount_voice:
                showEdittextDialog(1, "请输入问诊费", tvQuestionAmountVoice);

                break;
            case R.id.ll_question_amount_video:
                showEdittextDialog(1, "请输入问诊费", tvQuestionAmountVideo);

                break;
            case R.id.ll_question_amount_ask:
                showEdittextDialog(1, "请输入问诊费", tvQuestionAmountAsk);

                break;
            case R.id.ll_question_amount_outline:
                showEdittextDialog(1, "请输入问诊费", tvQuestionAmountOutline);

                break;
            case R.id.ll_length_consultation_pic:
                showEdittextDialog(2, "请输入问诊时长", tvLengthConsultationPic);

                break;
            case R.id.ll_length_consultation_voice:
                showEdittextDialog(2, "请输入问诊时长", tvLengthConsultationVoice);

                break;
            case R.id.ll_length_consultation_video:
                showEdittextDialog(2, "请输入问诊时长", tvLengthConsultationVideo);

                break;
            case R.id.ll_length_consultation_ask:
                showEdittextDialog(2, "请输入问诊时长", tvLengthConsultationAsk);

                break;
            case R.id.ll_length_consultation_outline:
                // The outline length is handled by a separate screen, which matches submit sending
                // no time or count for the outline kind.
                Intent intent = new Intent(this, QuestionTimeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_question_setting_submit:
                submit();
                break;
        }
    }

    /**
     * Builds one DoctorMoneyBean per kind in the order "0" to "4" and parses each number straight
     * from its TextView. Every fee text must hold a value Double.parseDouble accepts, and every
     * length text an integer, for example "50.0" and "30" as filled in by getDoctorMoney or the
     * dialog. A kind's values are sent whether its switch is on or off.
     */
    private void submit() {
        DoctorQuestionSettingInfo doctorQuestionSettingInfo = new DoctorQuestionSettingInfo();
        doctorQuestionSettingInfo.setAsk_flag(messageSb.isChecked() ? 1 : 0);
        List<DoctorQuestionSettingInfo.DoctorMoneyBean> doctorMoneyBeanList = new ArrayList<>();
        DoctorQuestionSettingInfo.DoctorMoneyBean doctorMoneyBean = new DoctorQuestionSettingInfo.DoctorMoneyBean();
        // money_flag is the inverse of the switch state
        doctorMoneyBean.setMoney_flag(sbQuestionsettingMoneyPic.isChecked() ? 0 : 1);
        // Fee and length are read back from the displayed text, since the view is the only place
        // the current value is kept; questionAmount and lengthConsultation hold just the last edit
        // of any row.
        doctorMoneyBean.setMoney(Double.parseDouble(tvQuestionAmountPic.getText().toString()));
        doctorMoneyBean.setName("问诊");
        doctorMoneyBean.setThe_type("0");
        doctorMoneyBean.setTime(Integer.parseInt(tvLengthConsultationPic.getText().toString()));
        doctorMoneyBean.setUser_flag(sbQuestionsettingMessagePic.isChecked() ? 1 : 0);
        doctorMoneyBeanList.add(doctorMoneyBean);
        // Voice, video, ask and outline set no money_flag; only the picture kind carries that
        // flag.
        DoctorQuestionSettingInfo.DoctorMoneyBean doctorMoneyBean2 = new DoctorQuestionSettingInfo.DoctorMoneyBean();
        doctorMoneyBean2.setMoney(Double.parseDouble(tvQuestionAmountVoice.getText().toString()));
        doctorMoneyBean2.setName("语音问诊");
        doctorMoneyBean2.setThe_type("1");
        doctorMoneyBean2.setTime(Integer.parseInt(tvLengthConsultationVoice.getText().toString()));
        doctorMoneyBean2.setUser_flag(sbQuestionsettingMessageVoice.isChecked() ? 1 : 0);
        doctorMoneyBeanList.add(doctorMoneyBean2);
        DoctorQuestionSettingInfo.DoctorMoneyBean doctorMoneyBean3 = new DoctorQuestionSettingInfo.DoctorMoneyBean();
        doctorMoneyBean3.setMoney(Double.parseDouble(tvQuestionAmountVideo.getText().toString()));
        doctorMoneyBean3.setName("视频问诊");
        doctorMoneyBean3.setThe_type("2");
        doctorMoneyBean3.setTime(Integer.parseInt(tvLengthConsultationVideo.getText().toString()));
        doctorMoneyBean3.setUser_flag(sbQuestionsettingMessageVideo.isChecked() ? 1 : 0);
        doctorMoneyBeanList.add(doctorMoneyBean3);
        DoctorQuestionSettingInfo.DoctorMoneyBean doctorMoneyBean4 = new DoctorQuestionSettingInfo.DoctorMoneyBean();
        doctorMoneyBean4.setMoney(Double.parseDouble(tvQuestionAmountAsk.getText().toString()));
        doctorMoneyBean4.setName("一问一答");
        doctorMoneyBean4.setThe_type("3");
        // For the ask kind the length text is sent as count, not time. getDoctorMoney fills this
        // same TextView from getCount, so the row round-trips as a count.
        doctorMoneyBean4.setCount(Integer.parseInt(tvLengthConsultationAsk.getText().toString()));
        doctorMoneyBean4.setUser_flag(sbQuestionsettingMessageAsk.isChecked() ? 1 : 0);
        doctorMoneyBeanList.add(doctorMoneyBean4);
        // The outline bean carries only fee, name, type and user_flag. Its length is not read
        // here.
        DoctorQuestionSettingInfo.DoctorMoneyBean doctorMoneyBean5 = new DoctorQuestionSettingInfo.DoctorMoneyBean();
        doctorMoneyBean5.setMoney(Double.parseDouble(tvQuestionAmountOutline.getText().toString()));
        doctorMoneyBean5.setName("线下问诊");
        doctorMoneyBean5.setThe_type("4");
        doctorMoneyBean5.setUser_flag(sbQuestionsettingMessageOutline.isChecked() ? 1 : 0);
        doctorMoneyBeanList.add(doctorMoneyBean5);
        doctorQuestionSettingInfo.setDoctor_money(doctorMoneyBeanList);

        // The JSON body is posted with the session cookie, the stored token, a fixed client marker
        // and the device id as headers. getDoctorMoney sends the same four headers.
        OkHttpUtils
                .postString()
                .url(WebUrlUtil.BASE_URL + "api/v1/doctor/updateDoctorMoney")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(doctorQuestionSettingInfo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("修改设置失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A body whose code is 1 means the save succeeded, and the screen closes.
                        // Any other code shows the server's msg and leaves the screen open so the
                        // user can retry.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if (jsonObject.getIntValue("code") == 1) {
                            ToastUtils.showShort("修改成功");
                            finish();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Opens a numeric edit dialog pre-filled with the row's current text. Mode 1 takes a fee and
     * mode 2 takes a length or count, and the result is written into the passed textView. The
     * dialog closes only through hideInput and dismiss at the end of a valid branch.
     */
    private void showEdittextDialog(final int type, final String title, final TextView textView) {
        final ModifyDialog modifyDialog = new ModifyDialog(mContext, R.style.MY_AlertDialog, title, textView.getText().toString());
        modifyDialog.setIsNumber();
        modifyDialog.setOnClickListener(new ModifyDialog.OnClickListener() {
            @Override
            public void confirm(String name) {
                // An empty entry shows the prompt title again as a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(name)) {
                    showNormalToast(title);
                } else {
                    switch (type) {
                        case 1:
                            try {
                                // Mode 1 checks the sign before storing. "-5" parses but shows the
                                // negative-amount toast and returns with the dialog still open,
                                // while "12.5" is stored and shown.
                                double temp = Double.parseDouble(name);
                                if (temp < 0) {
                                    showToast("金额不能小于0");
                                    return;
                                }
                                questionAmount = name;
                                textView.setText(questionAmount);
                            } catch (NumberFormatException nfe) {
                                // This catch does not return, so after an unparsable fee the
                                // switch falls through to hideInput and dismiss. The dialog closes
                                // with the row text unchanged.
                                showToast("金额输入错误");
                            }
                            break;
                        case 2:
                            try {
                                // A length or count must parse as an integer, so "30" is
                                // accepted and "30.5" is rejected with the dialog left open.
                                Integer.parseInt(name);
                            } catch (NumberFormatException nfe) {
                                showToast("时长输入错误");
                                return;
                            }
                            lengthConsultation = name;
                            textView.setText(lengthConsultation);
                            break;
                    }
                    // Runs only after a branch that did not return: a stored fee or length, or the
                    // unparsable-fee case above.
                    hideInput();
                    modifyDialog.dismiss();
                }
            }
        });
        modifyDialog.show();
    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void onError(String msg, int type) {

    }

    @Override
    public void getUserInfoSuccessful(DocMvAndUserInfoDto jsonMessage) {

    }

    /**
     * Fetches the saved settings and pushes each bean into the views chosen by its the_type. Beans
     * with other the_type values match no case and are ignored. The reply must have code 1 and a
     * non-null data field; anything else shows the server's msg and changes nothing.
     */
    public void getDoctorMoney() {
        OkHttpUtils
                .get()
                .url(WebUrlUtil.BASE_URL + "api/v1/doctor/getDoctorMoney")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("获取出诊信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") == 1 && jsonObject.getString("data") != null) {
                            DoctorQuestionSettingInfo doctorQuestionSettingInfo = JSONObject.parseObject(jsonObject.getString("data"), DoctorQuestionSettingInfo.class);
                            // The master flag is saved to MySp as well as shown, so the next
                            // visit's init starts from the latest server value.
                            MySp.setMessage(mContext, doctorQuestionSettingInfo.getAsk_flag() == 1);
                            messageSb.setChecked(doctorQuestionSettingInfo.getAsk_flag() == 1);
                            List<DoctorQuestionSettingInfo.DoctorMoneyBean> doctorMoneyBeanList = doctorQuestionSettingInfo.getDoctor_money();
                            // Visibility is set here for each kind rather than left to the switch
                            // listeners. For example, a voice bean with user_flag 1 checks the
                            // voice switch and shows both voice rows, while user_flag 0 hides
                            // them.
                            for (int i = 0; i < doctorMoneyBeanList.size(); i++) {
                                DoctorQuestionSettingInfo.DoctorMoneyBean doctorMoneyBean = doctorMoneyBeanList.get(i);
                                switch (doctorMoneyBean.getThe_type()) {
                                    case "0":
                                        sbQuestionsettingMessagePic.setChecked(doctorMoneyBean.getUser_flag() == 1);
                                        // The inverse of submit's mapping: money_flag 1 leaves the
                                        // switch unchecked and 0 checks it, so a value read here
                                        // and then saved is unchanged.
                                        sbQuestionsettingMoneyPic.setChecked(doctorMoneyBean.getMoney_flag() == 1 ? false : true);
                                        // Row visibility follows the message pic switch, as its
                                        // listener in initEvent() does.
                                        if(sbQuestionsettingMessagePic.isChecked()){
                                            llQuetionsettingMoneyPic.setVisibility(View.VISIBLE);
                                            llQuestionAmountPic.setVisibility(View.VISIBLE);
                                            llLengthConsultationPic.setVisibility(View.VISIBLE);
                                        }else{

                                            llQuetionsettingMoneyPic.setVisibility(View.GONE);
                                            llQuestionAmountPic.setVisibility(View.GONE);
                                            llLengthConsultationPic.setVisibility(View.GONE);
                                        }
                                        // Numbers become text by plain string concatenation.
                                        // submit later parses these same strings, so the format
                                        // produced here must stay parseable by Double.parseDouble
                                        // and Integer.parseInt.
                                        tvQuestionAmountPic.setText(doctorMoneyBean.getMoney() + "");
                                        tvLengthConsultationPic.setText(doctorMoneyBean.getTime() + "");
                                        break;
                                    case "1":
                                        sbQuestionsettingMessageVoice.setChecked(doctorMoneyBean.getUser_flag() == 1);
                                        if(sbQuestionsettingMessageVoice.isChecked()){
                                            llLengthConsultationVoice.setVisibility(View.VISIBLE);
                                            llQuestionAmountVoice.setVisibility(View.VISIBLE);
                                        }else{
                                            llLengthConsultationVoice.setVisibility(View.GONE);
                                            llQuestionAmountVoice.setVisibility(View.GONE);
                                        }
                                        tvQuestionAmountVoice.setText(doctorMoneyBean.getMoney() + "");
                                        tvLengthConsultationVoice.setText(doctorMoneyBean.getTime() + "");
                                        break;
                                    case "2":
                                        sbQuestionsettingMessageVideo.setChecked(doctorMoneyBean.getUser_flag() == 1);
                                        if(sbQuestionsettingMessageVideo.isChecked()){
                                            llLengthConsultationVideo.setVisibility(View.VISIBLE);
                                            llQuestionAmountVideo.setVisibility(View.VISIBLE);
                                        }else{
                                            llLengthConsultationVideo.setVisibility(View.GONE);
                                            llQuestionAmountVideo.setVisibility(View.GONE);
                                        }
                                        tvQuestionAmountVideo.setText(doctorMoneyBean.getMoney() + "");
                                        tvLengthConsultationVideo.setText(doctorMoneyBean.getTime() + "");
                                        break;
                                    case "3":
                                        sbQuestionsettingMessageAsk.setChecked(doctorMoneyBean.getUser_flag() == 1);
                                        if(sbQuestionsettingMessageAsk.isChecked()){
                                            llLengthConsultationAsk.setVisibility(View.VISIBLE);
                                            llQuestionAmountAsk.setVisibility(View.VISIBLE);
                                        }else{
                                            llLengthConsultationAsk.setVisibility(View.GONE);
                                            llQuestionAmountAsk.setVisibility(View.GONE);
                                        }
                                        tvQuestionAmountAsk.setText(doctorMoneyBean.getMoney() + "");
                                        // The ask kind shows count in its length row, matching
                                        // submit sending this row as count.
                                        tvLengthConsultationAsk.setText(doctorMoneyBean.getCount() + "");
                                        break;
                                    case "4":
                                        sbQuestionsettingMessageOutline.setChecked(doctorMoneyBean.getUser_flag() == 1);
                                        if(sbQuestionsettingMessageOutline.isChecked()){
                                            llLengthConsultationOutline.setVisibility(View.VISIBLE);
                                            llQuestionAmountOutline.setVisibility(View.VISIBLE);
                                        }else{
                                            llLengthConsultationOutline.setVisibility(View.GONE);
                                            llQuestionAmountOutline.setVisibility(View.GONE);
                                        }
                                        // Outline fills only its fee; its length row keeps its
                                        // layout text and is handled by QuestionTimeActivity.
                                        tvQuestionAmountOutline.setText(doctorMoneyBean.getMoney() + "");
                                        break;
                                }
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                });
    }

    @Override
    public void getUserInfo() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            getDoctorMoney();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register in onResume and unregister in onPause keep the action listening only while the
        // screen is in the foreground. The null checks cover the case where the action has not
        // been created.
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
        // Layout inflated by the base activity; every @BindView id above must exist in it.
        return R.layout.activity_questionsetting;
    }
}
