/*
 * Wraps a plain Dialog for bulk messages. builder inflates the layout, wires cancel and send and
 * creates the window; setList supplies the recipients, and show writes the count and names before
 * showing. builder must run before show, because show uses the views and the dialog it creates.
 * Send refuses blank text with a toast; otherwise it passes the current list and the trimmed note
 * to the listener, then closes.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MassTextingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发弹窗：列出收信患者，填写群发内容，发送时交出患者和内容
 */
public class MassTextDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tv_users;
    private EditText et_note;
    /**
     * Starts empty, so show works without setList and displays 发送给0位患者：.
     */
    private List<MassTextingInfo> list = new ArrayList<>();
    private OnClickListener onClickListener;

    public MassTextDialog(Context context) {
        this.context = context;
    }

    public MassTextDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_masstext_layout, null);
        tv_users = view.findViewById(R.id.tv_masstext_users);
        et_note = view.findViewById(R.id.et_masstext_note);
        // The lambdas read dialog at click time, after it has been assigned below.
        view.findViewById(R.id.tv_masstext_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_masstext_send).setOnClickListener(v -> {
            String note = et_note.getText().toString().trim();
            if (note.isEmpty()) {
                Toast.makeText(context, "请输入群发内容", Toast.LENGTH_SHORT).show();
                return;
            }
            if (onClickListener != null) {
                onClickListener.onSend(list, note);
            }
            dialog.dismiss();
        });
        dialog = new Dialog(context, R.style.MY_AlertDialog);
        // Width is four fifths of the screen, e.g. 1080px becomes 864px; the height fits the
        // content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * 收信的患者；弹窗显示时列出他们的名字
     */
    public MassTextDialog setList(List<MassTextingInfo> list) {
        // The caller's list object itself is kept, so later changes to it appear in the next show
        // and in what onSend receives.
        this.list = list;
        return this;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show() {
        StringBuilder names = new StringBuilder();
        for (MassTextingInfo info : list) {
            // Names are joined with 、 and no separator comes before the first, e.g. A、B、C.
            names.append(names.length() > 0 ? "、" : "").append(info.getName());
        }
        tv_users.setText("发送给" + list.size() + "位患者：" + names);
        dialog.show();
    }

    public interface OnClickListener {
        void onSend(List<MassTextingInfo> list, String remark);
    }
}
