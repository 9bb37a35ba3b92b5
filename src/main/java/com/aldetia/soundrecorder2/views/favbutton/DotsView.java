/*
 * Draws seven dots evenly spaced on a circle around the view's centre, using the two paints in
 * turn. Callers animate the burst through setCurrentProgress: as progress rises, the dots move
 * outwards from the centre and their radius shrinks. At or outside the open range 0 to 1 nothing
 * is drawn, so the view is blank before and after the animation.
 */
package com.aldetia.soundrecorder2.views.favbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The burst of dots around the LikeButton icon. With progress from 0 to 1 the dots move outwards
 * and shrink away.
 */
public class DotsView extends View {
    /**
     * With an odd count and alternating paints, dots 0 and 6 both use the primary paint and sit
     * next to each other.
     */
    private static final int DOTS_COUNT = 7;
    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentProgress = 0f;

    public DotsView(Context context) {
        super(context);
        setColors(0xFFFFC107, 0xFFFF9800);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(0xFFFFC107, 0xFFFF9800);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setColors(0xFFFFC107, 0xFFFF9800);
    }

    public void setColors(int primaryColor, int secondaryColor) {
        primaryPaint.setColor(primaryColor);
        secondaryPaint.setColor(secondaryColor);
        invalidate();
    }

    public void setCurrentProgress(float progress) {
        currentProgress = progress;
        invalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentProgress <= 0f || currentProgress >= 1f) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float distance = maxRadius * 0.8f * currentProgress;
        // For example, maxRadius 100 at progress 0.5 gives a distance of 40 and a dot radius of 4.
        float dotRadius = maxRadius * 0.08f * (1f - currentProgress);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < DOTS_COUNT; i++) {
            // Steps of 2π/7 start at the right of the centre; since screen y grows downwards,
            // increasing i moves clockwise.
            double angle = i * 2 * Math.PI / DOTS_COUNT;
            float x = (float) (cx + distance * Math.cos(angle));
            float y = (float) (cy + distance * Math.sin(angle));
            // Even indices use the primary paint and odd indices the secondary one.
            canvas.drawCircle(x, y, dotRadius, i % 2 == 0 ? primaryPaint : secondaryPaint);
        }
    }
}
