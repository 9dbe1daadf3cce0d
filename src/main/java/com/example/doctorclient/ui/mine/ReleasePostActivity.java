/*
 * Runs the screen where a doctor composes and publishes a post made of selected labels, a title,
 * four fixed case-study fields and any number of paragraph views. Labels are fetched through the
 * action and shown in a four-column grid. On release the input is checked, packed into a
 * ReleasePostBean and sent as JSON. Picked images are uploaded one by one, and each result is
 * routed back to the paragraph view at the index carried with it. The EventBus registration made
 * in onCreate delivers those upload results and is removed in onDestroy.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.ReleasePostAction;
import com.example.doctorclient.adapter.LableTextAdapter;
import com.example.doctorclient.event.DiarySectionInfo;
import com.example.doctorclient.event.Label;
import com.example.doctorclient.event.LabelInfo;
import com.example.doctorclient.event.ReleasePostBean;
import com.example.doctorclient.event.ReleasePostEventBean;
import com.example.doctorclient.ui.impl.ReleasePostView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.GaragraphsView;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.ResUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleasePostActivity extends UserBaseActivity<ReleasePostAction> implements ReleasePostView {
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.ll_paragraphs)
    LinearLayout ll_paragraphs;
    @BindView(R.id.sb_case_study)
    SwitchButton sb_case_study;
    @BindView(R.id.ll_case_study)
    LinearLayout ll_case_study;
    @BindView(R.id.rv_release_lable_list)
    RecyclerView rv_release_lable_list;
    @BindView(R.id.et_post_title)
    EditText et_post_title;
    @BindView(R.id.et_patient_information)
    TextView et_patient_information;
    @BindView(R.id.et_type_disease)
    TextView et_type_disease;
    @BindView(R.id.et_treatment_plan)
    TextView et_treatment_plan;
    @BindView(R.id.et_therapeutic_effect)
    TextView et_therapeutic_effect;

    /**
     * Filled by getLabelInfoClassSuccessful and shared with the adapter by reference, so notifying
     * the adapter is enough to show new items; each item's selected flag is read back in
     * release().
     */
    private ArrayList<LabelInfo> mLabelList = new ArrayList();
    private LableTextAdapter lableTextAdapter;
    /**
     * Running sort counter for the sections built in release(); createDiarySectionInfo advances it
     * as a side effect.
     */
    private int number = 0;
    /**
     * imageNumber is the size of the current image selection and imageNumberSuccessful counts
     * finished uploads; the loading dialog stays up until the two are equal.
     */
    private int imageNumber = 0;
    private int imageNumberSuccessful = 0;

    @Override
    protected ReleasePostAction initAction() {
        return new ReleasePostAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held weakly so the stack does not keep a finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference(this));
        // Must be registered before any upload result event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        binding();
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f)
                .addTag("ReleasePostActivity")//给上面参数打一个标记，以后可以通过这个tag取到之前保存的参数再次使用
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view1 -> finish());
        titleTv.setText(ResUtil.getString(R.string.published_articles));
    }

    @Override
    protected void init() {
        super.init();
        // The context fields are set before loadView because getLabelInfo passes mContext to the
        // network check.
        mContext = this;
        mActicity = this;
        loadView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts the page with one paragraph, whose delete control addParagraphsView hides because
        // the container is still empty.
        addParagraphsView();
        initLabelAdapter();
    }

    @Override
    protected void loadView() {
        super.loadView();
        getLabelInfo();
        // Only shows or hides the case-study block; release() still reads all four case fields
        // whatever the switch state.
        sb_case_study.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                ll_case_study.setVisibility(View.VISIBLE);
            } else {
                ll_case_study.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_add_paragraphs, R.id.tv_release})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_paragraphs:
                addParagraphsView();
                break;
            case R.id.tv_release:
                release();
                break;
        }

    }

    private void addParagraphsView() {
        GaragraphsView garagraphsView = new GaragraphsView(this, this, ll_paragraphs);
        // Only the first paragraph loses its delete control, so at least one paragraph always
        // remains.
        if (ll_paragraphs.getChildCount() == 0) {
            garagraphsView.isGoneDeleView();
        }
        ll_paragraphs.addView(garagraphsView);

    }


    private void initLabelAdapter() {
        lableTextAdapter = new LableTextAdapter(mContext, mLabelList);
        rv_release_lable_list.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_release_lable_list.setAdapter(lableTextAdapter);

    }

    private void release() {
        ArrayList<Label> labels = new ArrayList<>();
        // Keeps only selected labels that have both a name and an id; items with a null field are
        // skipped silently.
        if (mLabelList != null && mLabelList.size() > 0) {
            for (int i = 0; i < mLabelList.size(); i++) {
                if (mLabelList.get(i).isIsseleck() && mLabelList.get(i).getName() != null && mLabelList.get(i).getId() != null) {
                    Label label = new Label(mLabelList.get(i).getId(), mLabelList.get(i).getName());
                    labels.add(label);
                }
            }
        }
        // The request is not sent without at least one label and a non-empty title; each failure
        // shows a toast and returns early.
        if (labels.size() == 0) {
            ToastUtils.showShort("请选择帖子标签");
            return;
        }
        if (et_post_title.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入帖子标题");
            return;
        }
        ArrayList<DiarySectionInfo> diarySection = new ArrayList<>();
        // The counter is reset on every release. The four fixed sections get sorts 0 to 3, and
        // each call raises number by one. With two paragraphs, the loop then assigns sorts 4 and 5
        // and leaves number at 6.
        number = 0;
        diarySection.add(createDiarySectionInfo(1, 0, "患者信息", et_patient_information.getText().toString(), new ArrayList<>()));
        diarySection.add(createDiarySectionInfo(1, number, "疾病类型", et_type_disease.getText().toString(), new ArrayList<>()));
        diarySection.add(createDiarySectionInfo(1, number, "治疗方案", et_treatment_plan.getText().toString(), new ArrayList<>()));
        diarySection.add(createDiarySectionInfo(1, number, "治疗效果", et_therapeutic_effect.getText().toString(), new ArrayList<>()));

        // The post's own note is the first paragraph's text; it stays empty only if the container
        // has no children.
        String en = "";
        for (int i = 0; i < ll_paragraphs.getChildCount(); i++) {
            // The cast assumes every child of ll_paragraphs is a GaragraphsView, which holds as
            // long as addParagraphsView is the only thing adding to it.
            GaragraphsView garagraphsView = (GaragraphsView) ll_paragraphs.getChildAt(i);
            DiarySectionInfo data = garagraphsView.getData();
            data.setThe_sort(number);
            number++;
            diarySection.add(data);
            if (i == 0) {
                en = data.getThe_note();
            }
        }
        ReleasePostBean bean = new ReleasePostBean();
        bean.setLabels(labels);
        bean.setDiarySection(diarySection);
        bean.setTitle(et_post_title.getText().toString());
        bean.setThe_note(en);
        bean.setDoc_flag(1);
        postAdddiary(JSON.toJSONString(bean)
        );


    }

    /**
     * Besides building the section, this increments number, and release() relies on that for the
     * sort of the next section.
     */
    private DiarySectionInfo createDiarySectionInfo(int maohao_flag, int the_sort, String title, String the_note, ArrayList<String> the_imgs) {
        DiarySectionInfo diarySectionInfo = new DiarySectionInfo();
        diarySectionInfo.setMaohao_flag(maohao_flag);
        diarySectionInfo.setThe_sort(the_sort);
        diarySectionInfo.setTitle(title);
        diarySectionInfo.setThe_note(the_note);
        diarySectionInfo.setThe_imgs(the_imgs);
        number++;
        return diarySectionInfo;
    }


    @Override
    public void getLabelInfo() {
        // When the network check fails, nothing is requested and the label grid stays empty.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getLabelInfo();
        }
    }


    @Override
    public void getLabelInfoClassSuccessful(ArrayList<LabelInfo> list) {
        // Appends rather than replaces, so a second successful load would show each label twice.
        mLabelList.addAll(list);
        lableTextAdapter.notifyDataSetChanged();
    }

    @Override
    public void postAdddiary(String json) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            // The dialog is shown only when the request is actually sent; postAdddiarySuccessful
            // or onError dismiss it.
            loadDialog();
            baseAction.postAdddiary(json);
        }
    }

    @Override
    public void postAdddiarySuccessful() {
        loadDiss();
        // Broadcasts a plain string event so other subscribers can reload the home page before
        // this screen closes.
        EventBus.getDefault().post("RefreshHomePageData");
        ToastUtils.showShort("发布文章成功");
        finish();
    }

    @Override
    public void sendPicturesa(String pathImge, int index) {
        baseAction.sendPicturesa(this, pathImge, index);
    }

    @Override
    public void sendPicturesaSuccessful(String pathImge, int index) {
        // For example, with three images selected the dialog is dismissed on the third success,
        // and both counters return to 0 for the next selection.
        imageNumberSuccessful = imageNumberSuccessful + 1;
        if (imageNumberSuccessful == imageNumber) {
            loadDiss();
            imageNumberSuccessful = 0;
            imageNumber = 0;
        }
        // The index is the one given in onActivityResult, so it must still match a child position;
        // the path is set even while other uploads are pending.
        GaragraphsView garagraphsView = (GaragraphsView) ll_paragraphs.getChildAt(index);
        garagraphsView.setPath(pathImge);
    }


    @Override
    public void onError(String errormessag, int type) {
        // Any error dismisses the dialog; only type -2 also clears the upload counters, so later
        // successes start counting from zero.
        loadDiss();
        if (type == -2) {
            imageNumberSuccessful = 0;
            imageNumber = 0;
        }
    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the switch is on resultCode, not requestCode; requestCode
        // is forwarded as the paragraph index for every picked file.
        switch (resultCode) {
            // 图片、视频、音频选择结果回调
            case RESULT_OK:
                List<LocalMedia> selectImgList = PictureSelector.obtainMultipleResult(data);

                if (selectImgList != null && selectImgList.size() > 0) {
                    // Set before the uploads start so that sendPicturesaSuccessful can tell when
                    // the last one has finished.
                    imageNumber = selectImgList.size();
                    loadDialog();
                    for (int i = 0; i < selectImgList.size(); i++) {
                        LocalMedia media = selectImgList.get(i);
                        sendPicturesa(media.getCompressPath(), requestCode);
                    }
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler changes views; it unwraps the event into
     * the path and index overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPicturesaSuccessful(ReleasePostEventBean bean) {
        sendPicturesaSuccessful(bean.getPath(), bean.getIndex());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_releasepost;
    }


}
