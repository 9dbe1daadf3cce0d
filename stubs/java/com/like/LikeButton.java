// Stand-in for the LikeButton library: a heart that a tap fills or empties, telling its OnLikeListener.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) * 0.6f;
        float cx = w / 2f;
        float top = h / 2f - size * 0.35f;
        heart.reset();
        heart.moveTo(cx, top + size * 0.25f);
        heart.cubicTo(cx, top, cx - size * 0.5f, top - size * 0.1f, cx - size * 0.5f, top + size * 0.3f);
        heart.cubicTo(cx - size * 0.5f, top + size * 0.55f, cx - size * 0.2f, top + size * 0.7f, cx, top + size * 0.9f);
        heart.cubicTo(cx + size * 0.2f, top + size * 0.7f, cx + size * 0.5f, top + size * 0.55f, cx + size * 0.5f, top + size * 0.3f);
        heart.cubicTo(cx + size * 0.5f, top - size * 0.1f, cx, top, cx, top + size * 0.25f);
        heart.close();
    }

    /**
     * Draws one heart path, filled pink when liked and outlined white otherwise, with no
     * animation, unlike the LikeButton library, which swaps its like and unlike icon drawables and
     * plays a circle-and-dots burst when tapped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? Color.parseColor("#FF4081") : Color.WHITE);
        canvas.drawPath(heart, paint);
    }
}
