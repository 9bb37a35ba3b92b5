/*
 * A toggle view that swaps its icon between two drawables and, when turned on, plays a burst in
 * which a circle view, a dots view and the icon are animated together. The three child views come
 * from the inflated likeview binding and are driven only through their progress and scale setters.
 * XML attributes supply the drawables, colours, icon size, overshoot tension, starting state and
 * whether clicks are honoured. setLiked changes the state silently, while a click flips it,
 * animates and reports to OnLikeListener. The running AnimatorSet is kept in a field so that a
 * later click can cancel it before anything else happens.
 */
package com.aldetia.soundrecorder2.views.favbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.databinding.LikeviewBinding;

/**
 * Favourite toggle of a recording row (layout likeview: circle, dots and icon). A click flips the
 * liked state, plays the burst animation when it turns on, and tells the OnLikeListener.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {
    private final LikeviewBinding binding;
    private Drawable likeDrawable;
    private Drawable unLikeDrawable;
    /**
     * Overshoot tension for the icon's pop. The attribute default is 3, and higher values make the
     * icon swell further past full size before it settles.
     */
    private float animationScaleFactor;
    private boolean isChecked;
    /**
     * Gate checked by onClick and kept apart from View's enabled flag. The is_enabled attribute
     * therefore blocks toggling without disabling the view itself.
     */
    private boolean isEnabled;
    private OnLikeListener likeListener;
    private OnAnimationEndListener animationEndListener;
    /**
     * The last burst started, or null before the first like. onClick cancels it so that two bursts
     * never run over each other.
     */
    private AnimatorSet animatorSet;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent attaches the likeview children directly to this
        // FrameLayout.
        binding = LikeviewBinding.inflate(LayoutInflater.from(context), this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LikeButton, defStyleAttr, 0);
        try {
            // -1 marks an absent attribute, so the icon keeps the size from the layout unless a
            // positive size is given.
            int iconSize = array.getDimensionPixelSize(R.styleable.LikeButton_icon_size, -1);
            likeDrawable = array.getDrawable(R.styleable.LikeButton_like_drawable);
            if (likeDrawable == null) {
                likeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_favorite_24px);
            }
            unLikeDrawable = array.getDrawable(R.styleable.LikeButton_unlike_drawable);
            if (unLikeDrawable == null) {
                unLikeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_favorite_border_24px);
            }
            binding.circle.setStartColor(array.getColor(R.styleable.LikeButton_circle_start_color, 0xFFFF5722));
            binding.circle.setEndColor(array.getColor(R.styleable.LikeButton_circle_end_color, 0xFFFFC107));
            binding.dots.setColors(array.getColor(R.styleable.LikeButton_dots_primary_color, 0xFFFFC107),
                    array.getColor(R.styleable.LikeButton_dots_secondary_color, 0xFFFF9800));
            animationScaleFactor = array.getFloat(R.styleable.LikeButton_anim_scale_factor, 3f);
            isEnabled = array.getBoolean(R.styleable.LikeButton_is_enabled, true);
            if (iconSize > 0) {
                ViewGroup.LayoutParams iconParams = binding.icon.getLayoutParams();
                iconParams.width = iconSize;
                iconParams.height = iconSize;
                binding.icon.setLayoutParams(iconParams);
            }
            // Runs after both drawables are resolved, since setLiked picks one of them. It neither
            // animates nor calls the listener.
            setLiked(array.getBoolean(R.styleable.LikeButton_liked, false));
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            array.recycle();
        }
        setOnClickListener(this);
    }

    public void setLiked(Boolean status) {
        // A null Boolean counts as not liked.
        isChecked = status != null && status;
        binding.icon.setImageDrawable(isChecked ? likeDrawable : unLikeDrawable);
    }

    public boolean isLiked() {
        return isChecked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        super.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled) {
            return;
        }
        // The state flips before the visuals and the listener, so isLiked already returns the new
        // value inside liked or unLiked.
        setLiked(!isChecked);
        if (animatorSet != null) {
            // Cancelling fires onAnimationCancel, which resets every child to rest. With Android's
            // Animator it is followed by onAnimationEnd, so the end listener is also told of an
            // interrupted burst.
            animatorSet.cancel();
        }
        if (isChecked) {
            playLikeAnimation();
        } else {
            // Unliking shows no animation. Any ViewPropertyAnimator on the icon is stopped, and
            // the icon, rings and dots return to their resting values.
            binding.icon.animate().cancel();
            binding.icon.setScaleX(1f);
            binding.icon.setScaleY(1f);
            binding.circle.setInnerCircleRadiusProgress(0f);
            binding.circle.setOuterCircleRadiusProgress(0f);
            binding.dots.setCurrentProgress(0f);
        }
        if (likeListener != null) {
            if (isChecked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    private void playLikeAnimation() {
        // Everything starts at zero so the icon and rings stay hidden until their start delays
        // pass.
        binding.icon.setScaleX(0f);
        binding.icon.setScaleY(0f);
        binding.circle.setInnerCircleRadiusProgress(0f);
        binding.circle.setOuterCircleRadiusProgress(0f);
        binding.dots.setCurrentProgress(0f);

        // Timeline of one burst of about 950 ms: the outer ring grows over 0–250 ms, the inner
        // ring fills over 200–400 ms, the icon pops over 250–600 ms and the dots spread over
        // 50–950 ms. ObjectAnimator resolves the string property names to the setters on the
        // circle and dots views that this class also calls directly.
        ObjectAnimator outerCircle = ObjectAnimator.ofFloat(binding.circle, "outerCircleRadiusProgress", 0.1f, 1f);
        outerCircle.setDuration(250);
        outerCircle.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator innerCircle = ObjectAnimator.ofFloat(binding.circle, "innerCircleRadiusProgress", 0.1f, 1f);
        innerCircle.setDuration(200);
        innerCircle.setStartDelay(200);
        innerCircle.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(binding.icon, View.SCALE_Y, 0.2f, 1f);
        iconScaleY.setDuration(350);
        iconScaleY.setStartDelay(250);
        iconScaleY.setInterpolator(new OvershootInterpolator(animationScaleFactor));
        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(binding.icon, View.SCALE_X, 0.2f, 1f);
        iconScaleX.setDuration(350);
        iconScaleX.setStartDelay(250);
        iconScaleX.setInterpolator(new OvershootInterpolator(animationScaleFactor));
        ObjectAnimator dots = ObjectAnimator.ofFloat(binding.dots, "currentProgress", 0f, 1f);
        dots.setDuration(900);
        dots.setStartDelay(50);
        dots.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(outerCircle, innerCircle, iconScaleY, iconScaleX, dots);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled burst leaves the button at rest, with the icon at full size and the
                // rings and dots cleared, rather than frozen mid-frame. A following
                // playLikeAnimation sets them back to zero.
                binding.circle.setInnerCircleRadiusProgress(0f);
                binding.circle.setOuterCircleRadiusProgress(0f);
                binding.dots.setCurrentProgress(0f);
                binding.icon.setScaleX(1f);
                binding.icon.setScaleY(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(LikeButton.this);
                }
            }
        });
        animatorSet.start();
    }
}
