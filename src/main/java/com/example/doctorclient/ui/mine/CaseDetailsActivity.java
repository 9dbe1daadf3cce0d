/*
 * Shows one case diary, identified by the "iuid" intent extra, and lets the reader comment on it,
 * reply to comments and like it. Each request goes through baseAction after a network check and
 * opens a loading dialog. The action answers through the CaseDetailsView callbacks: a success
 * method, or onError, which closes the dialog and shows the message. Shared state holds the reply
 * target (parentCommentid), the local like flag and count, and the comment count. The two adapters
 * wrap mSectionInfoList and mCommentInfoList, so the code changes those lists in place and then
 * notifies the adapters.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.CaseDetailsAction;
import com.example.doctorclient.adapter.CaseDetailAdapter;
import com.example.doctorclient.adapter.CommentsAdapter;
import com.example.doctorclient.event.AddCommentInfo;
import com.example.doctorclient.event.CaseDetailDto;
import com.example.doctorclient.event.CommentInfo;
import com.example.doctorclient.event.SectionInfo;
import com.example.doctorclient.ui.impl.CaseDetailsView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaseDetailsActivity extends UserBaseActivity<CaseDetailsAction> implements CaseDetailsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_title)
    View ll_title;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_case_title)
    TextView tv_case_title;
    @BindView(R.id.iv_the_nice)
    com.example.doctorclient.util.RoundImageView iv_the_nice;
    @BindView(R.id.tv_the_man)
    TextView tv_the_man;
    @BindView(R.id.tv_big_class)
    TextView tv_big_class;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_casedoctor_level)
    TextView tv_casedoctor_level;
    @BindView(R.id.tv_casedoctor_hospital)
    TextView tv_casedoctor_hospital;
    @BindView(R.id.tv_fav)
    TextView tv_fav;
    @BindView(R.id.ig_fav)
    ImageView ig_fav;
    @BindView(R.id.iv_avatar)
    RoundImageView iv_avatar;
    @BindView(R.id.tv_case_name)
    TextView tv_case_name;
    @BindView(R.id.tv_the_note)
    TextView tv_the_note;
    @BindView(R.id.sv_casedetil_scroll)
    NestedScrollView sv_casedetil_scroll;
    @BindView(R.id.rv_casedetails_list)
    RecyclerView rv_casedetails_list;
    @BindView(R.id.ig_good_num)
    ImageView ig_good_num;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    @BindView(R.id.tv_commentary_number)
    TextView tv_commentary_number;
    @BindView(R.id.rv_commentary_list)
    RecyclerView rv_commentary_list;
    @BindView(R.id.ll_comment_bottom)
    LinearLayout ll_comment_bottom;
    @BindView(R.id.tv_conment_send)
    TextView tv_conment_send;
    @BindView(R.id.ed_comment)
    EditText ed_comment;
    @BindView(R.id.ll_fav)
    LinearLayout ll_fav;
    @BindView(R.id.ll_user_layout)
    LinearLayout ll_user_layout;
    @BindView(R.id.ll_doctor_layout)
    LinearLayout ll_doctor_layout;
    @BindView(R.id.tv_click_num)
    TextView tv_click_num;
    private Boolean mIsFav = false;
    private Boolean mIsZan = false;
    private Boolean mIsDoctor = false;
    private String labelid = "";
    private String parentCommentid = "";
    private String mIuid;
    private String mUserId = "";
    private int mScrollToPosition = -1;

    private int commentNum = 0;
    private int goodNum = 0;
    private String mUserImgUrl = "";
    private String mCaseUsername = "";
    private int titleHight = 0;

    private CaseDetailAdapter caseDetailAdapter;
    private CommentsAdapter commentsAdapter;
    private ArrayList<SectionInfo> mSectionInfoList = new ArrayList<>();
    private ArrayList<CommentInfo> mCommentInfoList = new ArrayList<>();


    @Override
    public int intiLayout() {
        return R.layout.activity_casedetails;
    }

    @Override
    protected CaseDetailsAction initAction() {
        // The activity is both the context and the CaseDetailsView callback target, so every
        // network result comes back into the methods below.
        return new CaseDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers a weak reference so the shared activity stack can track this screen without
        // holding it alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        // Registration is needed for the @Subscribe addComment(CommentInfo) handler to get events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this); //注册
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view) //解决状态栏和布局重叠问题
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
                .addTag("CaseDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        // The toolbar back arrow simply closes the screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        ll_title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // loadView both builds the adapters and starts the first request, so it runs after
        // mContext is set.
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // If the extra is missing, mIuid is null; the comment and like handlers then do nothing
        // because they check mIuid first.
        mIuid = getIntent().getStringExtra("iuid");
        // The adapters must be attached before getDiaryInfoDto, because setData later fills their
        // backing lists and only calls notifyDataSetChanged.
        initCaseDetailAdapter();
        initCommentsAdapter();

        getDiaryInfoDto();

    }

    @Override
    protected void initView() {
        super.initView();

        // Keeps titleHight current so the scroll listener can scale the toolbar title fade to the
        // real height of the in-page title.
        tv_case_title.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> titleHight = tv_case_title.getHeight());
        sv_casedetil_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar title fades in as the page title scrolls out of view; for example,
                // with a 100 px title, scrollY 50 gives alpha 0.5, and setData starts it at 0.
                Float num = ((float) scrollY / ((float) (titleHight * 1.0)));
                titleTv.setAlpha(num);
            }
        });

        ed_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button and the bottom action bar swap places, so send shows only while
                // the box has text.
                if (ed_comment.getText().toString().isEmpty()) {
                    tv_conment_send.setVisibility(View.GONE);
                    ll_comment_bottom.setVisibility(View.VISIBLE);
                } else {
                    tv_conment_send.setVisibility(View.VISIBLE);
                    ll_comment_bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * The three overloads of addComment differ by parameter: this click goes to the no-argument
     * check, which then calls the network addComment(String).
     */
    @OnClick({R.id.tv_write_review, R.id.tv_conment_send, R.id.ll_good_num})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_write_review:
                writeReview();
                break;
            case R.id.tv_conment_send:
                addComment();
                break;
            case R.id.ll_good_num: // 点赞
                addOrDeleteZan();
                break;
        }
    }

    private void initCaseDetailAdapter() {
        caseDetailAdapter = new CaseDetailAdapter(mContext, R.layout.item_casedetails_layout, mSectionInfoList);
        rv_casedetails_list.setAdapter(caseDetailAdapter);
    }

    private void initCommentsAdapter() {

        commentsAdapter = new CommentsAdapter(mContext, R.layout.item_comments_layout, mCommentInfoList);
        rv_commentary_list.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The size check keeps a click on an empty list from calling get(position).
            if (mCommentInfoList != null && mCommentInfoList.size() > 0) {
                itemCommentOnclick(mCommentInfoList.get(position));
            }
        });
    }

    /**
     * Fills the header, section list, comment list and like state from the server result. Any
     * optional field that is null leaves its view as it was in the layout.
     */
    private void setData(CaseDetailDto caseDetailDto) {

        if (caseDetailDto.getTitle() != null) {
            titleTv.setText(caseDetailDto.getTitle());
            tv_case_title.setText(caseDetailDto.getTitle());
            titleTv.setAlpha(0);
        }

        if (caseDetailDto.getThe_niceIMG() != null) {
            Glide.with(this).load(Utilt.getImageUrl(caseDetailDto.getThe_niceIMG())).into(iv_the_nice);
            mUserImgUrl = Utilt.getImageUrl(caseDetailDto.getThe_niceIMG());
        }

        // A doctor id chooses the doctor header (name, level, hospital); otherwise the user header
        // with name and class is shown, and mUserId changes only if the case carries a userId.
        if (caseDetailDto.getDoctorid() != null) {
            mUserId = caseDetailDto.getDoctorid();
            mIsDoctor = true;
            ll_user_layout.setVisibility(View.GONE);
            ll_doctor_layout.setVisibility(View.VISIBLE);

            if (caseDetailDto.getThe_man() != null) {
                tv_name.setText(caseDetailDto.getThe_man());
                mCaseUsername = caseDetailDto.getThe_man();
            }
            if (caseDetailDto.getThe_level() != null) {
                tv_casedoctor_level.setText(caseDetailDto.getThe_level());
            }

            if (caseDetailDto.getHospital() != null) {
                tv_casedoctor_hospital.setText(caseDetailDto.getHospital());
            }
        } else {
            if (caseDetailDto.getThe_man() != null) {
                tv_the_man.setText(caseDetailDto.getThe_man());
                mCaseUsername = caseDetailDto.getThe_man();
            }

            if (caseDetailDto.getUserId() != null) {
                mUserId = caseDetailDto.getUserId();
                mIsDoctor = false;
            }

            ll_user_layout.setVisibility(View.VISIBLE);
            ll_doctor_layout.setVisibility(View.GONE);
            if (caseDetailDto.getBig_class() != null) {
                tv_big_class.setText(caseDetailDto.getBig_class());
            }
        }

        mIsFav = caseDetailDto.isFav();
        // The follow button is hidden when the stored token equals the case's userId; otherwise it
        // shows the current follow state.
        if (MySp.getToken(mContext).equals(caseDetailDto.getUserId())) {
            ll_fav.setVisibility(View.GONE);
        } else {
            setFav();
        }

        if (caseDetailDto.getLabelavatar() != null) {
            Glide.with(this).load(Utilt.getImageUrl(caseDetailDto.getLabelavatar())).into(iv_avatar);
        } else {
            iv_avatar.setVisibility(View.GONE);
        }

        if (caseDetailDto.getLabelname() != null) {
            tv_case_name.setText(caseDetailDto.getLabelname());
        }

        if (caseDetailDto.getLabelid() != null) {
            labelid = caseDetailDto.getLabelid();
        }

        // Shows the label's article count and view count as "N experience posts | M people
        // viewed".
        tv_the_note.setText(((Integer) caseDetailDto.getLabel_article_count()).toString() + "篇经验 | " + ((Integer) caseDetailDto.getLabel_click_num()).toString() + "人看过");


        if (caseDetailDto.getDiary_sections() != null && caseDetailDto.getDiary_sections().size() > 0) {

            for (int i = 0; i < caseDetailDto.getDiary_sections().size(); i++) {
                // Drops sections whose note is null or empty. For example, for [A("x"), B(null),
                // C("")], B and C are first collected here and removed from the server list, the
                // temporary list is cleared, and only A is added.
                if (caseDetailDto.getDiary_sections().get(i).getThe_note() == null ||
                        caseDetailDto.getDiary_sections().get(i).getThe_note().isEmpty()) {
                    mSectionInfoList.add(caseDetailDto.getDiary_sections().get(i));
                }
            }
            if (mSectionInfoList.size() > 0) {
                caseDetailDto.getDiary_sections().removeAll(mSectionInfoList);
                mSectionInfoList.clear();
            }
            mSectionInfoList.addAll(caseDetailDto.getDiary_sections());
            caseDetailAdapter.notifyDataSetChanged();
        }
        // The local counter starts from the server's comment_num, which the header also shows.
        // Later posts increment the local counter.
        if (caseDetailDto.getDiary_comments() != null && caseDetailDto.getDiary_comments().size() > 0) {
            commentNum = caseDetailDto.getComment_num();
            tv_commentary_number.setText("(" + caseDetailDto.getComment_num() + ")");
            mCommentInfoList.clear();
            mCommentInfoList.addAll(caseDetailDto.getDiary_comments());
            commentsAdapter.notifyDataSetChanged();
        }

        tv_click_num.setText(caseDetailDto.getClick_num() + "");
        // setZan only needs to set the icon here; the next two lines replace the count it shows
        // with the server's good_num and set goodNum from it.
        mIsZan = caseDetailDto.getDz_flag() == 1;
        setZan();
        tv_good_num.setText(caseDetailDto.getGood_num() + "");
        goodNum = caseDetailDto.getGood_num();

    }

    private void setFav() {
        // Only the label text and frame background change with mIsFav; both branches set the same
        // icon.
        if (mIsFav) {
            tv_fav.setText("已关注");
            ll_fav.setBackground(getResources().getDrawable(R.drawable.shape_yellow_radius30_frame, null));
            ig_fav.setImageDrawable(getResources().getDrawable(R.mipmap.ic_fav, null));
        } else {
            tv_fav.setText("未关注");
            ll_fav.setBackground(getResources().getDrawable(R.drawable.shape_yellow_white_radius30_frame, null));
            ig_fav.setImageDrawable(getResources().getDrawable(R.mipmap.ic_fav, null));
        }
    }

    /**
     * Shifts goodNum by one to match the new flag and never lets it go below zero. For example, 5
     * becomes 6 after a like, and 0 stays 0 after an unlike.
     */
    private void setZan() {
        if (mIsZan) {
            goodNum = goodNum + 1;
            ig_good_num.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_image, null));

        } else {
            if (goodNum > 0) {
                goodNum = goodNum - 1;
            } else {
                goodNum = 0;
            }
            ig_good_num.setImageDrawable(getResources().getDrawable(R.mipmap.ic_dianzan_image, null));
        }

        tv_good_num.setText(goodNum + "");

    }


    /**
     * Puts the input back into top-level comment mode by clearing any reply target.
     */
    private void writeReview() {
        bounceUpSoftKeyboard();
        parentCommentid = "";
        ed_comment.setHint("评论一下说点什么");
    }

    private void addComment() { // 增加评论
        // With no case id nothing happens; without a live login the user is sent to the login
        // screen, and this screen stays open underneath.
        if (mIuid != null && !mIuid.isEmpty()) {
            if (!MySp.iSLoginLive(mContext)) {
                ToastUtils.showShort("请先登录，再评论");
                jumpActivityNotFinish(mContext, LoginActivity.class);
            } else {
                if (ed_comment.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入评论内容");
                    return;
                } else {
                    addComment(ed_comment.getText().toString());
                }
            }
        }
    }

    private void bounceUpSoftKeyboard() { // 弹出键盘
        // The EditText has to be focusable and focused before the keyboard is shown for it.
        ed_comment.setFocusable(true);
        ed_comment.setFocusableInTouchMode(true);
        ed_comment.requestFocus();
        Utilt.bounceUpSoftKeyboard(this, ed_comment);
    }

    /**
     * Runs after the server accepts a comment. An empty parentCommentid means a new top-level
     * comment, which is appended, and the page scrolls to the bottom. Otherwise the reply is added
     * to the child list of each comment whose id matches.
     */
    private void setCommentInfo(CommentInfo commentInfo) {
        ed_comment.setText(null);
        ed_comment.setHint("评论一下说点什么");
        Utilt.hideSoftKeyboard(this); // 收起键盘
        if (parentCommentid == "") {
            ToastUtils.showShort("评论成功");
            mCommentInfoList.add(commentInfo);
            sv_casedetil_scroll.fullScroll(View.FOCUS_DOWN);
        } else {
            ToastUtils.showShort("回复评论成功");
            for (int i = 0; i < mCommentInfoList.size(); i++) {
                if (parentCommentid.equals(mCommentInfoList.get(i).getId())) {
                    // The first reply to a comment creates its child list.
                    if (mCommentInfoList.get(i).getChild() == null) { // 第一次为空
                        ArrayList<CommentInfo> childs = new ArrayList<>();
                        childs.add(commentInfo);
                        mCommentInfoList.get(i).setChild(childs);
                    } else {
                        mCommentInfoList.get(i).getChild().add(commentInfo);
                    }
                }
            }
        }
        // Clearing the target after every post means the next send is a top-level comment unless a
        // comment is picked again.
        parentCommentid = "";
        // Replies count too: a server comment_num of 3 shows "( 4 )" after one post. If the server
        // sent no comments, the counter starts from 0.
        commentNum++;
        tv_commentary_number.setText("( " + commentNum + " )");
        commentsAdapter.notifyDataSetChanged();
    }

    private void addOrDeleteZan() {
        if (mIuid != null && !mIuid.isEmpty()) {
            if (!MySp.iSLoginLive(mContext)) {
                ToastUtils.showShort("请先登录");
                jumpActivityNotFinish(mContext, LoginActivity.class);
            } else {
                dianZan();
            }
        }
    }

    /**
     * Any CommentInfo posted on the event bus is delivered on the main thread and switches the
     * input to reply mode for that comment, with the keyboard raised.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addComment(CommentInfo evententInfo) {
        if (evententInfo != null) { // 触发评论弹出软键盘
            bounceUpSoftKeyboard();
            itemCommentOnclick(evententInfo);
        }
    }

    private void itemCommentOnclick(CommentInfo commentInfo) {
        // A comment without an id can't be a reply target, so the input mode stays unchanged.
        if (commentInfo.getId() != null) {
            parentCommentid = commentInfo.getId();
            ed_comment.setHint(("回复: " + commentInfo.getUsername()));
        }
    }

    @Override
    public void getDiaryInfoDto() {
        // When the network check fails, no dialog is shown and no request is sent.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.getDiaryInfoDto(mIuid);
        }
    }

    @Override
    public void getDiaryInfoDtoSuccessful(CaseDetailDto caseDetailDto) {
        loadDiss();
        setData(caseDetailDto);
    }

    @Override
    public void addComment(String text) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            // parentCommentid is sent as is, so an empty value makes a top-level comment and an id
            // makes a reply.
            AddCommentInfo addCommentInfo = new AddCommentInfo(mIuid, parentCommentid, text);
            baseAction.addComment(JSON.toJSONString(addCommentInfo));

        }
    }

    @Override
    public void addCommentSuccessful(CommentInfo commentInfo) {
        loadDiss();
        setCommentInfo(commentInfo);
    }


    @Override
    public void dianZan() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            // Sends the flag from before the toggle. The local flag and count change only in
            // dianZanSuccessful, so a failed request leaves the display unchanged.
            baseAction.dianZan(mIuid, mIsZan);
        }
    }

    @Override
    public void dianZanSuccessful() {
        loadDiss();
        // Flips the like state after the server confirms, then setZan moves the count by one in
        // the matching direction.
        mIsZan = !mIsZan;
        setZan();
    }

    @Override
    public void onError(String errorMsg, int close) {
        // Every failed request ends here, so the loading dialog opened by getDiaryInfoDto,
        // addComment or dianZan is always closed.
        loadDiss();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 注销
    }

}
