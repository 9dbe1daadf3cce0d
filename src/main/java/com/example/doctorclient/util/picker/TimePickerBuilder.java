/*
 * Holds at most one pending bottom picker, either a single-column options list or a date dialog.
 * Each setup method replaces the other one and returns this for chaining, so show opens whichever
 * was set last.
 */
package com.example.doctorclient.util.picker;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 底部选择器：setSexPicker 为单列选项（性别、是否全科、问诊费），TimePickerBuilder 为日期；show 弹出最后设置的那个
 */
public class TimePickerBuilder {

    private final Context context;
    /**
     * At most one of these two is non-null after any setup call; show relies on that.
     */
    private OptionsPickerView optionsPicker;
    private Dialog datePicker;

    public TimePickerBuilder(Context context) {
        this.context = context;
    }

    public TimePickerBuilder setSexPicker(List<String> items, String title, SexPickerCustomListener listener) {
        // A null list becomes an empty one, so the picker still builds and the callback never
        // fires.
        final List<String> list = items == null ? new ArrayList<>() : items;
        optionsPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            // The index is bounds-checked, so an out-of-range selection from an empty list is
            // dropped.
            if (options1 >= 0 && options1 < list.size()) {
                listener.sexSelect(list.get(options1));
            }
        }).setTitleText(title)
                .setSubmitColor(Color.parseColor("#20B4BC"))
                .setCancelColor(Color.parseColor("#999999"))
                .build();
        // Passing null for the second level makes a single column.
        optionsPicker.setPicker(list, null);
        // Cleared so a date picker set earlier cannot win in show.
        datePicker = null;
        return this;
    }

    /**
     * 选择年月日，从今天开始；选中后回调当天 0 点
     */
    public TimePickerBuilder TimePickerBuilder(TimePickerCustomListener listener) {
        Calendar now = Calendar.getInstance();
        datePicker = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            // DatePickerDialog gives a zero-based month, the same convention as Calendar.set, so
            // it passes through unchanged; clear() first leaves the time at 00:00 in the default
            // time zone.
            chosen.set(year, month, dayOfMonth);
            listener.customLayout(chosen.getTime());
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        optionsPicker = null;
        return this;
    }

    /**
     * If neither picker was set, nothing is shown.
     */
    public void show() {
        if (optionsPicker != null) {
            optionsPicker.show();
        } else if (datePicker != null) {
            datePicker.show();
        }
    }

    public interface SexPickerCustomListener {
        void sexSelect(String value);
    }

    public interface TimePickerCustomListener {
        void customLayout(Date date);
    }
}
