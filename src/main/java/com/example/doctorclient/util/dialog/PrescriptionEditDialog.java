/*
 * Bottom-sheet menu whose three action items are shown or hidden from isPhoto and payFlag, both
 * fixed at construction. All four items, cancel included, route to OnClick, which closes the menu
 * and then calls the matching listener method.
 */
package com.example.doctorclient.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.doctorclient.R;

/**
 * 处方详情的菜单：复制为模板 / 编辑 / 删除。拍照处方只能删除；已付款（payFlag 不为 0）的处方不能编辑、删除
 */
public class PrescriptionEditDialog extends Dialog {
    private final boolean isPhoto;
    private final int payFlag;
    private OnClickListener onClickListener;

    public PrescriptionEditDialog(Activity activity, int theme, boolean isPhoto, int payFlag) {
        super(activity, theme);
        this.isPhoto = isPhoto;
        this.payFlag = payFlag;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_prescriptionedit_dialog);
        View copy = findViewById(R.id.tv_prescription_copy);
        View edit = findViewById(R.id.tv_prescription_edit);
        View delete = findViewById(R.id.tv_prescription_delete);
        // Worked cases: isPhoto=false, payFlag=0 shows copy, edit and delete; isPhoto=false,
        // payFlag=1 shows only copy; isPhoto=true, payFlag=0 shows only delete; isPhoto=true,
        // payFlag=1 shows none of them, leaving just cancel.
        copy.setVisibility(isPhoto ? View.GONE : View.VISIBLE);
        edit.setVisibility(!isPhoto && payFlag == 0 ? View.VISIBLE : View.GONE);
        delete.setVisibility(payFlag == 0 ? View.VISIBLE : View.GONE);
        // All four items share OnClick; tv_cancel matches none of its branches, so it only
        // dismisses.
        copy.setOnClickListener(this::OnClick);
        edit.setOnClickListener(this::OnClick);
        delete.setOnClickListener(this::OnClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::OnClick);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    void OnClick(View view) {
        // Dismiss runs first, so the menu closes even without a listener, and any follow-up dialog
        // opened by a callback is not stacked on top of it.
        dismiss();
        if (onClickListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_prescription_copy) {
            onClickListener.onPrescriptionCopy();
        } else if (id == R.id.tv_prescription_edit) {
            onClickListener.onEdit();
        } else if (id == R.id.tv_prescription_delete) {
            onClickListener.onDelete();
        }
    }

    public interface OnClickListener {
        void onPrescriptionCopy();

        void onEdit();

        void onDelete();
    }
}
