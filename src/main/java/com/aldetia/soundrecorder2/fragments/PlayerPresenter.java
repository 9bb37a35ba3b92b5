/*
 * Presenter that passes each player command straight to the view it was built with and holds no
 * playback state; stopPlayer calls stopPlaying, and prepare ignores its context.
 */
package com.aldetia.soundrecorder2.fragments;

import android.content.Context;

public class PlayerPresenter implements PlayerContract.Presenter {

    /**
     * Set only by the constructor and used by every forwarding method, so a null view makes each
     * command throw.
     */
    public PlayerContract.View mView;

    public PlayerPresenter(PlayerContract.View view){
        mView = view;
    }

    @Override
    public void startPlayer() {
        mView.startPlayer();
    }

    @Override
    public void pausePlayer() {
        mView.pausePlayer();
    }

    @Override
    public void stopPlayer() {
        mView.stopPlaying();
    }

    @Override
    public void prepare(Context context) {

    }

    @Override
    public void forward() {
        mView.forward();
    }

    @Override
    public void rewind() {
        mView.rewind();
    }

    @Override
    public void seekTo(int playPosition) {
        mView.seekTo(playPosition);
    }

    @Override
    public void resumePlayer() {
        mView.resumePlayer();
    }
}
