/*
 * Runs a step-by-step tip overlay on an activity's content view. show checks and sets a
 * per-activity flag in SharedPreferences, adds a full-size clickable mask and, once laid out,
 * places the first tip. Each tap on the mask advances a shared index and replaces the tip, and the
 * tap after the last tip removes the mask. The listener hears each advance and the end.
 */
package com.example.doctorclient.util.cusview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导：在页面上盖一层半透明蒙层，依次把提示布局放在目标控件旁，点击进入下一条，全部看完后移除；
 * 每个页面只在第一次进入时出现（always 为 true 时每次都出现）
 */
public class GuideUserView {

    public static final int ACTION_NEXT = 1;
    public static final int ACTION_DONE = 2;
    /**
     * Preference file holding one boolean per activity class name.
     */
    private static final String SP_NAME = "guide_user_view";

    public enum Direction {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public interface OnGuideListener {
        void onGuide(int action);
    }

    public static class ViewEntity {
        /**
         * The target the tip points at, the tip layout to inflate, and which corner the tip goes
         * to.
         */
        final View view;
        final int layoutId;
        final Direction direction;

        public ViewEntity(View view, int layoutId, Direction direction) {
            this.view = view;
            this.layoutId = layoutId;
            this.direction = direction;
        }
    }

    /**
     * @return 是否显示了引导
     */
    public static boolean show(boolean always, OnGuideListener listener, Activity activity, ViewEntity[] entities) {
        if (activity == null || entities == null || entities.length == 0) {
            return false;
        }
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Keyed by class name, so all instances of the same activity share one flag.
        String key = activity.getClass().getName();
        if (!always && sp.getBoolean(key, false)) {
            return false;
        }
        // The flag is saved as soon as the guide is shown, so leaving before the last tip still
        // counts as seen.
        sp.edit().putBoolean(key, true).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout mask = new FrameLayout(activity);
        // Black at about 60% opacity (0x99 of 0xFF).
        mask.setBackgroundColor(Color.parseColor("#99000000"));
        // Clickable, so touches stop at the mask instead of reaching the page underneath.
        mask.setClickable(true);
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A one-element array lets the click lambda change the step; it starts at 0, the step
        // shown first.
        int[] index = {0};
        mask.setOnClickListener(v -> {
            // With 3 entries, the first two taps show entries 1 and 2 with ACTION_NEXT, and the
            // third tap removes the mask with ACTION_DONE.
            index[0]++;
            if (index[0] < entities.length) {
                showEntity(mask, entities[index[0]]);
                if (listener != null) {
                    listener.onGuide(ACTION_NEXT);
                }
            } else {
                content.removeView(mask);
                if (listener != null) {
                    listener.onGuide(ACTION_DONE);
                }
            }
        });
        // Posted so the mask is laid out and its size and position are known before the tip is
        // measured and placed.
        mask.post(() -> showEntity(mask, entities[0]));
        return true;
    }

    /**
     * 提示放在目标控件的一角外侧：RIGHT_BOTTOM 为右对齐放在控件下方，LEFT_TOP 为左对齐放在控件上方，依此类推
     */
    private static void showEntity(FrameLayout mask, ViewEntity entity) {
        // Clears the previous tip so only one is shown at a time.
        mask.removeAllViews();
        View tip = LayoutInflater.from(mask.getContext()).inflate(entity.layoutId, mask, false);
        // AT_MOST with the mask size lets a wrap-content tip report its own size, bounded by the
        // mask.
        tip.measure(View.MeasureSpec.makeMeasureSpec(mask.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(mask.getHeight(), View.MeasureSpec.AT_MOST));
        int[] maskPos = new int[2];
        int[] targetPos = new int[2];
        mask.getLocationInWindow(maskPos);
        entity.view.getLocationInWindow(targetPos);
        // Both positions are read in window coordinates, so the difference places the target
        // relative to the mask.
        int left = targetPos[0] - maskPos[0];
        int top = targetPos[1] - maskPos[1];
        boolean right = entity.direction == Direction.RIGHT_TOP || entity.direction == Direction.RIGHT_BOTTOM;
        boolean bottom = entity.direction == Direction.LEFT_BOTTOM || entity.direction == Direction.RIGHT_BOTTOM;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right-side directions align the tip's right edge with the target's: a target at x 500
        // and 100 wide with a 200-wide tip gives leftMargin 400. Negative results are clamped to
        // 0.
        params.leftMargin = Math.max(0, right ? left + entity.view.getWidth() - tip.getMeasuredWidth() : left);
        // Top directions put the tip's bottom at the target's top: a target at y 80 with a
        // 120-high tip gives -40, clamped to 0, so the tip then overlaps the target.
        params.topMargin = Math.max(0, bottom ? top + entity.view.getHeight() : top - tip.getMeasuredHeight());
        mask.addView(tip, params);
    }
}
