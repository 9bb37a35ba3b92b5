/*
 * Draws a row of equal-width bars that rise from the bottom edge and, while playing, keep easing
 * towards fresh random heights one step per frame. heights holds what is drawn and targets holds
 * what each bar is heading for. stop and resume only rewrite targets (and heights when unanimated)
 * and request a redraw. onDraw does the motion itself: it moves each bar part of the way to its
 * target, picks a new target when a playing bar arrives, and schedules the next frame until the
 * meter is stopped and every bar has settled.
 */
package com.aldetia.soundrecorder2.views.vumeter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.aldetia.soundrecorder2.R;

import java.util.Random;

/**
 * A row of bars that bounce while the row's recording plays. resume starts the bouncing, stop
 * lowers the bars to the stop size and holds them there.
 */
public class VuMeterView extends View {
    private static final int STATE_PLAYING = 0;
    private static final int STATE_STOPPED = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private int blockNumber;
    private float blockSpacing;
    private int speed;
    private float stopSize;
    private int state;
    private float[] heights;
    private float[] targets;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VuMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.vumeter_VuMeterView, defStyleAttr, 0);
        try {
            paint.setColor(array.getColor(R.styleable.vumeter_VuMeterView_vumeter_backgroundColor, 0xFF000000));
            // At least one bar and a speed of at least 1 keep the arrays non-empty and make sure
            // the width and step divisions never divide by zero.
            blockNumber = Math.max(1, array.getInt(R.styleable.vumeter_VuMeterView_vumeter_blockNumber, 3));
            blockSpacing = array.getDimension(R.styleable.vumeter_VuMeterView_vumeter_blockSpacing, 2f);
            speed = Math.max(1, array.getInt(R.styleable.vumeter_VuMeterView_vumeter_speed, 10));
            stopSize = array.getDimension(R.styleable.vumeter_VuMeterView_vumeter_stopSize, 4f);
            state = array.getBoolean(R.styleable.vumeter_VuMeterView_vumeter_startOff, false) ? STATE_STOPPED : STATE_PLAYING;
        } finally {
            array.recycle();
        }
        // Sized once here; blockNumber is not changed afterwards.
        heights = new float[blockNumber];
        targets = new float[blockNumber];
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * withAnimation false drops the bars to the stop size at once; true lets them sink to it.
     */
    public void stop(boolean withAnimation) {
        state = STATE_STOPPED;
        for (int i = 0; i < blockNumber; i++) {
            targets[i] = stopSize;
            if (!withAnimation) {
                heights[i] = stopSize;
            }
        }
        invalidate();
    }

    /**
     * withAnimation false sets new bar heights at once; true lets the bars grow towards them.
     */
    public void resume(boolean withAnimation) {
        state = STATE_PLAYING;
        for (int i = 0; i < blockNumber; i++) {
            targets[i] = nextTarget();
            if (!withAnimation) {
                heights[i] = targets[i];
            }
        }
        invalidate();
    }

    private float nextTarget() {
        int height = getHeight();
        // Returns a random height between stopSize and the view height. Before layout, when the
        // height is 0, every target is 0. For example, a height of 100 and a stopSize of 4 give
        // values from 4 up to 100.
        return height <= 0 ? 0f : stopSize + random.nextFloat() * (height - stopSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // Example: 100 px of content, 3 bars and a spacing of 2 give (100 - 4) / 3 = 32 px per
        // bar, with bar 1 starting at x = 34.
        float blockWidth = (width - blockSpacing * (blockNumber - 1)) / blockNumber;
        boolean moving = false;
        for (int i = 0; i < blockNumber; i++) {
            // A playing bar within 1 px of its target gets a new one, which keeps the bars moving.
            if (state == STATE_PLAYING && Math.abs(heights[i] - targets[i]) < 1f) {
                targets[i] = nextTarget();
            }
            // Each frame closes 1/speed of the gap to the target height.
            float step = (targets[i] - heights[i]) / speed;
            // Example: speed 10, height 10 and target 50 give a step of 4. Steps of 0.05 px or
            // less snap to the target so that the easing ends.
            if (Math.abs(step) > 0.05f) {
                heights[i] += step;
                moving = true;
            } else {
                heights[i] = targets[i];
            }
            float left = getPaddingLeft() + i * (blockWidth + blockSpacing);
            // Bars never draw shorter than stopSize, even while their height is 0 before layout.
            canvas.drawRect(left, bottom - Math.max(heights[i], stopSize), left + blockWidth, bottom, paint);
        }
        // Frames keep coming while playing. Once stopped, they end when every bar has reached its
        // target.
        if (state == STATE_PLAYING || moving) {
            postInvalidateOnAnimation();
        }
    }
}
