/*
 * Static helpers used across screens: building image URLs against WebUrlUtil.IMG_URL, turning
 * dosing frequency text into doses per day, listing weekdays, comparing clock times, a one-button
 * alert, and showing or hiding the soft keyboard. They keep no state beyond two constant tables.
 */
package com.example.doctorclient.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.doctorclient.event.QuestionTimeDataBean;
import com.example.doctorclient.net.WebUrlUtil;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Utilt {

    private static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Captures a count (integer or decimal), an optional interval number and a one-character unit
     * after 次/, with spaces allowed around each part; for example "1.5 次 / 2 d" gives 1.5, 2 and
     * d.
     */
    private static final Pattern TIMES = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*次\\s*/\\s*(\\d*)\\s*([a-z天日周时])");

    /**
     * 图片地址：完整地址原样返回，相对路径拼上 IMG_URL
     */
    public static String getImageUrl(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = WebUrlUtil.IMG_URL;
        // Avoids a double slash when both sides carry one; with a slash on only one side, or on
        // neither, the two parts are joined as they are.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }

    /**
     * 用药频次折算为每日次数，如 "2次/d" 为 2，"1次/2d" 为 0.5；
     * 每周 1 次返回 -1，每周 2 次返回 -2（按 7 天一个疗程计算）。无法识别时按每日 1 次。
     */
    public static double JudgmentFrequency(String frequency) {
        if (frequency == null) {
            return 1;
        }
        // Lowercasing with ROOT lets "BID" or "2次/D" match the lowercase patterns below on any
        // device locale.
        String f = frequency.trim().toLowerCase(Locale.ROOT);
        Matcher m = TIMES.matcher(f);
        // find() rather than matches(), so text before or after the pattern is ignored.
        if (m.find()) {
            double times = Double.parseDouble(m.group(1));
            double every = m.group(2).isEmpty() ? 1 : Double.parseDouble(m.group(2));
            String unit = m.group(3);
            // A written interval of 0, as in "1次/0d", is treated as 1 so the divisions below never
            // divide by zero.
            if (every <= 0) {
                every = 1;
            }
            switch (unit) {
                case "w":
                case "周":
                    // Only exactly once or twice per single week get the negative codes; "3次/w"
                    // gives 3/7 ≈ 0.43 and "1次/2w" gives 1/14.
                    if (every == 1 && times == 1) {
                        return -1;
                    }
                    if (every == 1 && times == 2) {
                        return -2;
                    }
                    return times / (7 * every);
                case "h":
                case "时":
                    // Hourly rates are scaled to a day: "1次/8h" gives 24/8 = 3.
                    return times * 24 / every;
                default:
                    // Day units and any other matched letter divide directly, so "1次/2d" gives 0.5
                    // and a letter such as m is also read as days.
                    return times / every;
            }
        }
        // Reached only when no 次/ form is found; the whole trimmed text must equal one of these
        // abbreviations.
        switch (f) {
            case "qw":
                return -1;
            case "biw":
                return -2;
            case "bid":
            case "q12h":
                return 2;
            case "tid":
            case "q8h":
                return 3;
            case "qid":
            case "q6h":
                return 4;
            case "qod":
                return 0.5;
            default:
                return 1;
        }
    }

    /**
     * 星期 1..7 转成 "周一、周三" 这样的文字
     */
    public static String JudgmentWeeks(List<QuestionTimeDataBean.DataBean> data) {
        StringBuilder sb = new StringBuilder();
        if (data == null) {
            return "";
        }
        for (QuestionTimeDataBean.DataBean bean : data) {
            int week = bean.getWeek();
            // Values outside 1..7 are skipped without leaving an empty separator.
            if (week < 1 || week > 7) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(WEEKS[week - 1]);
        }
        return sb.toString();
    }

    /**
     * 比较 "HH:mm"：开始晚于结束返回 1，相等返回 2，早于返回 3
     */
    public static int timeCompare(String startTime, String endTime) {
        int c;
        try {
            // Compares minutes since midnight, so "9:05" counts as earlier than "10:00" even
            // though it sorts later as text.
            c = Integer.compare(minutes(startTime), minutes(endTime));
        } catch (RuntimeException e) {
            // If either value fails to parse (null or non-numeric), falls back to plain string
            // comparison; String.valueOf turns null into "null", so this step cannot throw.
            c = String.valueOf(startTime).compareTo(String.valueOf(endTime));
        }
        return c > 0 ? 1 : c == 0 ? 2 : 3;
    }

    private static int minutes(String time) {
        String[] split = time.trim().split(":");
        // The minutes part is optional: "8" reads as 480, and fields after the second, as in
        // "8:30:15", are ignored.
        return Integer.parseInt(split[0].trim()) * 60 + (split.length > 1 ? Integer.parseInt(split[1].trim()) : 0);
    }

    /**
     * 只有一个按钮的提示框
     */
    public static void quickTipDialog(Activity activity, String msg, String button) {
        // Does nothing when the activity is null or finishing, so no dialog is attached to a
        // closing window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(button, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 弹出软键盘
     */
    public static void bounceUpSoftKeyboard(Activity activity, EditText editText) {
        // The view is made focusable and asked for focus first, because showSoftInput opens the
        // keyboard for a view that holds focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Without a focused view the decor view's window token is used, so the keyboard can still
        // be closed.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
