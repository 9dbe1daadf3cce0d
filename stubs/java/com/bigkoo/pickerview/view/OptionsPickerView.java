// Stand-in for the Android-PickerView library: a bottom sheet with one or two linked wheel columns and cancel / confirm.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder builder;
    private final List<Object> options1 = new ArrayList<>();
    private final List<List<?>> options2 = new ArrayList<>();
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    /** The first column lists options1; the second lists the entry of options2 at the row chosen in the first. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        options1.clear();
        options2.clear();
        if (options1Items != null) {
            options1.addAll(options1Items);
        }
        if (options2Items != null) {
            options2.addAll(options2Items);
        }
        dialog = null;
    }

    public void show() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        dialog.show();
    }

    /**
     * Builds a Dialog anchored at the window's bottom with NumberPicker wheels, unlike the
     * library, which by default adds its own wheel views to the activity's decor view.
     */
    private Dialog buildDialog() {
        final Dialog d = new Dialog(builder.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = builder.context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView cancel = text("取消", builder.subCalSize, builder.cancelColor);
        TextView title = text(builder.titleText, builder.titleSize, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        final TextView submit = text("确定", builder.subCalSize, builder.submitColor);
        int pad = (int) (15 * density);
        cancel.setPadding(pad, 0, pad, 0);
        submit.setPadding(pad, 0, pad, 0);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View line = new View(builder.context);
        line.setBackgroundColor(builder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(builder.context);
        final NumberPicker wheel1 = wheel();
        final NumberPicker wheel2 = wheel();
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!options2.isEmpty()) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        fill(wheel1, options1);
        fill(wheel2, secondColumn(0));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, secondColumn(newVal)));

        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (builder.listener != null && !options1.isEmpty()) {
                int second = options2.isEmpty() || secondColumn(wheel1.getValue()).isEmpty() ? 0 : wheel2.getValue();
                // The third option is always 0 in this stub, which has no third column, unlike the
                // library, which supports one.
                builder.listener.onOptionsSelect(wheel1.getValue(), second, 0, submit);
            }
        });
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private List<?> secondColumn(int first) {
        if (first < 0 || first >= options2.size() || options2.get(first) == null) {
            return new ArrayList<>();
        }
        return options2.get(first);
    }

    private TextView text(String value, int sp, int color) {
        TextView tv = new TextView(builder.context);
        tv.setText(value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Text color and content size take effect here only from Android 10 up, where NumberPicker
        // has these setters; the library applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(builder.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = label(items.get(i));
        }
        // the old labels must go before the range shrinks below their count
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    /** A row shows its getPickerViewText() or getName() when the item has one, else its text. */
    private static String label(Object item) {
        if (item == null || item instanceof CharSequence) {
            return String.valueOf(item);
        }
        // This stub also tries getName(), where the library uses only its picker-data interface's
        // getPickerViewText() and shows toString() for other items.
        for (String name : new String[]{"getPickerViewText", "getName"}) {
            try {
                Method method = item.getClass().getMethod(name);
                return String.valueOf(method.invoke(item));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return item.toString();
    }
}
