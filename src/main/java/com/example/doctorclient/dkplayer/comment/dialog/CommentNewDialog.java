/*
 * Inflates a comment sheet into a second Dialog pinned to the bottom of the screen, wires its
 * keyboard, load-more and send handlers, and hands loading and posting to a CallBack set by the
 * owner. The owner pushes pages in through refreshData and single new posts through
 * addCommentRefresh, and calls finishRefresh after a load. mParentCommentId is set by onReply from
 * the adapter, cleared when the keyboard hides, and passed to replyComment on send. setCallBack
 * must be called before a send or a dismiss, because both call callBack without a null check.
 */
package com.example.doctorclient.dkplayer.comment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.dkplayer.adapter.CommitAdapter;
import com.example.doctorclient.dkplayer.comment.SoftKeyBoardListener;
import com.example.doctorclient.dkplayer.comment.SoftKeyHideShow;
import com.example.doctorclient.dkplayer.comment.bean.CommentInfo;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.data.MySp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment sheet built on an inner Dialog; show() shows that inner dialog, and dismiss(), which
 * hideCommit() calls, clears the list, notifies the callback and closes it.
 */
public class CommentNewDialog extends Dialog implements CommitAdapter.ReplyListener {
    /**
     * The window that receives the inflated layout and is shown by show(); the superclass dialog
     * gets no content view in this class.
     */
    private Dialog dialog;
    View commit;
    TextView all_comment;
    TextView tv_shape;
    TextView tv_shape2;
    RelativeLayout rl_bottom;
    LinearLayout ll_cancel;
    RecyclerView recyclerViewCommit;
    private SoftKeyBoardListener softKeyBoardListener;
    TextView tv_context;
    TextView tv_send;
    EditText et_context;
    SmartRefreshLayout commentRefresh;
    /**
     * Rows handed to commitAdapter; each method below that changes this list then calls
     * notifyDataSetChanged.
     */
    List<CommentInfo> dataList = new ArrayList<>();
    private CommitAdapter commitAdapter;
    private int mPage = 1;
    /**
     * Parent id sent with the next post; onReply sets it and keyBoardHide resets it to empty.
     */
    private String mParentCommentId = "";
    Context mContext;
    Activity mActivity;

    public CommentNewDialog(Context context, Activity activity) {
        super(context);
        mContext = context;
        mActivity = activity;
        // Everything is built here, so views, adapter and listeners exist before show, refreshData
        // or addCommentRefresh is called.
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_comment, null);
        recyclerViewCommit = view.findViewById(R.id.recyclerViewCommit);
        commentRefresh = view.findViewById(R.id.srl_comment_refresh);
        tv_context = view.findViewById(R.id.tv_context);
        tv_send = view.findViewById(R.id.tv_send);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        commit = view.findViewById(R.id.commit);
        tv_shape = view.findViewById(R.id.tv_shape);
        tv_shape2 = view.findViewById(R.id.tv_shape2);
        ll_cancel = view.findViewById(R.id.ll_cancel);
        et_context = view.findViewById(R.id.et_context);
        all_comment = view.findViewById(R.id.all_comment);
        dialog = new Dialog(mActivity, R.style.CommentDialog);
        //设置它的ContentView
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom-anchored with zero offsets; on a 1080x2400 screen the sheet is 1080 wide and 2400
        // * 3 / 4 = 1800 tall, the multiply done before the integer divide.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // 设置对话框大小
        wl.width = ScreenUtils.getScreenWidth();
        wl.height = ScreenUtils.getScreenHeight() * 3 / 4;
        window.setAttributes(wl);
        setSoftKeyBoardListener();
        showCommitDialog();
    }

    /**
     * The bottom input bar and tv_shape2 are visible only while the keyboard is up, and the edit
     * field is focusable only then.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(mActivity);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rl_bottom.setVisibility(View.VISIBLE);
                tv_shape2.setVisibility(View.VISIBLE);
                et_context.setFocusable(true);
                et_context.setFocusableInTouchMode(true);
                et_context.setCursorVisible(true);
                et_context.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                rl_bottom.setVisibility(View.GONE);
                tv_shape2.setVisibility(View.GONE);
                et_context.setFocusable(false);
                et_context.setFocusableInTouchMode(false);
                et_context.setCursorVisible(false);
                // A reply target chosen through onReply lasts only until the keyboard closes; a
                // later send passes an empty parent id.
                mParentCommentId = "";
            }
        });
        et_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
        et_context.setOnTouchListener(new View.OnTouchListener() {
            // Counts touch events for this listener; on every second event, such as the down and
            // up of one tap, focus is re-enabled and the count resets. Returning false lets the
            // click listener still run.
            int flag = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flag++;
                if (flag == 2) {
                    flag = 0;
                    et_context.setFocusable(true);
                    et_context.setFocusableInTouchMode(true);
                    et_context.setCursorVisible(true);
                }
                return false;
            }
        });
    }



    public void showCommitDialog() {
        commitAdapter = new CommitAdapter(mContext, dataList, false);
        commitAdapter.setReplyListener(this);
        recyclerViewCommit.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewCommit.setAdapter(commitAdapter);
        // The null check applies only here; the owner is expected to answer with refreshData and
        // then finishRefresh.
        commentRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (callBack != null) {
                callBack.refreshComment();
            }
        });
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.actionsheet_dialog_in);
        commit.startAnimation(animation);
        commit.setVisibility(View.VISIBLE);
        tv_shape.setVisibility(View.VISIBLE);
        ll_cancel.setOnClickListener(view -> {
            hideCommit();
            // Only ll_cancel also hides tv_shape; tapping tv_shape itself just dismisses.
            tv_shape.setVisibility(View.GONE);
        });
        tv_shape.setOnClickListener(view -> hideCommit());
        tv_context.setOnClickListener(view -> {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        });
        tv_shape2.setOnClickListener(view -> SoftKeyHideShow.HideShowSoftKey(mContext));
        tv_send.setOnClickListener(view -> {
            // When logged in, the trimmed text is read, the field cleared, and the text passed to
            // replyComment with the current parent id; otherwise a dialog offers LoginActivity and
            // the typed text stays.
            if (MySp.iSLoginLive(mContext)){
                String text = et_context.getText().toString().trim();
                et_context.setText("");
                callBack.replyComment(mParentCommentId, text);
                SoftKeyHideShow.HideShowSoftKey(mContext);
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("您还没登录");
                builder.setPositiveButton("去登录", (dialog, which) -> {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                });
                builder.setNegativeButton("取消", (dialog, which) -> {

                });
                builder.show();
            }

        });
    }

    /**
     * numbers is shown as given, independent of data's size; 12 gives "全部评论(12)". A true
     * isgetComment replaces the list, a false one appends to it.
     */
    public void refreshData(List<CommentInfo> data, int numbers, boolean isgetComment) {
        all_comment.setText(String.format("全部评论(%d)", numbers));
        if (isgetComment){
            dataList.clear();
        }
        dataList.addAll(data);
        commitAdapter.notifyDataSetChanged();
    }

    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void hideCommit() {
        dismiss();
    }


    public interface CallBack {
        void dialogShow();

        void dialogHide();

        void refreshComment();

        void replyComment(String parentCommentId, String content);
    }

    public void show() {
        dialog.show();
    }

    /**
     * The list is cleared first so a reopened sheet starts empty, then the owner is told and both
     * the inner and outer dialogs are closed.
     */
    @Override
    public void dismiss() {
        dataList.clear();
        callBack.dialogHide();
        dialog.dismiss();
        super.dismiss();
    }

    /**
     * Ends the load-more indicator as successful; the guard makes it a no-op if the refresh view
     * was not found.
     */
    public void finishRefresh() {
        if (commentRefresh!=null){
            commentRefresh.finishLoadMore(true);
        }
    }

    /**
     * A parent id of "-1" puts the comment at the top of the list. Any other id is matched only
     * against top-level rows, and the comment goes first in that row's child list. If no row
     * matches, nothing changes and no redraw happens.
     */
    public void addCommentRefresh(CommentInfo commentInfo) {
        if (!commentInfo.getParent_commentid().equals("-1")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId().equals(commentInfo.getParent_commentid())) {
                    dataList.get(i).getChild().add(0, commentInfo);
                    commitAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            dataList.add(0, commentInfo);
            commitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReply(String parentCommentId) {
        // The click runs et_context's listener, which toggles the keyboard; keyBoardShow leaves
        // the id set here alone.
        et_context.performClick();
        mParentCommentId = parentCommentId;
    }
}
