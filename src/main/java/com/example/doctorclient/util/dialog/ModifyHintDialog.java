/*
 * Edit dialog with live suggestions. Each non-empty change to the input is reported through
 * InputtingText; the caller answers with setStringArrayList, and the list under the field shows
 * those hints until one is picked or the text is cleared. Picking a hint fills the field while
 * fillingHint mutes the text watcher, so a pick does not start a new lookup. Confirm passes the
 * trimmed text without closing, cancel closes, and dismiss hides the keyboard first.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.doctorclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带联想列表的输入框：输入时回调 InputtingText，调用方用 setStringArrayList 给出候选，点候选填入输入框
 */
public class ModifyHintDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final String title;
    private final String content;
    /**
     * This list backs the adapter directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<String> hints = new ArrayList<>();
    private EditText et_content;
    private ListView lv_hint;
    private ArrayAdapter<String> adapter;
    private OnClickListener onClickListener;
    private boolean fillingHint;

    public ModifyHintDialog(Context context, int theme, String title, String content) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_hint_dialog);
        TextView tv_title = findViewById(R.id.tv_title);
        et_content = findViewById(R.id.et_content);
        lv_hint = findViewById(R.id.lv_modify_hint);
        LogoutDialog.roundBackground((View) tv_title.getParent());
        if (title != null) {
            tv_title.setText(title);
        }
        if (content != null) {
            // Set before the watcher is attached, so the initial text does not trigger
            // InputtingText; the cursor goes to its end.
            et_content.setText(content);
            et_content.setSelection(content.length());
        }
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, hints);
        lv_hint.setAdapter(adapter);
        lv_hint.setOnItemClickListener((parent, view, position, id) -> {
            String hint = hints.get(position);
            // The flag wraps setText so that afterTextChanged returns early for this change made
            // in code; it can be reset right after because setText notifies watchers
            // synchronously.
            fillingHint = true;
            et_content.setText(hint);
            et_content.setSelection(hint.length());
            fillingHint = false;
            lv_hint.setVisibility(View.GONE);
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fillingHint) {
                    return;
                }
                // Clearing the field hides the hints without asking the listener.
                if (s.length() == 0) {
                    lv_hint.setVisibility(View.GONE);
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.InputtingText(s.toString());
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
    }

    /** 更新联想列表（复制一份，调用方之后改动原列表不影响） */
    public void setStringArrayList(List<String> list) {
        hints.clear();
        if (list != null) {
            hints.addAll(list);
        }
        // Before onCreate there is no adapter; the copied hints are still kept and become the
        // adapter's data when onCreate builds it.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // An empty answer hides the list, and any hint shows it.
        lv_hint.setVisibility(hints.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Confirm does not dismiss, so the caller decides when the dialog closes.
        if (v.getId() == R.id.tv_confirm) {
            if (onClickListener != null) {
                onClickListener.confirm(et_content.getText().toString().trim());
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // et_content is null if the dialog was never created, and then there is no keyboard to
        // hide.
        if (et_content != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    public interface OnClickListener {
        void InputtingText(String text);

        void confirm(String content);
    }
}
