/*
 * Signature pad: touch events build one Path that onDraw strokes in black, clear empties it, and
 * save renders it onto a white bitmap written to a file. The signed flag is set on move or lift
 * and is what save checks. lastX/lastY carry the previous touch point from one event to the next.
 */
package com.example.doctorclient.util.cusview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 手写签名板：手指书写，clear 清空，save 存成白底图片文件并返回该图片（没有笔迹时返回 null）
 */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    private boolean signed;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is 3dp in pixels, e.g. 9px at density 3.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch-down starts a new subpath, so earlier strokes stay in the same Path.
                // Parent interception is blocked so a scrolling container does not take over the
                // stroke.
                path.moveTo(x, y);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line: the previous point is the control point and the midpoint to
                // the current point is the end, e.g. last (10,10) and now (20,30) gives a curve
                // ending at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                signed = true;
                break;
            case MotionEvent.ACTION_UP:
                // Finishes the stroke at the lift point; a tap without any move still sets signed.
                path.lineTo(x, y);
                signed = true;
                break;
            default:
                break;
        }
        // Stored after every event, including DOWN, so the next MOVE curves from the right point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    /**
     * Returns null when nothing was drawn or the view has no size yet; otherwise the bitmap is
     * returned after writing. Missing parent folders are created, and failure to create them or to
     * open the file throws IOException.
     */
    public Bitmap save(String filePath) throws IOException {
        if (!signed || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill first, because an ARGB_8888 bitmap starts transparent and JPEG has no alpha.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        // Format follows the extension, case-insensitively: a name ending in .png is PNG, anything
        // else JPEG. Quality 90 matters only for JPEG; PNG is lossless.
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return bitmap;
    }
}
