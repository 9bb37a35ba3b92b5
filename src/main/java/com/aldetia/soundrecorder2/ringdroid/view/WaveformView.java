/*
 * Draws a recording's gain curve as one vertical line per pixel column, scaling times linearly so
 * that the full duration spans the view's width. setSoundData stores the gains and finds their
 * maximum, which onDraw uses to scale the line heights. setSelection and setPlayback only store
 * millisecond values and request a redraw. onDraw turns those values into columns through
 * millisecsToPixels, and pixelsToMillisecs maps a column back to a time, truncating the result.
 */
package com.aldetia.soundrecorder2.ringdroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a recording's frame gains across the whole width, the selection brighter than the rest,
 * and the playback position as a line. Times are in milliseconds; the view maps them to pixels.
 */
public class WaveformView extends View {
    private final Paint mSelectedPaint = new Paint();
    private final Paint mUnselectedPaint = new Paint();
    private final Paint mPlaybackPaint = new Paint();
    private int[] mGains;
    private int mMaxGain;
    private int mDurationMs;
    private int mSelectionStartMs;
    private int mSelectionEndMs;
    /**
     * -1 means no playback line is drawn until setPlayback receives a non-negative time.
     */
    private int mPlaybackMs = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        mUnselectedPaint.setColor(Color.rgb(0xB0, 0xB0, 0xB0));
        mPlaybackPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mPlaybackPaint.setStrokeWidth(2f);
    }

    /**
     * frameGains holds one level per frame of audio, durationMs the length they cover.
     */
    public void setSoundData(int[] frameGains, int durationMs) {
        mGains = frameGains;
        mDurationMs = durationMs;
        // Starting at 1 keeps the divisor in onDraw above zero, even when every gain is 0 or the
        // array is empty.
        mMaxGain = 1;
        for (int gain : frameGains) {
            mMaxGain = Math.max(mMaxGain, gain);
        }
        invalidate();
    }

    public int millisecsToPixels(int ms) {
        // The multiplication is done in long, since 3,600,000 ms times 1080 px would overflow an
        // int; with 120,000 ms over 600 px, 30,000 ms gives column 150.
        return mDurationMs == 0 ? 0 : (int) ((long) ms * getWidth() / mDurationMs);
    }

    public int pixelsToMillisecs(int pixels) {
        // Before layout the width is 0, and this returns 0 instead of dividing by zero.
        return getWidth() == 0 ? 0 : (int) ((long) pixels * mDurationMs / getWidth());
    }

    public void setSelection(int startMs, int endMs) {
        mSelectionStartMs = startMs;
        mSelectionEndMs = endMs;
        invalidate();
    }

    /**
     * A negative time hides the playback line.
     */
    public void setPlayback(int ms) {
        mPlaybackMs = ms;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGains == null || mGains.length == 0) {
            return;
        }
        int width = getWidth();
        int center = getHeight() / 2;
        int selStart = millisecsToPixels(mSelectionStartMs);
        int selEnd = millisecsToPixels(mSelectionEndMs);
        for (int x = 0; x < width; x++) {
            // Picks the frame under column x; with 1000 gains and a width of 500, x = 250 gives
            // frame 500, and x < width keeps the index below the array length.
            int gain = mGains[(int) ((long) x * mGains.length / width)];
            // Half-height in pixels: a gain equal to mMaxGain reaches from the centre to the top
            // and bottom edges.
            int h = (int) ((long) gain * center / mMaxGain);
            // Both selection ends are inclusive columns.
            Paint paint = x >= selStart && x <= selEnd ? mSelectedPaint : mUnselectedPaint;
            // The +1 makes a zero gain still draw a one-pixel line at the centre.
            canvas.drawLine(x, center - h, x, center + h + 1, paint);
        }
        if (mPlaybackMs >= 0) {
            int x = millisecsToPixels(mPlaybackMs);
            canvas.drawLine(x, 0, x, getHeight(), mPlaybackPaint);
        }
    }
}
