/*
 * Bank card dialog: setBank fills a four-slot array that onCreate copies into the four inputs. On
 * confirm the inputs are cleaned, checked in order and passed to OnBindListener before the dialog
 * closes. setBank has to be called before the dialog is first shown, because values set later do
 * not reach fields that already exist. Validation stops at the first failing field and shows a
 * toast, leaving the dialog open.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.example.doctorclient.R;

import butterknife.ButterKnife;

/**
 * 绑定银行卡: holder's name, bank, card number and branch. Confirm checks them and hands them to
 * the listener, which saves them; the dialog opens with the card bound before, if any.
 */
public class BindBankDialog extends Dialog {
    EditText nameEt;
    EditText bankEt;
    EditText bankNumberEt;
    EditText bankSubbranchEt;
    /**
     * Slots in order are holder name, bank name, card number and branch; a null slot shows as
     * empty text.
     */
    private final String[] bank = new String[4];
    private final OnBindListener onBindListener;

    public BindBankDialog(Context context, OnBindListener onBindListener) {
        super(context, R.style.MY_AlertDialog);
        this.onBindListener = onBindListener;
    }

    /**
     * The card shown when the dialog opens.
     */
    public void setBank(String name, String bankName, String bankNumber, String bankSubbranch) {
        bank[0] = name;
        bank[1] = bankName;
        bank[2] = bankNumber;
        bank[3] = bankSubbranch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_bank);
        ButterKnife.bind(this);
        nameEt.setText(bank[0]);
        bankEt.setText(bank[1]);
        bankNumberEt.setText(bank[2]);
        bankSubbranchEt.setText(bank[3]);
        // The width is set to MATCH_PARENT, so the centred dialog spans the screen width.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String name = nameEt.getText().toString().trim();
                String bankName = bankEt.getText().toString().trim();
                // Spaces anywhere in the number are removed, not just at the ends, so input
                // grouped in blocks separated by spaces still validates.
                String number = bankNumberEt.getText().toString().replace(" ", "");
                String subbranch = bankSubbranchEt.getText().toString().trim();
                if (name.isEmpty()) {
                    toast("请输入持卡人姓名");
                } else if (bankName.isEmpty()) {
                    toast("请输入开户银行");
                } else if (!number.matches("\\d{12,19}")) {
                    toast("请输入正确的银行卡号");
                } else {
                    // The dialog is dismissed even when no listener is set.
                    if (onBindListener != null) {
                        onBindListener.onBind(name, bankName, number, subbranch);
                    }
                    dismiss();
                }
                break;
        }
    }

    private void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public interface OnBindListener {
        void onBind(String name, String bank, String bankNumber, String bankSubbranch);
    }
}
