/*
 * Holds one ExoPlayer shared through a lazily created singleton, so only one video plays at a
 * time. playVideo tears down a playing player, then builds a new one from the application context.
 * It attaches the caller's listener, sets the loop mode and starts playback. Pause and continue
 * act on that player. Release stops it, removes the listener and clears the player and Uri so the
 * next playVideo starts fresh. mIsPlaying means a player was started and not yet released, not
 * that it is currently producing sound; pausing leaves it true.
 */
package com.garlenix.twitter.mediaexplorer.ui.imageviewer;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;

public class VideoPlayer {
    private static final String TAG = VideoPlayer.class.getSimpleName();

    private boolean mIsPlaying;
    /**
     * The position handed to playVideo, which is kept for currentPosition and the log lines.
     */
    private int mCurrentPosition;
    private ExoPlayer mExoPlayer;
    private Uri mVideoUri;
    private static VideoPlayer instance;
    private Player.Listener mPlayerEventListener;

    private VideoPlayer() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static VideoPlayer getInstance() {
        if(instance == null) {
            instance = new VideoPlayer();
        }

        return instance;
    }

    public ExoPlayer getExoPlayer() {
        return mExoPlayer;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public int currentPosition() {
        return mCurrentPosition;
    }

    /**
     * Releasing first makes mExoPlayer null, so a new player is always built when a Uri is given.
     * A null Uri still overwrites mVideoUri but builds nothing, and the current player field (null
     * after a release) is returned. When isAnimated is true, the single item repeats endlessly;
     * otherwise it plays once.
     */
    public ExoPlayer playVideo(Uri videoUrl, int videoPosition, boolean isAnimated, Player.Listener playerListener) {
        if(mIsPlaying) {
            releaseExpoPlayer();
        }

        mVideoUri = videoUrl;

        if (mExoPlayer == null && videoUrl != null) {
            mCurrentPosition = videoPosition;
            mPlayerEventListener = playerListener;
            mExoPlayer = new ExoPlayer.Builder(TwitterExplorerApp.getAppContext()).build();

            Log.i(TAG, "Start player  for video " + mVideoUri.toString() + " at position=" + mCurrentPosition);

            // Set the media item to be played.
            MediaItem item = MediaItem.fromUri(mVideoUri);
            mExoPlayer.setMediaItem(item);
            mExoPlayer.addListener(mPlayerEventListener);

            if(isAnimated) {
                mExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
            }
            else {
                mExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
            }
            mIsPlaying = true;

            // Prepare the player.
            mExoPlayer.prepare();
            // Start the playback.
            mExoPlayer.play();
        }

        return mExoPlayer;
    }

    /**
     * Pausing keeps the player and mIsPlaying, so continuePlayVideo can resume it.
     */
    public void pauseVideo() {
        if(mExoPlayer != null && mVideoUri != null) {
            Log.i(TAG, "Pause video " + mVideoUri.toString() + " at position " + mCurrentPosition + " isPlaying=" + mIsPlaying);
            mExoPlayer.pause();
        }
    }

    /**
     * Prepares again before play, so a stopped or idle player can also start.
     */
    public void continuePlayVideo() {
        if(mExoPlayer != null && mVideoUri != null) {
            Log.i(TAG, "Continue video " + mVideoUri.toString() + " at position " + mCurrentPosition + " isPlaying=" + mIsPlaying);
            // Prepare the player.
            mExoPlayer.prepare();
            // Start the playback.
            mExoPlayer.play();
        }
    }

    /**
     * Teardown runs only while mIsPlaying is true, so a second call only logs and pauses nothing.
     * The fields are nulled last, so the next playVideo passes its null check and builds a new
     * player.
     */
    public void releaseExpoPlayer() {
        Log.i(TAG, "Releasing player  at position " + mCurrentPosition + " isPlaying=" + mIsPlaying);
        pauseVideo();
        if(mExoPlayer != null && mIsPlaying) {
            mIsPlaying = false;
            mExoPlayer.setPlayWhenReady(false);
            mExoPlayer.stop();
            mExoPlayer.seekTo(0);
            mExoPlayer.release();
            if(mPlayerEventListener != null) {
                mExoPlayer.removeListener(mPlayerEventListener);
            }
            mVideoUri = null;
            mExoPlayer = null;

            Log.i(TAG, "--> Released ExoPlayer at position " + mCurrentPosition);
        }
    }

}
