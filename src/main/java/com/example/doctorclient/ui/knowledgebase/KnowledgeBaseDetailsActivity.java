/*
 * Shows one knowledge-base note whose ID comes from the "IUID" intent extra. It fetches the note's
 * details through the action object and fills in the author, text, images, counters and comment
 * list from the result. Follow, collect, like and comment taps, plus the comment adapter's reply
 * callback, are sent through the action only for a logged-in user. Each successful write fetches
 * the note again, so flags and counts redraw from fresh data, and posts a string on EventBus. The
 * three int flags are written only by the render methods and decide whether the next tap turns a
 * state on or off.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.KnowledgeBaseDetailsAction;
import com.example.doctorclient.adapter.KnowledgedCommitAdapter;
import com.example.doctorclient.adapter.ListItemImageAdapter;
import com.example.doctorclient.event.DiaryCommentBean;
import com.example.doctorclient.event.KnowledgDetailsInfo;
import com.example.doctorclient.event.KnowledgeCommentsInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.KnowledgeBaseDetailsView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.AnimationUtil;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeBaseDetailsActivity extends UserBaseActivity<KnowledgeBaseDetailsAction> implements KnowledgeBaseDetailsView, KnowledgedCommitAdapter.ReplyListener {

    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_item_knowledge_list)
    RecyclerView rv_item_knowledge_list;
    /**
     * Sent as the parent of every new comment; editComment sets it to "1" and onReply sets it to
     * the tapped comment's ID, so whichever of the two ran last decides the target.
     */
    private String parent_commentid = "";
    /**
     * name, theImg and userid stay empty until the first details response, so an early tap on the
     * avatar or follow button sends empty values.
     */
    private String name ="";
    private String theImg ="";
    private String userid ="";
    @BindView(R.id.tv_the_name)
    TextView tv_the_name;
    @BindView(R.id.tv_the_attention)
    TextView tv_the_attention;
    @BindView(R.id.the_note)
    TextView the_note;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.tv_fav_num)
    TextView tv_fav_num;
    @BindView(R.id.rv_knowledge_comments)
    RecyclerView rv_knowledge_comments;
    @BindView(R.id.rl_knowledgdetaels_bottom)
    RelativeLayout rl_knowledgdetaels_bottom;
    @BindView(R.id.et_context)
    EditText et_context;
    @BindView(R.id.tv_edit_comment)
    TextView tv_edit_comment;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.iv_knowledge_details)
    RoundImageView iv_knowledge_details;
    @BindView(R.id.ll_good)
    LinearLayout ll_good;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;
    @BindView(R.id.ig_good_num)
    ImageView ig_good_num;
    @BindView(R.id.ig_collection_flag)
    ImageView ig_collection_flag;
    /**
     * Each holds 0 or 1, copied from the last details response by setDzView, setCollectionView and
     * setFocusView; 0 makes the next tap send true (turn on), 1 makes it send false.
     */
    private int dzFlag = 0;
    private int collectionFlag = 0;
    private int focusFlag = 0;
    /**
     * Read once in init; when the extra is absent it stays null, no fetch is made, and later
     * requests carry null.
     */
    private String IUID;
    KnowledgedCommitAdapter commitAdapter;
    ListItemImageAdapter listItemImageAdapter;

    @Override
    protected KnowledgeBaseDetailsAction initAction() {
        return new KnowledgeBaseDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds a weak reference, so listing the activity there does not by itself keep
        // it alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        // Needed for the two @Subscribe methods below; the matching unregister is in onDestroy, so
        // every created instance must reach it.
        EventBus.getDefault().register(this);
        // Also done in onResume and undone in onPause, so the action is registered only while the
        // screen is in front.
        if (baseAction != null)
            baseAction.toRegister();
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .addTag("KnowledgeBaseDetailsActivity")
                .init();
        // The navigation icon just finishes the activity, with no extra state saved.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        IUID = getIntent().getStringExtra("IUID");
        // The intent title is only a placeholder; inidData overwrites it when the response carries
        // a title.
        if (getIntent().getStringExtra("title") != null)
            titleTv.setText(getIntent().getStringExtra("title"));
        if (IUID != null)
            getDiaryByIUID();
    }

    @OnClick({R.id.iv_knowledge_details, R.id.tv_the_attention, R.id.tv_send, R.id.ll_good, R.id.ll_collection, R.id.tv_edit_comment})
    void OnClick(View view) {
        // Every button in the list is gated by login; a logged-out user sees only the login dialog
        // and no request is sent.
        if (MySp.iSLoginLive(mContext)) {
            switch (view.getId()) {
                case R.id.tv_send:
                    // Only an empty box is rejected with a toast; whitespace-only text still
                    // passes and is sent.
                    if (et_context.getText().toString() != null && !et_context.getText().toString().isEmpty())
                        addDiaryComment();
                    else
                        ToastUtils.showShort("请输入评论内容");
                    break;
                case R.id.tv_edit_comment:
                    // Resets any "reply to" hint left by onReply, since editComment also resets
                    // parent_commentid.
                    et_context.setHint("我来说两句...");
                    editComment();
                    break;
                case R.id.tv_the_attention:
                    attention();
                    break;
                case R.id.ll_collection:
                    collection();
                    break;
                case R.id.ll_good:
                    good();
                    break;
                case R.id.iv_knowledge_details:
                    // Opens the author's page using the cached userid, name and raw image path
                    // from the last render.
                    Intent intent = new Intent(mContext, KnowledgePersonHomeActivity.class);
                    intent.putExtra("userId", userid + "");
                    intent.putExtra("userName", name);
                    intent.putExtra("userPortrait", theImg + "");
                    startActivity(intent);
                    break;
            }
        } else {
            showDialog();
        }
    }

    private void editComment() {
        parent_commentid = "1";
        setKnowledgdetaelsBottomView(true);
    }

    private void attention() {
        // focusFlag 0 sends true (follow), 1 sends false; the author's ID, name and image go with
        // the request.
        userFav(focusFlag == 0 ? true : false, "用户", userid, name, theImg);
    }

    private void collection() {
        // Collecting targets the note itself by IUID, so name and image are sent empty.
        userFav(collectionFlag == 0 ? true : false, "笔记", IUID, "", "");
    }

    private void good() {
        zanLog(dzFlag == 0 ? true : false, "笔记", IUID);
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您还没登录");
        builder.setPositiveButton("去登录", (dialog, which) -> startActivity(new Intent(mContext, LoginActivity.class)));
        builder.setNegativeButton("取消", (dialog, which) -> {
        });
        builder.show();
    }

    @Override
    public void getDiaryByIUID() {
        // The request goes out only when CheckNetwork.checkNetwork2 returns true; otherwise the
        // screen keeps its current data.
        if (CheckNetwork.checkNetwork2(mContext))
            baseAction.getDiaryByIUID(IUID);
    }

    @Override
    public void getDiaryByIUIDSuccessful(KnowledgDetailsInfo object) {
        // A null response leaves the screen as it was.
        if (object != null)
            inidData(object);
    }

    @Override
    public void addDiaryComment() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            // The comment carries the note ID, the raw box text and the current parent_commentid.
            DiaryCommentBean diaryCommentBean = new DiaryCommentBean();
            diaryCommentBean.setDiaryid(IUID);
            diaryCommentBean.setThe_note(et_context.getText().toString());
            diaryCommentBean.setParent_commentid(parent_commentid);
            baseAction.addDiaryComment(diaryCommentBean);
        }
    }

    @Override
    public void addDiaryCommentSuccessful(int object) {
        // Only a result of 1 counts as success; any other value leaves the bar open and the text
        // in place.
        if (object == 1) {
            setKnowledgdetaelsBottomView(false);
            // The comment count and list are rebuilt by the new fetch, not by adding the comment
            // locally.
            getDiaryByIUID();
            ToastUtils.showShort("评论添加成功");
            // Clearing the box and restoring the default hint drops any leftover reply target text
            // before the next comment.
            et_context.setText("");
            et_context.setHint("我来说两句...");
            EventBus.getDefault().post("userDiaryDetailsSuccessful");
        }
    }

    @Override
    public void userFav(boolean favstatus, String type, String codeid_user, String user, String userimg) {
        if (CheckNetwork.checkNetwork2(mContext))
            baseAction.userfav(favstatus, type, codeid_user, user, userimg);
    }

    @Override
    public void userFavSuccessful(int object) {
        // On success the fresh fetch redraws the follow and collect states, which also flips the
        // matching flag for the next tap.
        if (object == 1) {
            getDiaryByIUID();
            EventBus.getDefault().post("userFavDetailsSuccessful");
        }
    }

    @Override
    public void zanLog(boolean dzstatus, String type, String itemid) {
        if (CheckNetwork.checkNetwork2(mContext))
            baseAction.zanLog(dzstatus, type, itemid, MySp.getRoogUserId(mContext));
    }

    @Override
    public void zanLogSuccessful(int object) {
        if (object == 1) {
            getDiaryByIUID();
            EventBus.getDefault().post("zanLogDetailsSuccessful");
        }
    }

    @Override
    public void onError(String msg, int errorCode) {

    }

    @Override
    public void onLigonError() {

    }

    private void inidData(KnowledgDetailsInfo object) {
        // Each field is written only when the response has it, so a missing value keeps the
        // previous one.
        if (object.getUserid() != null)
            userid = object.getUserid();
        if (object.getTitle() != null)
            titleTv.setText(object.getTitle());
        if (object.getThe_niceIMG() != null) {
            // A path containing "http" is used as-is; otherwise it is joined to
            // WebUrlUtil.IMG_URL, e.g. "/up/a.jpg" becomes IMG_URL + "/up/a.jpg". theImg keeps the
            // unprefixed value.
            if (object.getThe_niceIMG().contains("http"))
                GlideUtil.setImage(this, object.getThe_niceIMG(), iv_knowledge_details, R.drawable.icon_placeholder);
            else
                GlideUtil.setImage(this, WebUrlUtil.IMG_URL + object.getThe_niceIMG(), iv_knowledge_details, R.drawable.icon_placeholder);
            theImg = object.getThe_niceIMG();
        }
        if (object.getThe_man() != null) {
            name = object.getThe_man();
            tv_the_name.setText(object.getThe_man());
        }
        setFocusView(object.getFocus_flag());
        if (object.getThe_note() != null)
            the_note.setText(object.getThe_note());
        // The image adapter is rebuilt only for a non-empty list; an empty or null list leaves the
        // old images showing.
        if (object.getImgs() != null && object.getImgs().size() > 0) {
            ArrayList<String> s = new ArrayList<>();
            for (int i = 0; i < object.getImgs().size(); i++) {
                s.add(object.getImgs().get(i).getThe_img());
            }
            initImageAdapter(s);
        }
        tv_comment_num.setText("评论(" + object.getComment_num() + ")");
        tv_fav_num.setText(object.getFav_num() + "");
        // These calls also set dzFlag and collectionFlag, which the next like or collect tap
        // reads.
        setDzView(object.getDz_flag(), object.getGood_num());
        setCollectionView(object.getCollection_flag(), object.getFav_num());
        // Comments are rebuilt only when the list is non-empty, so an empty list keeps the
        // previous adapter.
        if (object.getComments() != null && object.getComments().size() > 0)
            initCommitAdapter(object.getComments());
    }

    private void initImageAdapter(ArrayList<String> s) {
        listItemImageAdapter = new ListItemImageAdapter(this, R.layout.item_list_iamge, s);
        rv_item_knowledge_list.setAdapter(listItemImageAdapter);
    }

    private void initCommitAdapter(ArrayList<KnowledgeCommentsInfo> s) {
        // A new adapter is created on every refresh and this activity is set as its reply listener
        // each time.
        commitAdapter = new KnowledgedCommitAdapter(mContext, s, false);
        commitAdapter.setReplyListener(this);
        rv_knowledge_comments.setLayoutManager(new LinearLayoutManager(mContext));
        rv_knowledge_comments.setAdapter(commitAdapter);
    }

    /**
     * Only 1 counts as followed; 0 or any other value shows the follow button and resets focusFlag
     * to 0.
     */
    private void setFocusView(int focus_flag) {
        if (focus_flag == 1) {
            focusFlag = 1;
            tv_the_attention.setText("已关注");
            tv_the_attention.setTextColor(getColor(R.color.gray_8585));
            tv_the_attention.setBackground(getResources().getDrawable(R.drawable.shape_gray_radius10));
        } else {
            focusFlag = 0;
            tv_the_attention.setText("关注");
            tv_the_attention.setTextColor(getColor(R.color.white));
            tv_the_attention.setBackground(getResources().getDrawable(R.drawable.shape_green_radius6_btn));
        }
    }

    /**
     * Same rule as setFocusView: only 1 shows the liked style, and num is shown as-is in both
     * cases.
     */
    private void setDzView(int iswz, int num) {
        if (iswz == 1) {
            dzFlag = 1;
            tv_good_num.setTextColor(getColor(R.color.red));
            ll_good.setBackground(getResources().getDrawable(R.drawable.shape_tv_red_bg));
            ig_good_num.setImageDrawable(getResources().getDrawable(R.drawable.likeit_image));
        } else {
            dzFlag = 0;
            tv_good_num.setTextColor(getColor(R.color.gray_8585));
            ll_good.setBackground(getResources().getDrawable(R.drawable.shape_tv_grey_bg));
            ig_good_num.setImageDrawable(getResources().getDrawable(R.drawable.unlikeit_image));
        }
        tv_good_num.setText(num + "");
    }

    private void setCollectionView(int iswz, int num) {
        if (iswz == 1) {
            collectionFlag = 1;
            tv_fav_num.setTextColor(getColor(R.color.red));
            ll_collection.setBackground(getResources().getDrawable(R.drawable.shape_tv_red_bg));
            ig_collection_flag.setImageDrawable(getResources().getDrawable(R.drawable.collect_stars_image));
        } else {
            collectionFlag = 0;
            tv_fav_num.setTextColor(getColor(R.color.gray_8585));
            ll_collection.setBackground(getResources().getDrawable(R.drawable.shape_tv_grey_bg));
            ig_collection_flag.setImageDrawable(getResources().getDrawable(R.drawable.uncollected_stars_image));
        }
        tv_fav_num.setText(num + "");
    }

    @Override
    public void onReply(String commentID, String commenterName) {
        if (MySp.iSLoginLive(mContext)) {
            parent_commentid = commentID;
            et_context.setHint("回复 " + commenterName + " :");
            setKnowledgdetaelsBottomView(true);
        } else {
            showDialog();
        }
    }

    @Override
    public void onGood(String commentID, String commenterName, int isGood) {
        // A comment like goes through zanLog with the comment's ID, using isGood from the adapter
        // rather than a flag kept here.
        zanLog(isGood == 0 ? true : false, "笔记评论", commentID);
    }

    //获取当前触摸位置，判断是否点击外部隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Checks only on ACTION_DOWN, then always passes the event on, so views still get the
        // touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, motionEvent)) {
                // v is non-null here, because isShouldHideKeyBord returns true only for a non-null
                // EditText.
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in the window; e.g. a box at
     * (40,1000) sized 600x120 spans x 40..640 and y 1000..1120, so a touch at (100,900) returns
     * true. The checks are strict, so a touch exactly on an edge also returns true.
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent event) {
        boolean isHideKeyBord = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    rigth = left + v.getWidth();
            //点击在EditText内部
            if (event.getX() > left && event.getX() < rigth
                    && event.getY() > top && event.getY() < bottom) {
                isHideKeyBord = false;
            } else {
                isHideKeyBord = true;
            }
        }
        return isHideKeyBord;
    }

    private void hideSoftInput(IBinder token) {
        // With a null token nothing happens, including the bar staying as it is.
        if (token != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            // Hiding the keyboard also hides the comment bar, so a tap outside the box closes
            // both.
            setKnowledgdetaelsBottomView(false);
        }
    }

    /**
     * true toggles the bar (hidden becomes shown with a slide-in, shown becomes hidden), while
     * false always hides it; so tapping the comment button twice closes the bar.
     */
    private void setKnowledgdetaelsBottomView(boolean flag) {
        if (flag) {
            if (rl_knowledgdetaels_bottom.getVisibility() == View.GONE) {
                rl_knowledgdetaels_bottom.setVisibility(View.VISIBLE);
                rl_knowledgdetaels_bottom.setAnimation(AnimationUtil.moveToViewLocation());
            } else {
                rl_knowledgdetaels_bottom.setVisibility(View.GONE);
                rl_knowledgdetaels_bottom.setAnimation(AnimationUtil.moveToViewBottom());
            }
        } else {
            rl_knowledgdetaels_bottom.setVisibility(View.GONE);
            rl_knowledgdetaels_bottom.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_knowledgedetaels_layout;
    }

    /**
     * Gets every String posted on the bus and acts only on the exact value "RefreshData", by
     * fetching the note again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceVideoStartEnd(String refreshData) {
        if (refreshData != null && !refreshData.isEmpty()) {
            if (refreshData.equals("RefreshData")) {
                getDiaryByIUID();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userFavPersionSuccessful(String userFav) {
        if (userFav != null && !userFav.isEmpty()) {
            // The strings this activity posts itself never match here, so its own success events
            // do not cause another fetch.
            if (userFav.equals("userFavPersionSuccessful")) {
                getDiaryByIUID();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null)
            baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null)
            baseAction.toUnregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must stay paired with the register in onCreate, or the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
