package com.aldetia.soundrecorder2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live level view of the recorder screen: one vertical bar per amplitude reported by the
 * encoder, newest on the right, scrolling left as new values arrive.
 */
public class WaveformView extends View {
    /**
     * The largest amplitude a 16-bit sample can have; louder values are drawn at full height.
     */
    private static final double MAX_AMPLITUDE = 32767.0;
    private static final int BAR_WIDTH_DP = 3;
    private static final int BAR_GAP_DP = 2;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final float barGap;
    private float[] levels = new float[0];
    private int count;
    private int head;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = BAR_WIDTH_DP * density;
        barGap = BAR_GAP_DP * density;
        barPaint.setColor(0xFF42A5F5);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);
    }

    /**
     * Adds one amplitude (0 to 32767, as the encoders report it) as the newest bar.
     */
    public void addAmplitude(double amplitude) {
        if (levels.length == 0) {
            levels = new float[Math.max(1, capacityFor(getWidth()))];
        }
        float level = (float) Math.min(1.0, Math.max(0.0, amplitude / MAX_AMPLITUDE));
        levels[head] = level;
        head = (head + 1) % levels.length;
        count = Math.min(count + 1, levels.length);
        invalidate();
    }

    /**
     * Removes all bars, as at the start of a new recording.
     */
    public void clear() {
        count = 0;
        head = 0;
        invalidate();
    }

    /**
     * The number of bars currently shown.
     */
    public int getBarCount() {
        return count;
    }

    private int capacityFor(int width) {
        return (int) (width / (barWidth + barGap)) + 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int capacity = Math.max(1, capacityFor(w));
        if (capacity != levels.length) {
            // Keeps the newest bars that still fit.
            float[] resized = new float[capacity];
            int kept = Math.min(count, capacity);
            for (int i = 0; i < kept; i++) {
                resized[kept - 1 - i] = levels[((head - 1 - i) % levels.length + levels.length) % levels.length];
            }
            levels = resized;
            count = kept;
            head = kept % capacity;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float step = barWidth + barGap;
        float x = getWidth() - barWidth / 2f;
        for (int i = 0; i < count; i++) {
            float level = levels[((head - 1 - i) % levels.length + levels.length) % levels.length];
            float half = Math.max(barWidth / 2f, level * centerY);
            canvas.drawLine(x, centerY - half, x, centerY + half, barPaint);
            x -= step;
        }
    }
}
