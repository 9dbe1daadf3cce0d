/*
 * Binds MessageDetailActivity's chat screen: toolbar and titles, the message list and its refresh
 * layout, the text field with send and add buttons, the add panel, the audio recorder button, the
 * input switch button and a view pager with its group. Seven views send clicks through debouncing
 * listeners to the activity's OnClick, and two of them, the title name area and the end-session
 * view, are bound for clicks only with no field. Each clickable view is kept here so unbind can
 * detach its listener after nulling the activity's fields.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

import com.example.doctorclient.util.recoder.view.AudioRecorderButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here marks the binding as
     * released.
     */
    private MessageDetailActivity target;

    /**
     * Clickable views kept only so unbind can clear their listeners; nothing else in this class
     * reads them.
     */
    private View messageTitleRightView;
    private View editDirectView;
    private View sendView;
    private View addView;
    private View switchingView;
    private View titleNameView;
    private View endSessionView;


    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws at once with the
     * field named in the message, so the layout must keep all these ids.
     */
    public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
        this.target = target;
        View view;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        // Bound as a field only; unlike message_title_right just below, it gets no click listener
        // here.
        target.f_title_right = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.f_title_right, "field 'f_title_right'", TextView.class);
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.message_title_right, "field 'message_title_right' and method 'OnClick'");
        target.message_title_right = Utils.castView(view, com.example.doctorclient.R.id.message_title_right, "field 'message_title_right'", TextView.class);
        messageTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
        target.tv_end_message = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_end_message, "field 'tv_end_message'", TextView.class);
        target.message_start = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.message_start, "field 'message_start'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The text field also gets a click listener, so tapping into it reaches OnClick too, where
        // the activity can tell it apart by view id.
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.edit_direct, "field 'editText' and method 'OnClick'");
        target.editText = Utils.castView(view, com.example.doctorclient.R.id.edit_direct, "field 'editText'", EditText.class);
        editDirectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_send, "field 'sendTv' and method 'OnClick'");
        target.sendTv = Utils.castView(view, com.example.doctorclient.R.id.tv_send, "field 'sendTv'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_add, "field 'addTv' and method 'OnClick'");
        target.addTv = Utils.castView(view, com.example.doctorclient.R.id.tv_add, "field 'addTv'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
        target.addLl = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.ll_add, "field 'addLl'", LinearLayout.class);
        target.send_ll = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.send_ll, "field 'send_ll'", LinearLayout.class);
        target.bt_audiorecorder = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.bt_audiorecorder, "field 'bt_audiorecorder'", AudioRecorderButton.class);
        // The switch button and the recorder button above are both bound, so the activity can
        // change which input is shown; only the switch button forwards clicks.
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.bt_switchingig, "field 'bt_switchingig' and method 'OnClick'");
        target.bt_switchingig = Utils.castView(view, com.example.doctorclient.R.id.bt_switchingig, "field 'bt_switchingig'", Button.class);
        switchingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
        target.message_viewpage = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.message_viewpage, "field 'message_viewpage'", ViewPager.class);
        target.viewGroup = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.viewGroup, "field 'viewGroup'", ViewGroup.class);
        // Bound for its click only; the activity keeps no field for this view, so the reference
        // saved here is the only handle unbind has to it.
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.ll_title_name, "method 'OnClick'");
        titleNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
        // End-session is also click-only and is a different view from tv_end_message, which is
        // bound as a plain field.
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_end_session, "method 'OnClick'");
        endSessionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // Throws on a second call, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTv = null;
        target.f_title_right = null;
        target.message_title_right = null;
        target.tv_end_message = null;
        target.message_start = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.editText = null;
        target.sendTv = null;
        target.addTv = null;
        target.addLl = null;
        target.send_ll = null;
        target.bt_audiorecorder = null;
        target.bt_switchingig = null;
        target.message_viewpage = null;
        target.viewGroup = null;

        // Listeners are cleared in the order they were set; each saved view is then nulled so this
        // binding holds no more views.
        messageTitleRightView.setOnClickListener(null);
        messageTitleRightView = null;
        editDirectView.setOnClickListener(null);
        editDirectView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        addView.setOnClickListener(null);
        addView = null;
        switchingView.setOnClickListener(null);
        switchingView = null;
        titleNameView.setOnClickListener(null);
        titleNameView = null;
        endSessionView.setOnClickListener(null);
        endSessionView = null;
    }
}
