package com.aldetia.soundrecorder2.views.favbutton;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring behind the LikeButton icon: the outer circle grows while its colour moves from the
 * start to the end colour, then the inner circle grows and hollows it out.
 */
public class CircleView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int startColor = 0xFFFF5722;
    private int endColor = 0xFFFFC107;
    private float outerCircleRadiusProgress = 0f;
    private float innerCircleRadiusProgress = 0f;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        invalidate();
    }

    public void setOuterCircleRadiusProgress(float progress) {
        outerCircleRadiusProgress = progress;
        circlePaint.setColor((Integer) argbEvaluator.evaluate(Math.min(Math.max(progress, 0f), 1f), startColor, endColor));
        invalidate();
    }

    public void setInnerCircleRadiusProgress(float progress) {
        innerCircleRadiusProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float outer = outerCircleRadiusProgress * maxRadius;
        float inner = innerCircleRadiusProgress * maxRadius;
        if (outer <= inner) {
            return;
        }
        // A ring of width outer - inner, drawn as a stroke centred between the two radii.
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(outer - inner);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outer + inner) / 2f, circlePaint);
    }
}
