/*
 * Stand-in for the AdMob SDK's (play-services-ads) banner AdView. The ad service can't be had
 * here: a plain View that shows nothing and, with no ad, takes no room; loadAd only logs the
 * request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("AdView", "loadAd (stand-in, nothing shown); initialized=" + MobileAds.isInitialized());
    }
}
