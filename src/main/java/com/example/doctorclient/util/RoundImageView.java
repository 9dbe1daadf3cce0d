/*
 * Clips the ImageView's normal drawing to a circle or a rounded rectangle, rebuilt on every draw
 * from the current size and the type chosen through setType.
 */
package com.example.doctorclient.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形/圆角图片。未设置类型时，正方形显示为圆形（头像），其他比例显示为圆角（封面）。
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    /**
     * The default type picks circle or rounded on each draw from the aspect ratio, so a view that
     * changes size can switch shape.
     */
    private static final int TYPE_AUTO = -1;

    private int type = TYPE_AUTO;
    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius is fixed at 6 dp and converted to pixels once, e.g. 18 px at density 3.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setType(int type) {
        // Redraws only when the type actually changes.
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no area to clip, so the image draws unclipped.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        rect.set(0, 0, w, h);
        boolean circle = type == TYPE_CIRCLE || (type == TYPE_AUTO && w == h);
        if (circle) {
            // The radius uses the shorter side, so a forced circle on a 200x100 view has diameter
            // 100, is centred at (100, 50), and the side strips are cut off.
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // The saved canvas state is restored after drawing so the clip does not reach anything
        // drawn later on the same canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
