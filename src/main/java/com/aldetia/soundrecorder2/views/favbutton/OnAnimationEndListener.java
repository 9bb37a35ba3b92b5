package com.aldetia.soundrecorder2.views.favbutton;

/**
 * Told when the like animation of a LikeButton has finished.
 */
public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
