/*
 * Fills a LinearLayout with one TextView per non-empty label, each method styling the labels its
 * own way. Every method first removes existing children, so calling it again replaces the row
 * rather than appending, and null or empty labels are skipped. All views added in one call share a
 * single LayoutParams object, and padding and margins are raw pixel values.
 */
package com.example.doctorclient.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.doctorclient.R;

import java.util.ArrayList;

public class ViewUtil {
    /**
     * Background and text colour come from the first keyword found, in the order checked, so a
     * label containing both "图文" and "视频" gets the "图文" colours; a label matching none keeps the
     * same defaults as "图文".
     */
    public void setAskTextView(Context context, ArrayList<String> labels, LinearLayout linearLayout) {

        // One params object is shared by every child added in this call, so the margins set in the
        // loop apply to all of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //防止数据的重复加载
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        // After removeAllViews the child count is 0, so this check only skips work for an empty
        // list.
        if (labels.size() > linearLayout.getChildCount()) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i) != null && !labels.get(i).isEmpty()) {
                    //默认颜色
                    int back = context.getResources().getColor(R.color.text_ddeeff);
                    int textcolor = context.getResources().getColor(R.color.colorPrimary);
                    TextView textView = new TextView(context);
                    textView.setTextSize(10);
                    if (labels.get(i).contains("图文")) {
                        back = context.getResources().getColor(R.color.text_ddeeff);
                        textcolor = context.getResources().getColor(R.color.colorPrimary);
                    } else if (labels.get(i).contains("语音")) {
                        back = context.getResources().getColor(R.color.text_ddeeff);
                        textcolor = context.getResources().getColor(R.color.text_0080ff);
                    } else if (labels.get(i).contains("视频")) {
                        back = context.getResources().getColor(R.color.text_f6deff);
                        textcolor = context.getResources().getColor(R.color.text_8003ae);
                    } else if (labels.get(i).contains("一问一答")) {
                        back = context.getResources().getColor(R.color.text_fff4de);
                        textcolor = context.getResources().getColor(R.color.text_d19006);
                    } else if(labels.get(i).contains("线下")){
                        back = context.getResources().getColor(R.color.text_ffdede);
                        textcolor = context.getResources().getColor(R.color.color_E56C92);
                    }
                    textView.setBackgroundColor(back);
                    textView.setTextColor(textcolor);
                    // The "" prefix ensures a String is passed to setText.
                    textView.setText("" + labels.get(i));
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(2, 1, 2, 1);
                    //设置外边框(此时的单位是px，需要将dp转换成像素)
                    layoutParams.setMargins(15, 0, 10, 0);
                    textView.setLayoutParams(layoutParams);
                    linearLayout.addView(textView);
                }
            }
        }

    }

    /**
     * 动态添加标签
     *
     * @param context
     * @param labels
     * @param linearLayout
     */
    public void setlabelsTextView(Context context, ArrayList<String> labels, LinearLayout linearLayout, boolean isTrue) {

        // isTrue switches between a rounded gray background with larger padding and 12sp text, and
        // a gray frame with 10sp text; both use a 10px right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //防止数据的重复加载
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        if (labels.size() > linearLayout.getChildCount()) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i) != null && !labels.get(i).isEmpty()) {
                    TextView textView = new TextView(context);
                    if (isTrue) {
                        // getDrawable(int) on Context needs API 21 or higher.
                        textView.setBackground(context.getDrawable(R.drawable.shape_gray_radius10));
                        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        textView.setPadding(15, 15, 15, 15);//边内框
                        layoutParams.setMargins(0, 0, 10, 0);
                        textView.setTextSize(12);
                    } else {
                        textView.setBackground(context.getDrawable(R.drawable.shape_gray_frame));
                        textView.setTextColor(context.getResources().getColor(R.color.text_black9));
                        textView.setPadding(10, 10, 10, 10);//边内框
                        layoutParams.setMargins(0, 0, 10, 0);
                        textView.setTextSize(10);
                    }
                    textView.setText("" + labels.get(i));
                    //设置外边框(此时的单位是px，需要将dp转换成像素)
                    textView.setLayoutParams(layoutParams);
                    linearLayout.addView(textView);
                }
            }
        }
    }

    /**
     * 动态添加标签，擅长领域
     *
     * @param context
     * @param labels
     * @param linearLayout
     */
    public void setDoctorlabelsTextView(Context context, ArrayList<String> labels, LinearLayout linearLayout) {

        // Each expertise label is shown as plain gray text prefixed with a bullet, with no
        // background.
        LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //防止数据的重复加载
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        if (labels.size() > linearLayout.getChildCount()) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i) != null && !labels.get(i).isEmpty()) {
                    TextView textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(R.color.text_black9));
                    textView.setPadding(10, 10, 10, 10);//边内框
                    textviewParams.setMargins(0, 0, 10, 0);
                    textView.setTextSize(10);
                    // The bullet is prepended here, so labels should be passed without one.
                    textView.setText(" • " + labels.get(i));
                    //设置外边框(此时的单位是px，需要将dp转换成像素)
                    textView.setLayoutParams(textviewParams);
                    linearLayout.addView(textView);
                }
            }
        }
    }

    /**
     * 动态添加单行列表标签
     *
     * @param context
     * @param labels
     * @param linearLayout
     */
    public static void setMeassgListLabel(Context context, ArrayList<String> labels, LinearLayout linearLayout) {

        // Static, unlike the other methods, so it can be called without a ViewUtil instance; each
        // label is cut to one line with a trailing ellipsis.
        LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //防止数据的重复加载
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        if (labels.size() > linearLayout.getChildCount()) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i) != null && !labels.get(i).isEmpty()) {
                    TextView textView = new TextView(context);
                    // Max lines must be 1 for the END ellipsis to shorten long labels.
                    textView.setMaxLines(1);//设置单行显示
                    textView.setEllipsize(TextUtils.TruncateAt.END);// 超出部分作为省略号结尾
                    textView.setTextColor(context.getResources().getColor(R.color.color_20B4BC));
                    textView.setBackground(context.getDrawable(R.drawable.shape_bulestoke_radius10));
                    textView.setPadding(10, 10, 10, 10);//边内框
                    textviewParams.setMargins(0, 0, 10, 0);
                    textView.setTextSize(10);
                    textView.setText("" + labels.get(i));
                    //设置外边框(此时的单位是px，需要将dp转换成像素)
                    textView.setLayoutParams(textviewParams);
                    linearLayout.addView(textView);
                }
            }
        }
    }




    /**
     * 药品信息列表，isTrue 时前5个字符高亮
     * @param context
     * @param labels
     * @param linearLayout
     * @param isTrue
     */
    public void setkDrugsListView(Context context, ArrayList<String> labels, LinearLayout linearLayout, boolean isTrue) {
        // Labels are gray, one line each, ellipsized; isTrue only adds the teal highlight on the
        // leading characters.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        if (labels.size() > linearLayout.getChildCount()) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i) != null && !labels.get(i).isEmpty()) {
                    TextView textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(R.color.text_9FA0A0));
                    textView.setPadding(3, 3, 10, 3);
                    textView.setTextSize(12);
                    textView.setEllipsize(TextUtils.TruncateAt.END);// 超出部分作为省略号结尾
                    textView.setMaxLines(1);//设置只显示一行
                    if (isTrue) {
                        SpannableString spannableString = new SpannableString(""+labels.get(i));
                        // The span covers characters 0 to 5, or the whole label if it is shorter.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#20B4BC")), 0, Math.min(5, spannableString.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spannableString);
                    } else {
                        textView.setText(""+labels.get(i));
                    }
                    //设置外边框(此时的单位是px，需要将dp转换成像素)
                    textView.setLayoutParams(layoutParams);
                    linearLayout.addView(textView);
                }
            }
        }
    }

}
