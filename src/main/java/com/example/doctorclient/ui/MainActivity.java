/*
 * Hosts four tab fragments in one container and keeps a single shared chat WebSocket. init
 * registers for EventBus, wires each tab to onFragmentChange, reuses any fragments restored under
 * tags tab0 to tab3, shows Position and starts a version check. loginSocket replaces the static
 * socket and tracks it in wsStatus, which the static sendMessage checks before sending. A
 * userLogout event returns to the first tab and closes the socket.
 */
package com.example.doctorclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.ui.home.HomeFragment;
import com.example.doctorclient.ui.message.MessageListFragment;
import com.example.doctorclient.ui.mine.MineFragment;
import com.example.doctorclient.ui.physicianvisits.PhysicianvisitsFragment;
import com.example.doctorclient.util.FragmentChangeListener;
import com.example.doctorclient.util.VersionUpdateUtilt;
import com.example.doctorclient.util.WsStatus;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 主页:首页、患者、问诊、我的 four tabs, and the chat socket that the version check hands over.
 */
public class MainActivity extends UserBaseActivity<BaseAction> implements FragmentChangeListener {
    /**
     * Set after a login, so the next resume checks in again and logs the socket in anew.
     */
    public static boolean isFirst = false;
    /**
     * The tab shown when the screen is (re)opened.
     */
    public static int Position = 0;
    /**
     * Static, so the socket and its status outlive this activity instance and are shared with
     * sendMessage, which has no instance; the status starts as CONNECT_FAIL until loginSocket
     * runs.
     */
    private static WebSocket webSocket;
    private static int wsStatus = WsStatus.CONNECT_FAIL;

    private final TextView[] tabs = new TextView[4];

    /**
     * Slots are filled by restored fragments or lazily by newTab; current stays -1 until the first
     * onFragmentChange.
     */
    private final Fragment[] fragments = new Fragment[4];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        int[] ids = {R.id.tv_main_home, R.id.tv_main_patient, R.id.tv_main_consult, R.id.tv_main_mine};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i] = findViewById(ids[i]);
            tabs[i].setOnClickListener(v -> onFragmentChange(index));
            // After a recreation the fragment manager may already hold tabs tagged tab0 to tab3;
            // reusing them here stops onFragmentChange from adding a second copy on top.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        // Position is static, so reopening the screen returns to the last tab chosen; current is
        // still -1 here, so this call never returns early.
        onFragmentChange(Position);
        new VersionUpdateUtilt(mContext, this, null).checkUpdate(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            new VersionUpdateUtilt(mContext, this, null).checkUpdate(this, false);
        }
    }

    @Override
    public void onFragmentChange(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With a tab already shown, only that one needs hiding. On the first call, every restored
        // fragment except the target is hidden, since after a recreation several may be visible at
        // once.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setTextColor(ContextCompat.getColor(this, R.color.text_9FA0A0));
        } else {
            for (Fragment restored : fragments) {
                if (restored != null && restored != fragments[index]) {
                    transaction.hide(restored);
                }
            }
        }
        // A missing fragment is created and added under the tag "tab" + index, so init can find it
        // again after a recreation.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        tabs[index].setTextColor(ContextCompat.getColor(this, R.color.color_20B4BC));
        current = index;
        Position = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new MessageListFragment();
            case 2:
                return new PhysicianvisitsFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen answers 1315 (patients) or 1316 (consultations) to this activity.
        if (resultCode == 1315) {
            onFragmentChange(1);
        } else if (resultCode == 1316) {
            onFragmentChange(2);
        }
    }

    public void changeStatusBar(boolean darkFont, int colorRes) {
        mImmersionBar.statusBarDarkFont(darkFont).statusBarColor(colorRes).init();
    }

    /**
     * Opens the chat socket at the address the version check gave.
     */
    public void loginSocket(String url) {
        // Any earlier socket is closed with the normal code 1000 first, so only one connection
        // stays live. Its later callbacks fail the socket == webSocket checks and leave the status
        // alone.
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        // CONNECTING keeps sendMessage from sending until onOpen sets CONNECT_SUCCESS.
        wsStatus = WsStatus.CONNECTING;
        webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                wsStatus = WsStatus.CONNECT_SUCCESS;
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                L.e("xx", "socket 收到消息 " + text);
                // OkHttp runs this on its own background thread. Subscribers receive only the
                // string NewMessage, not the text, so they must fetch the content themselves.
                EventBus.getDefault().post("NewMessage");
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
                if (socket == webSocket) {
                    wsStatus = WsStatus.CONNECT_FAIL;
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                // An earlier socket closed after a new login leaves the new one's status alone.
                if (socket == webSocket) {
                    wsStatus = WsStatus.CONNECT_FAIL;
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (socket == webSocket) {
                    wsStatus = WsStatus.CONNECT_FAIL;
                }
            }
        });
    }

    /**
     * Tells the chat channel about a message the server has just stored, so that its receiver
     * sees it at once.
     */
    public static void sendMessage(String type, SendMessageDto dto, Activity activity) {
        // Drops the message, logging only, when no socket exists or it is still connecting or has
        // failed; nothing is queued for later.
        if (webSocket == null || wsStatus != WsStatus.CONNECT_SUCCESS) {
            L.e("xx", "socket 未连接, 消息未推送 " + type);
            return;
        }
        JSONObject message = new JSONObject();
        // The frame has exactly two keys: type "text" with iuid "42", for example, sends a JSON
        // object holding those two values. dto.getData() must be non-null here.
        message.put("type", type);
        message.put("iuid", dto.getData().getIuid());
        webSocket.send(message.toJSONString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogout(String event) {
        // Other string events, including the NewMessage posts from this class, also arrive here
        // and are ignored.
        if ("userLogout".equals(event)) {
            onFragmentChange(0);
            if (webSocket != null) {
                webSocket.close(1000, null);
                // Clearing the field stops sendMessage at its null check, even though wsStatus is
                // not reset here.
                webSocket = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
