/*
 * Runs a chat with one patient inside a consultation session. init() reads the session and user
 * ids from the intent, wires the message list, pull-down paging, voice recorder and tool panel,
 * then loads page 1. All network work goes through MessageDetailAction, which answers through the
 * MessageDetailView callbacks below. getChatListSuccessful both fills the list and updates
 * consultation state (askId, touserId, patientid, status, follow flag) that the tool screens later
 * read. Sending, uploading, ending the consultation, returning from a tool, the "refreshChat"
 * broadcast and the "NewMessage" event all end in loadLatest(). The page counter is shared by
 * loading and error handling, and it is stepped back when an older page comes back empty or fails.
 */
package com.example.doctorclient.ui.message;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.MessageDetailAction;
import com.example.doctorclient.adapter.MessageDetailAdapter;
import com.example.doctorclient.adapter.PrescriptionDialogAdapter;
import com.example.doctorclient.event.CommonLanguageListDto;
import com.example.doctorclient.event.MessageDetailListDto;
import com.example.doctorclient.event.MessageInfoPostData;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.impl.MessageDetailView;
import com.example.doctorclient.ui.mine.CecommendProductActivity;
import com.example.doctorclient.ui.mine.MyDoctorTeamSearchActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectNewPrescriptionDetailsActivity;
import com.example.doctorclient.ui.physicianvisits.NewOnlineActivity;
import com.example.doctorclient.util.KtUtils;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.CommonLanguagePopup;
import com.example.doctorclient.util.dialog.LogoutDialog;
import com.example.doctorclient.util.impl.OnMessagePageChangeListener;
import com.example.doctorclient.util.recoder.view.AudioRecorderButton;
import com.lgh.huanglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 与患者聊天：文字、语音、图片，下方面板里开诊断、处方、拍照处方、视频会议、推荐商品、位置、邀请医生；
 * 问诊进行中可以结束问诊，标题栏可关注患者。下拉加载更早的消息。
 */
@Route(path = "/app/MessageDetailActivity")
public class MessageDetailActivity extends UserBaseActivity<MessageDetailAction> implements MessageDetailView {
    private static final int REQUEST_IMAGE = 1001;
    /**
     * Shared by every tool screen started from the panel or the prescription dialog. Any result
     * except a cancel closes the panel and reloads the chat.
     */
    private static final int REQUEST_TOOL = 1002;
    /**
     * onActivityResult treats results with this code as a picked location and turns them into a
     * location message.
     */
    private static final int REQUEST_LOCATION = 100;

    Toolbar toolbar;
    TextView titleTv;
    TextView f_title_right;
    TextView message_title_right;
    TextView tv_end_message;
    ImageView message_start;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText editText;
    TextView sendTv;
    TextView addTv;
    LinearLayout addLl;
    LinearLayout send_ll;
    AudioRecorderButton bt_audiorecorder;
    Button bt_switchingig;
    ViewPager message_viewpage;
    ViewGroup viewGroup;

    private String sessionId;
    private String touserId;
    private String touserName;
    private String askId;
    private String patientid;
    /**
     * Stays -1 until the first chat list reply supplies the consultation status. The status text
     * maps 0 to waiting, 1 to in progress and 2 to ended.
     */
    private int askFlag = -1;
    /**
     * Page 1 holds the newest messages. Each pull-down increments this value to fetch older ones.
     */
    private int page = 1;
    private MessageDetailAdapter adapter;
    /**
     * Refilled from each chat list reply that carries drug types. The prescription dialog's
     * adapter receives this same list instance.
     */
    private ArrayList<MessageDetailListDto.DataBean.DrugType> drugTypes = new ArrayList<>();
    private CommonLanguagePopup commonLanguagePopup;
    /**
     * At most one player is held: playVoice releases the previous one, and onDestroy releases the
     * last.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Reloads the newest page whenever the app-internal "refreshChat" broadcast arrives.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadLatest();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected MessageDetailAction initAction() {
        return new MessageDetailAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("MessageDetailActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("session_id");
        touserId = intent.getStringExtra("touserId");
        touserName = intent.getStringExtra("touserName");
        askId = intent.getStringExtra("askId");
        patientid = intent.getStringExtra("patientid");
        // The title starts from the intent name. setAsk fills it from the server only when no name
        // was passed.
        titleTv.setText(touserName == null ? "" : touserName);

        // The adapter gets the stored token, which it can compare against message senders when it
        // lays out the rows.
        adapter = new MessageDetailAdapter(mContext, MySp.getToken(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(this::onMessageClick);
        // Load-more at the bottom is off. Older history comes only from pull-down refresh, which
        // asks for the next page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            page++;
            baseAction.getChatList(sessionId, page);
        });
        // The recorder reports seconds as a float. That value is truncated to whole seconds and
        // sent as the duration string with the uploaded voice file.
        bt_audiorecorder.setAudioFinishRecorderListener((seconds, filePath) ->
                baseAction.uploadFile(new File(filePath), MessageDetailAdapter.VOICE, String.valueOf((int) seconds)));
        initExtraPanel();
        // The receiver is registered as not exported, so only broadcasts from this app reach it.
        // onDestroy unregisters it, and the EventBus registration below is undone there too.
        ContextCompat.registerReceiver(this, refreshReceiver, new IntentFilter("refreshChat"), ContextCompat.RECEIVER_NOT_EXPORTED);
        EventBus.getDefault().register(this);
        loadLatest();
    }

    /**
     * 下方面板：每页 8 个入口，翻页有指示点
     */
    private void initExtraPanel() {
        // There are nine entries, with 8 per page and 4 per row. i=0 opens page 1 and row 1, i=4
        // opens row 2, and i=8 opens page 2 and its only row, so page 2 holds just "邀请医生". page
        // and row are always set before use, because i starts at 0, which is divisible by both 8
        // and 4.
        String[] names = {"图片", "常用语", "诊断", "处方", "拍照处方", "视频会议", "推荐商品", "位置", "邀请医生"};
        ArrayList<View> pages = new ArrayList<>();
        LinearLayout page = null;
        LinearLayout row = null;
        for (int i = 0; i < names.length; i++) {
            if (i % 8 == 0) {
                page = new LinearLayout(mContext);
                page.setOrientation(LinearLayout.VERTICAL);
                pages.add(page);
            }
            if (i % 4 == 0) {
                row = new LinearLayout(mContext);
                row.setWeightSum(4);
                page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_message_extra_layout, row, false);
            ((TextView) item.findViewById(R.id.tv_extra_name)).setText(names[i]);
            String name = names[i];
            // The name is copied into a local variable so each click handler keeps its own label,
            // which onExtraClick matches against the same strings.
            item.setOnClickListener(v -> onExtraClick(name));
            row.addView(item);
        }
        OnMessagePageChangeListener listener = new OnMessagePageChangeListener();
        // The listener gets the page list and the dot container, so it can draw one indicator per
        // page and move the highlight as the pager turns.
        listener.initPointer(pages, mContext, viewGroup);
        message_viewpage.addOnPageChangeListener(listener);
        message_viewpage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Pages are built once and reused. destroyItem removes them from the container, so the
            // same view can be added again when the user swipes back.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void onExtraClick(String name) {
        // Only the branches that set intent open a tool screen at the end. Images, common phrases,
        // prescriptions and location start their own flows.
        Intent intent = null;
        switch (name) {
            case "图片":
                // The chosen image comes back under REQUEST_IMAGE. It is then copied to the cache
                // and uploaded.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
                break;
            case "常用语":
                baseAction.commonLanguage();
                break;
            case "诊断":
                intent = new Intent(mContext, NewOnlineActivity.class);
                intent.putExtra("askId", askId);
                // The diagnosis screen receives askId under both "askId" and "iuid".
                intent.putExtra("iuid", askId);
                intent.putExtra("sessionId", sessionId);
                break;
            case "处方":
                showPrescriptionDialog();
                break;
            case "拍照处方":
                intent = new Intent(mContext, PhotographPrescriptionActivity.class);
                intent.putExtra("askId", askId);
                intent.putExtra("session_id", sessionId);
                break;
            case "视频会议":
                intent = new Intent(mContext, SelectVideoConsultationActivity.class);
                intent.putExtra("session_id", sessionId);
                intent.putExtra("touserid", touserId);
                break;
            case "推荐商品":
                intent = new Intent(mContext, CecommendProductActivity.class);
                intent.putExtra("session_id", sessionId);
                intent.putExtra("touserid", touserId);
                break;
            case "位置":
                // The location flow starts here. Its result is read under REQUEST_LOCATION in
                // onActivityResult.
                new KtUtils().locationAddress(this);
                break;
            case "邀请医生":
                intent = new Intent(mContext, MyDoctorTeamSearchActivity.class);
                intent.putExtra("isChat", true);
                intent.putExtra("session_id", sessionId);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, REQUEST_TOOL);
        }
    }

    /**
     * 处方类型（西药、中药饮片……），选中后去开处方
     */
    private void showPrescriptionDialog() {
        // The dialog lists the drug types from the latest chat reply in a three-column grid. If no
        // reply has arrived yet, the list is empty.
        Dialog dialog = new Dialog(mContext, R.style.MY_AlertDialog);
        RecyclerView list = new RecyclerView(mContext);
        list.setBackgroundResource(R.color.white);
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        PrescriptionDialogAdapter dialogAdapter = new PrescriptionDialogAdapter(mContext, drugTypes);
        // The chosen type's id is passed on as drug_flag, along with the consultation, session and
        // patient ids from the latest setAsk.
        dialogAdapter.setOnClickListener((id, position) -> {
            dialog.dismiss();
            Intent intent = new Intent(mContext, SelectNewPrescriptionDetailsActivity.class);
            intent.putExtra("iuid", askId);
            intent.putExtra("session_id", sessionId);
            intent.putExtra("drug_flag", id);
            intent.putExtra("isMessge", true);
            intent.putExtra("patientid", patientid);
            intent.putExtra("touserId", touserId);
            intent.putExtra("touserName", touserName);
            startActivityForResult(intent, REQUEST_TOOL);
        });
        list.setAdapter(dialogAdapter);
        dialog.setContentView(list);
        dialog.show();
    }

    private void onMessageClick(MessageDetailListDto.DataBean.ListBean model) {
        // Messages without extended data are ignored. For the rest, image messages open the
        // full-screen viewer, voice messages play, and other types do nothing.
        if (model.getExtendObj() == null) {
            return;
        }
        if (model.getThe_class() == MessageDetailAdapter.IMAGE) {
            Intent intent = new Intent(mContext, ImageDetailActivity.class);
            intent.putExtra("url", Utilt.getImageUrl(model.getExtendObj().getImg()));
            startActivity(intent);
        } else if (model.getThe_class() == MessageDetailAdapter.VOICE) {
            playVoice(Utilt.getImageUrl(model.getExtendObj().getVoice()));
        }
    }

    private void playVoice(String url) {
        try {
            if (mediaPlayer != null) {
                // The previous player is released before a new one is made, so a second tap stops
                // the first clip instead of overlapping it.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            // Playback starts only when asynchronous preparation of the remote file has finished.
            // Errors thrown while setting up end in the failure toast.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            showToast("语音播放失败");
        }
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.message_title_right:
                baseAction.stars(sessionId);
                break;
            case R.id.edit_direct:
                addLl.setVisibility(View.GONE);
                break;
            case R.id.tv_send:
                sendText();
                break;
            case R.id.tv_add:
                hideInput();
                addLl.setVisibility(addLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.bt_switchingig:
                // voice is true when the recorder is hidden, so each press swaps between the
                // recorder and the text field with its send button.
                boolean voice = bt_audiorecorder.getVisibility() != View.VISIBLE;
                bt_audiorecorder.setVisibility(voice ? View.VISIBLE : View.GONE);
                editText.setVisibility(voice ? View.GONE : View.VISIBLE);
                sendTv.setVisibility(voice ? View.GONE : View.VISIBLE);
                bt_switchingig.setText(voice ? "键盘" : "语音");
                break;
            case R.id.ll_title_name:
                Intent intent = new Intent(mContext, InquiryDetailsActivity.class);
                intent.putExtra("iuid", askId);
                intent.putExtra("session_id", sessionId);
                intent.putExtra("askFlag", askFlag);
                startActivity(intent);
                break;
            case R.id.tv_end_session:
                LogoutDialog dialog = new LogoutDialog(mContext, R.style.MY_AlertDialog);
                dialog.setOnClickListener(new LogoutDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        // The consultation is ended only after the user confirms. Cancel leaves it
                        // unchanged.
                        baseAction.endAsk(sessionId);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                dialog.show();
                dialog.setTitle("确定结束本次问诊吗？");
                break;
            default:
                break;
        }
    }

    private void sendText() {
        // The text is trimmed, so a message of only spaces counts as empty and is not sent.
        String note = editText.getText().toString().trim();
        if (note.isEmpty()) {
            showToast("请输入消息内容");
            return;
        }
        MessageInfoPostData data = new MessageInfoPostData();
        data.setThe_class(MessageDetailAdapter.TEXT);
        data.setSession_id(sessionId);
        data.setTarget_id(touserId);
        data.setChat_note(note);
        baseAction.sendMessage(JSON.toJSONString(data));
    }

    private void loadLatest() {
        // Resetting to page 1 makes the reply replace the whole list instead of being added above
        // it.
        page = 1;
        baseAction.getChatList(sessionId, page);
    }

    @Override
    public void getChatListSuccessful(MessageDetailListDto dto) {
        refreshLayout.finishRefresh();
        MessageDetailListDto.DataBean data = dto.getData();
        // A missing list is treated as empty. On page 1 that clears the adapter, and on later
        // pages it triggers the no-more-messages branch.
        ArrayList<MessageDetailListDto.DataBean.ListBean> list = data.getList() == null ? new ArrayList<>() : data.getList();
        if (data.getDrug_type() != null) {
            drugTypes.clear();
            drugTypes.addAll(data.getDrug_type());
        }
        if (data.getAsk() != null) {
            setAsk(data.getAsk());
        }
        // Page 1 replaces the list and scrolls to the last row, where the newest message sits. An
        // empty older page steps the counter back, so being at page 3 with nothing returned leaves
        // page 2 and the next pull asks for 3 again. Other pages are inserted at index 0, above
        // the current rows.
        if (page == 1) {
            adapter.refresh(list);
            recyclerView.scrollToPosition(Math.max(0, list.size() - 1));
        } else if (list.isEmpty()) {
            page--;
            showToast("没有更早的消息了");
        } else {
            adapter.mList.addAll(0, list);
            adapter.notifyDataSetChanged();
        }
    }

    private void setAsk(MessageDetailListDto.DataBean.AskBean ask) {
        askFlag = ask.getAsk_flag();
        // The intent's askId is kept unless the reply carries a non-empty one.
        if (ask.getAskid() != null && !ask.getAskid().isEmpty()) {
            askId = ask.getAskid();
        }
        touserId = ask.getTouserid();
        patientid = ask.getPatientid();
        if (touserName == null || touserName.isEmpty()) {
            touserName = ask.getTo_user_name();
            titleTv.setText(touserName);
        }
        tv_end_message.setText(askFlag == 0 ? "待接诊" : askFlag == 1 ? "问诊中" : askFlag == 2 ? "问诊已结束" : "");
        // The end button shows only while the consultation is in progress (1). Once it has ended
        // (2), the input bar is hidden and the tool panel is closed as well.
        findViewById(R.id.tv_end_session).setVisibility(askFlag == 1 ? View.VISIBLE : View.GONE);
        send_ll.setVisibility(askFlag == 2 ? View.GONE : View.VISIBLE);
        if (askFlag == 2) {
            addLl.setVisibility(View.GONE);
        }
        setStars(ask.getStars_flag());
    }

    private void setStars(int starsFlag) {
        message_title_right.setText(starsFlag == 1 ? "已关注" : "关注");
        message_start.setVisibility(starsFlag == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendMessageSuccessful(SendMessageDto dto) {
        if (dto.getData() != null) {
            // The sent message is passed to MainActivity only when the reply includes data. The
            // input is cleared either way.
            MainActivity.sendMessage("chat", dto, this);
        }
        editText.setText("");
        // Tells the message list screen to refresh, then reloads this chat so the new message
        // appears from the server.
        sendBroadcast(new Intent("refreshMessageList"));
        loadLatest();
    }

    @Override
    public void uploadFileSuccessful(String path, int theClass, String time) {
        MessageInfoPostData data = new MessageInfoPostData();
        data.setThe_class(theClass);
        data.setSession_id(sessionId);
        data.setTarget_id(touserId);
        data.setContent(path);
        // The voice duration travels in the title field. Image uploads pass an empty string here.
        data.setTitle(time);
        baseAction.sendMessage(JSON.toJSONString(data));
    }

    @Override
    public void endAskSuccessful(String msg) {
        showToast(msg);
        sendBroadcast(new Intent("refreshMessageList"));
        loadLatest();
    }

    @Override
    public void starsSuccessful(int starsFlag, String msg) {
        showToast(msg);
        setStars(starsFlag);
        sendBroadcast(new Intent("refreshMessageList"));
    }

    @Override
    public void commonLanguageSuccessful(CommonLanguageListDto dto) {
        if (dto.getData() == null || dto.getData().isEmpty()) {
            showToast("暂无常用语");
            return;
        }
        // The popup is created once and reused. Picking a phrase puts it in the input with the
        // cursor at the end, but does not send it.
        if (commonLanguagePopup == null) {
            commonLanguagePopup = new CommonLanguagePopup(this);
            commonLanguagePopup.setListener(content -> {
                editText.setText(content);
                editText.setSelection(content.length());
                commonLanguagePopup.dismiss();
            });
        }
        commonLanguagePopup.setData(dto.getData());
        commonLanguagePopup.showAsDropDown(send_ll);
    }

    @Override
    public void onError(String msg, int code) {
        // Only a failed pull-down for an older page steps the counter back, so a retry asks for
        // the same page again. Page 1 requests leave it unchanged.
        if (refreshLayout.getState() == RefreshState.Refreshing && page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        showToast(msg == null || msg.isEmpty() ? "请求失败" : msg);
    }

    @Override
    public void onLigonError() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                baseAction.uploadFile(file, MessageDetailAdapter.IMAGE, "");
            }
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            baseAction.sendMessage(new KtUtils().setAddressData(sessionId, data));
        } else if (requestCode == REQUEST_TOOL && resultCode != RESULT_CANCELED) {
            addLl.setVisibility(View.GONE);
            loadLatest();
        }
    }

    private File copyToCache(Uri uri) {
        // The file name is made unique by a timestamp and always ends in .jpg, whatever type was
        // picked.
        File file = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // The loop copies 8 KB at a time until read reports no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            showToast("读取图片失败");
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(String event) {
        // Events are delivered on the main thread. Only the exact string "NewMessage" triggers a
        // reload, and other string events are ignored.
        if ("NewMessage".equals(event)) {
            loadLatest();
        }
    }

    @Override
    protected void onDestroy() {
        // This undoes the receiver and EventBus registrations made in init and frees the last
        // voice player before the base class cleans up.
        unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
