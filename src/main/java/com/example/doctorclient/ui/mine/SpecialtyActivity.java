/*
 * Lets the user edit their practice specialty and hands the text back to the caller instead of
 * saving it. The screen fills its text box from the optional "the_spec" extra. On confirm it
 * returns the trimmed text as an activity result.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 执业专长：编辑后以 5001 返回 content（isSpec 为 true），由专业专长页一起保存
 */
public class SpecialtyActivity extends UserBaseActivity {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    EditText specialtyEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_specialty;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("SpecialtyActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("执业专长");
        specialtyEt.setHint("请输入擅长的疾病和治疗方向...");
        // The extra is optional. When it is missing, the box stays empty and only the hint is
        // shown.
        String spec = getIntent().getStringExtra("the_spec");
        if (spec != null) {
            specialtyEt.setText(spec);
            // Puts the cursor after the prefilled text so that typing continues at the end.
            specialtyEt.setSelection(spec.length());
        }
    }

    /**
     * Trims the input first, so "  头痛  " is returned as "头痛". Blank or whitespace-only input is
     * refused with a toast and the screen stays open.
     */
    void onClick(View view) {
        String content = specialtyEt.getText().toString().trim();
        if (content.isEmpty()) {
            showNormalToast("请输入执业专长");
            return;
        }
        setResult(5001, new Intent().putExtra("content", content).putExtra("isSpec", true));
        finish();
    }
}
