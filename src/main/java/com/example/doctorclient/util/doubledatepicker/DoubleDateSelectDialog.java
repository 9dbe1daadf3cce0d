/*
 * Bottom-sheet date filter that edits one of three {year, month, day} arrays with three
 * NumberPickers. The array being edited is chosen by mode and by the begin/end tabs. refresh
 * narrows each picker to the min..max bounds and copies the edited array back into the pickers and
 * labels. onValueChange pulls the picker values into the edited array, clamps them and refreshes
 * again. Confirm reports either the month array or an ordered begin/end pair.
 */
package com.example.doctorclient.util.doubledatepicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.doctorclient.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间筛选：按月选择（回调 "yyyy-MM"），或按日选择起止日期（回调两个 "yyyy-MM-dd"）。
 * onlyMonth 为 true 时只能按月选择。可选范围为 smallest..biggest（"yyyy-MM-dd"）。
 */
public class DoubleDateSelectDialog extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    /**
     * ARGB colors for the active tab or field and for inactive ones.
     */
    private static final int COLOR_SELECTED = 0xFF20B4BC;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final boolean onlyMonth;
    /**
     * Each date array holds {year, month 1-12, day}; min and max are the inclusive bounds every
     * edited date is clamped to.
     */
    private final int[] min;
    private final int[] max;
    private final int[] month;
    private final int[] begin;
    private final int[] end;
    /**
     * Always points at month, begin or end itself, not a copy; refresh compares it by identity to
     * decide which label to highlight.
     */
    private int[] editing;
    private boolean rangeMode;

    private TextView tv_date_month;
    private TextView tv_date_range;
    private TextView tv_date_begin;
    private TextView tv_date_end;
    private View ll_date_range;
    private NumberPicker np_year;
    private NumberPicker np_month;
    private NumberPicker np_day;
    private OnDateSelectFinished onDateSelectFinished;

    public DoubleDateSelectDialog(Activity activity, String smallest, String biggest, String defaultDate, boolean onlyMonth) {
        super(activity, R.style.MY_AlertDialog);
        this.onlyMonth = onlyMonth;
        // A null or malformed bound falls back to the default given here; a partial string such as
        // "2023" becomes {2023, 1, 1}.
        min = parse(smallest, new int[]{1970, 1, 1});
        max = parse(biggest, new int[]{2100, 12, 31});
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 to match the one-based arrays.
        int[] def = parse(defaultDate, new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)});
        // clamp reads min and max, so both must be assigned before this call.
        clamp(def);
        // Three separate clones let month, begin and end be edited independently from the same
        // starting date.
        month = def.clone();
        begin = def.clone();
        end = def.clone();
        editing = month;
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_double_date_select_dialog);
        tv_date_month = findViewById(R.id.tv_date_month);
        tv_date_range = findViewById(R.id.tv_date_range);
        tv_date_begin = findViewById(R.id.tv_date_begin);
        tv_date_end = findViewById(R.id.tv_date_end);
        ll_date_range = findViewById(R.id.ll_date_range);
        np_year = findViewById(R.id.np_date_year);
        np_month = findViewById(R.id.np_date_month);
        np_day = findViewById(R.id.np_date_day);
        // Wrapping is off so scrolling past December does not jump back to January; every picker
        // reports to onValueChange.
        for (NumberPicker picker : new NumberPicker[]{np_year, np_month, np_day}) {
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener(this);
        }
        np_year.setFormatter(value -> value + "年");
        np_month.setFormatter(value -> value + "月");
        np_day.setFormatter(value -> value + "日");
        // With onlyMonth the range tab is hidden, so setRangeMode(true) can never be reached.
        if (onlyMonth) {
            tv_date_range.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        tv_date_month.setOnClickListener(this);
        tv_date_range.setOnClickListener(this);
        tv_date_begin.setOnClickListener(this);
        tv_date_end.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // Called last because refresh writes to all the views found above.
        setRangeMode(false);
    }

    private void setRangeMode(boolean range) {
        rangeMode = range;
        // Entering range mode always starts on begin; month mode hides the day picker, but
        // month[2] is still kept and clamped.
        editing = range ? begin : month;
        tv_date_month.setTextColor(range ? COLOR_NORMAL : COLOR_SELECTED);
        tv_date_range.setTextColor(range ? COLOR_SELECTED : COLOR_NORMAL);
        ll_date_range.setVisibility(range ? View.VISIBLE : View.GONE);
        np_day.setVisibility(range ? View.VISIBLE : View.GONE);
        refresh();
    }

    private void refresh() {
        // Month bounds narrow only in the boundary years and day bounds only in the boundary
        // months. Example with min 2020-03-15: editing 2020-03-20 gives months 3..12 and days
        // 15..31, while editing 2020-05-02 gives months 3..12 and days 1..31.
        setRange(np_year, min[0], max[0], editing[0]);
        setRange(np_month, editing[0] == min[0] ? min[1] : 1, editing[0] == max[0] ? max[1] : 12, editing[1]);
        boolean minMonth = editing[0] == min[0] && editing[1] == min[1];
        boolean maxMonth = editing[0] == max[0] && editing[1] == max[1];
        setRange(np_day, minMonth ? min[2] : 1, maxMonth ? max[2] : daysOf(editing[0], editing[1]), editing[2]);
        tv_date_begin.setText(day(begin));
        tv_date_end.setText(day(end));
        tv_date_begin.setTextColor(editing == begin ? COLOR_SELECTED : COLOR_NORMAL);
        tv_date_end.setTextColor(editing == end ? COLOR_SELECTED : COLOR_NORMAL);
    }

    /**
     * When the new lower bound exceeds the current max, the max is raised first, so the picker's
     * min never exceeds its max between the two calls. Example: a picker at 1..12 moving to 15..31
     * sets max 31, then min 15.
     */
    private static void setRange(NumberPicker picker, int lo, int hi, int value) {
        if (lo > picker.getMaxValue()) {
            picker.setMaxValue(hi);
            picker.setMinValue(lo);
        } else {
            picker.setMinValue(lo);
            picker.setMaxValue(hi);
        }
        // The value is clamped into lo..hi, so a stale value outside the new range lands on the
        // nearest end.
        picker.setValue(Math.max(lo, Math.min(hi, value)));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // All three pickers are read, not only the one that changed, so the edited array always
        // matches what is shown.
        editing[0] = np_year.getValue();
        editing[1] = np_month.getValue();
        editing[2] = np_day.getValue();
        // Clamping fixes days made invalid by a month or year change. Example: 2024-01-31 scrolled
        // to February reads {2024,2,31}, the day becomes 29, and refresh then shrinks the day
        // picker to 1..29.
        clamp(editing);
        // NumberPicker reports only user changes, so the setValue calls made by refresh do not
        // re-enter this method.
        refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_date_month) {
            setRangeMode(false);
        } else if (id == R.id.tv_date_range) {
            setRangeMode(true);
        } else if (id == R.id.tv_date_begin) {
            // The begin and end fields only retarget editing; both dates keep their values.
            editing = begin;
            refresh();
        } else if (id == R.id.tv_date_end) {
            editing = end;
            refresh();
        } else if (id == R.id.tv_confirm) {
            dismiss();
            if (onDateSelectFinished == null) {
                return;
            }
            if (rangeMode) {
                // Range dates are put in order before reporting. Example: begin 2024-05-10 and end
                // 2024-05-01 are reported as ("2024-05-01", "2024-05-10").
                boolean swap = compare(begin, end) > 0;
                onDateSelectFinished.onSelectFinished(day(swap ? end : begin), day(swap ? begin : end));
            } else {
                // Locale.ROOT keeps ASCII digits and zero padding, e.g. "2024-05".
                onDateSelectFinished.onSelectFinished(String.format(Locale.ROOT, "%04d-%02d", month[0], month[1]));
            }
        } else {
            // Reached by tv_cancel; it closes without any callback.
            dismiss();
        }
    }

    private void clamp(int[] date) {
        // Month is forced into 1..12 first, because the day limit depends on it. Example:
        // {2024,2,30} becomes {2024,2,29}.
        date[1] = Math.max(1, Math.min(12, date[1]));
        date[2] = Math.max(1, Math.min(daysOf(date[0], date[1]), date[2]));
        // A date outside the bounds is replaced by the nearer bound as a whole, not field by
        // field.
        if (compare(date, min) < 0) {
            System.arraycopy(min, 0, date, 0, 3);
        } else if (compare(date, max) > 0) {
            System.arraycopy(max, 0, date, 0, 3);
        }
    }

    /**
     * Lexicographic order over year, then month, then day; returns negative, zero or positive.
     */
    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes leftover time and date fields so only year and month decide the result.
        // Example: (2024, 2) gives 29 and (2023, 2) gives 28.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String day(int[] date) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", date[0], date[1], date[2]);
    }

    private static int[] parse(String date, int[] fallback) {
        try {
            // A null date throws NullPointerException, and a non-number throws
            // NumberFormatException; both are caught below.
            String[] parts = date.trim().split("-");
            return new int[]{Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 1,
                    parts.length > 2 ? Integer.parseInt(parts[2]) : 1};
        } catch (RuntimeException e) {
            // The fallback array itself is returned, not a copy; each caller passes a fresh array.
            return fallback;
        }
    }

    /**
     * The two-argument overload receives the range, and the one-argument overload receives the
     * "yyyy-MM" month.
     */
    public interface OnDateSelectFinished {
        void onSelectFinished(String beginTime, String endTime);

        void onSelectFinished(String time);
    }
}
