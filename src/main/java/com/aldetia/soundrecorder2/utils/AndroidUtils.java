package com.aldetia.soundrecorder2.utils;

import android.util.Log;
import android.view.View;

/**
 * View helpers. The app gets its instance through AppModule.provideAndroidUtils(); the helpers
 * themselves are static.
 */
public class AndroidUtils {
    private static final String TAG = AndroidUtils.class.getName();

    public AndroidUtils() {
    }

    /**
     * True when the view's horizontal centre lies in the left half of the screen.
     */
    public static boolean isViewCloserToStart(View view) {
        final int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        final int viewWidth = view.getWidth();
        final int viewLeft = view.getLeft();
        final int viewCenterX = viewLeft + viewWidth / 2;
        Log.e(TAG, "iscloser " + viewCenterX);
        return viewCenterX < screenWidth / 2;
    }
}
