/*
 * Declares the two sides of the player screen: the presenter receives start, pause, resume, stop,
 * seek and skip commands plus a context-taking prepare, and the view carries them out.
 */
package com.aldetia.soundrecorder2.fragments;

import android.content.Context;

public interface PlayerContract {

    interface Presenter{
        void startPlayer();
        void pausePlayer();
        void stopPlayer();
        void prepare(Context context);
        void forward();
        void rewind();
        void seekTo(int playPosition);
        void resumePlayer();
    }

    interface View{
        void startPlayer();
        void pausePlayer();
        void resumePlayer();
        void stopPlaying();
        void forward();
        void rewind();
        void seekTo(int playPosition);
    }
}
