/*
 * Draws a captcha from a code and a stored seed: refresh picks both, and onDraw replays the seed
 * so lines, colours, offsets and angles stay the same across redraws until the next refresh.
 * getCode gives the text to compare with what the user typed.
 */
package com.example.doctorclient.util.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码：随机 4 位字母数字加干扰线，refresh 换一个，getCode 取当前值
 */
public class AuthCodeView extends View {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;
    private long seed;

    public AuthCodeView(Context context) {
        this(context, null);
    }

    public AuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor creates a code, so getCode returns a value before any refresh call.
        refresh();
    }

    public String getCode() {
        return code;
    }

    public void refresh() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        // A new seed on each refresh; onDraw builds its own Random from it instead of drawing from
        // the shared one.
        seed = random.nextLong();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 100x40 dp when the parent leaves the size open; resolveSize honours exact or
        // at-most limits.
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The same seed gives the same sequence, so redraws caused by layout do not reshuffle the
        // picture.
        Random r = new Random(seed);
        canvas.drawColor(Color.rgb(240, 240, 240));
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor(r));
            // nextInt(w + 1) lets end points reach the right and bottom edges and keeps the bound
            // positive when the size is 0.
            canvas.drawLine(r.nextInt(w + 1), r.nextInt(h + 1), r.nextInt(w + 1), r.nextInt(h + 1), paint);
        }
        paint.setTextSize(h * 0.6f);
        paint.setFakeBoldText(true);
        // Splits the width into LENGTH + 1 cells and starts character i at the middle of cell i:
        // at 300 px wide, cells are 60 px and the characters start at 30, 90, 150 and 210.
        float cell = w / (float) (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor(r));
            // The baseline sits at 70% of the height, shifted by up to 10% of the height either
            // way.
            float y = h * 0.7f + (r.nextFloat() - 0.5f) * h * 0.2f;
            canvas.save();
            // Tilts each character between -15 and 15 degrees around its drawing point.
            canvas.rotate(r.nextInt(31) - 15, cell * (i + 0.5f), y);
            canvas.drawText(String.valueOf(code.charAt(i)), cell * (i + 0.5f), y, paint);
            canvas.restore();
        }
    }

    private static int randomColor(Random r) {
        // Channels stay below 150 so the marks remain dark against the light grey background.
        return Color.rgb(r.nextInt(150), r.nextInt(150), r.nextInt(150));
    }
}
