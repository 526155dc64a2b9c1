/*
 * Shows one tweet's media as a page of a full-screen pager: a zoomable photo, or a video played
 * through the VideoPlayer returned by getInstance(). Both sit in a FrameLayout that stacks a
 * PhotoView, a StyledPlayerView and a centred ProgressBar. buildViewHolder creates that layout
 * with only the spinner showing. bind logs the tweet to analytics, then either records the video
 * URL or starts a Glide load of the full-screen image, reporting the outcome to the
 * ILoaderCallback. Video and animated-GIF playback waits for setIsVisible(true), and the
 * dialog-close, visibility and background/foreground callbacks release, pause or resume the player
 * by comparing positions.
 */
package com.garlenix.twitter.mediaexplorer.ui.imageviewer;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;
import com.stfalcon.imageviewer.loader.ILoaderCallback;
import com.stfalcon.imageviewer.viewer.viewholder.DefaultViewHolder;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class CustomTweetViewHolder<T> extends DefaultViewHolder<ITweet> {

    private static final String TAG = CustomTweetViewHolder.class.getSimpleName();

    private View parentView;
    private final PhotoView imageView;
    private final StyledPlayerView surfaceView;
    private final ProgressBar progressBar;

    /**
     * Page index from the latest bind; it picks the load priority and is matched against the
     * player's position for releases and pause/resume.
     */
    private int currentPosition;
    private int startPosition;
    /**
     * Receives loadFailed for every failed photo, but loadSuccess only for the start page's photo.
     */
    private ILoaderCallback callback;

    private boolean active = false;

    // Video info
    private boolean mHasVideo = false;
    private Uri mVideoUri;
    /**
     * Set true for both video and animated-GIF tweets, then passed to playVideo.
     */
    private boolean mIsAnimatedGif;
    private boolean mHidePlayControls;

    // Private constructor for view holder
    private CustomTweetViewHolder(@NotNull View parent, @NotNull PhotoView imageView, @NotNull StyledPlayerView surfaceView, @NotNull ProgressBar progressBar, int startPos, @NotNull ILoaderCallback callback) {
        super(parent);
        this.parentView = parent;
        this.imageView = imageView;
        this.surfaceView = surfaceView;
        this.progressBar = progressBar;
        this.startPosition = startPos;
        this.callback = callback;
    }

    /**
     * imageView must have no parent yet, or addView throws. Children draw in insertion order, so
     * the 200 by 200 pixel spinner, added last, covers the image and the player.
     */
    @NotNull
    public static CustomTweetViewHolder<ITweet> buildViewHolder(@NotNull PhotoView imageView, int startPos, @NotNull ILoaderCallback callback) {
        FrameLayout parent = new FrameLayout(imageView.getContext());
        StyledPlayerView surfaceView = new StyledPlayerView(imageView.getContext());
        ProgressBar progressBar = new ProgressBar(imageView.getContext());
        FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(200, 200);
        progressLayoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressLayoutParams);
        parent.addView(imageView);
        parent.addView(surfaceView);
        parent.addView(progressBar);

        // Do not show anything at start
        imageView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.GONE);
        // Only the spinner is visible until bind reveals the photo or setUpExpoPlayer reveals the
        // player.
        progressBar.setVisibility(View.VISIBLE);

        // The cast holds because a FrameLayout child carries FrameLayout.LayoutParams; the player
        // is centred and fills the parent's height.
        ViewGroup.LayoutParams svLayoutParams = surfaceView.getLayoutParams();
        ((FrameLayout.LayoutParams) svLayoutParams).gravity = Gravity.CENTER;
        svLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(svLayoutParams);

        return new CustomTweetViewHolder<>(parent, imageView, surfaceView, progressBar, startPos, callback);
    }

    /**
     * Used for every playback from this holder: errors show a short snackbar on the player view,
     * and entering the playing state removes the spinner left by setUpExpoPlayer.
     */
    final Player.Listener mPlayerEventListener = new Player.Listener() {

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            SnackbarUtil.showSnackbarTextShort(surfaceView, surfaceView.getContext().getString(R.string.error_play_video));
            Player.Listener.super.onPlayerError(error);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if(isPlaying){
                progressBar.setVisibility(View.GONE);
                Log.i(TAG, "Video player is playing video "+mVideoUri.toString()+" at position "+currentPosition);
            }else{
                Log.i(TAG, "Video player stopped playing video "+mVideoUri.toString()+" at position "+currentPosition);
            }
            Player.Listener.super.onIsPlayingChanged(isPlaying);
        }
    };

    /**
     * Needs a video URI from bind. If playVideo returns null, no player is attached and the
     * spinner stays visible. setUseController(false) keeps taps from showing controls again.
     */
    private void setUpExpoPlayer(){
        showProgress();
        imageView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);

        // Play the video
        ExoPlayer player  = VideoPlayer.getInstance().playVideo(mVideoUri, currentPosition, mIsAnimatedGif, mPlayerEventListener);

        // Check if to hideAll controls
        if(player!=null) {
            surfaceView.setPlayer(player);
            if (mHidePlayControls) {
                surfaceView.hideController();
                surfaceView.setUseController(false);
            }
            Log.i(TAG, "Setup mExoPlayer at position "+currentPosition+" for video "+mVideoUri.toString()+" finished");
        }else{
            Log.w(TAG, "Setup mExoPlayer at position "+currentPosition+" for video "+mVideoUri.toString()+" failed");
        }
    }

    /**
     * Forced releases ignore the player's state; otherwise the player must be playing and report
     * this holder's position. For example, when page 4 turns invisible while the player reports 5,
     * the video on page 5 keeps playing.
     */
    public void releaseExpoPlayer(boolean forcedReleaseOnDialogClose){
        if(mHasVideo){
            VideoPlayer videoPlayerInstance = VideoPlayer.getInstance();
            if(forcedReleaseOnDialogClose || (videoPlayerInstance.isPlaying() && videoPlayerInstance.currentPosition() == currentPosition)) {
                VideoPlayer.getInstance().releaseExpoPlayer();
                Log.i(TAG, "Released ExoPlayer at position "+currentPosition);
            }
        }
    }

    /**
     * Analytics is logged on every non-null bind. Video and animated-GIF tweets are handled the
     * same way, both without controls. A media type matching none of the three constants changes
     * nothing, so the views and flags keep what an earlier bind set; a null tweet only logs.
     */
    @Override
    public void bind(int position, @Nullable ITweet elem) {
        currentPosition = position;
        if(elem!=null) {
            FirebaseAnalyticsControl.getInstance().logShowTweet(elem); // Firebase analytics

            // Check the type
            if(elem.getMediaType().equals(Constants.TYPE_VIDEO)) {
                // We got a video
                mVideoUri = Uri.parse(elem.getVideoUrl());
                mIsAnimatedGif = true;
                mHidePlayControls = true;
                mHasVideo = true;

            } else if(elem.getMediaType().equals(Constants.TYPE_ANIMATED_GIF)) {
                // We got a video
                mVideoUri = Uri.parse(elem.getVideoUrl());
                mIsAnimatedGif = true;
                mHidePlayControls = true;
                mHasVideo = true;

            } else if(elem.getMediaType().equals(Constants.TYPE_PHOTO)) {
                // Got a image
                mHasVideo = false;

                // Show image view, hide video player and show progress bar
                surfaceView.setVisibility(View.GONE);
                // The photo is laid out but fully transparent until a listener callback restores
                // alpha, so whatever the PhotoView held before is not seen while the spinner
                // shows.
                imageView.setAlpha(0f);
                imageView.setVisibility(View.VISIBLE);
                showProgress();

                Uri uri = Uri.parse(elem.getFullscreenImageUrl());

                // Load now, or later
                Priority selectedPrio = Priority.LOW;
                // With startPosition 2, page 2 loads IMMEDIATE while pages 1 and 3 load LOW, so
                // the page the viewer opened on is served first.
                if (position == startPosition) {
                    selectedPrio = Priority.IMMEDIATE;
                }

                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(false)
                        .priority(selectedPrio)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // Loads a tenth-size thumbnail ahead of the full image. Both callbacks return
                // false, so Glide still puts the result or failure drawable into the PhotoView
                // itself.
                Glide.with(imageView.getContext())
                        .load(uri)
                        .apply(options)
                        .thumbnail(0.1f)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
                                // Posting to the main looper runs the callback and view changes on
                                // the main thread, after the listener has returned. A failure
                                // reports loadFailed for any page and restores full alpha, so
                                // whatever Glide shows on failure becomes visible.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.loadFailed();
                                        hideProgress();
                                        imageView.setAlpha(1f); // show image even if failed to load
                                    }
                                });
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Success is reported only for the start page, even though
                                        // neighbouring pages also bind and load; failures are not
                                        // filtered this way.
                                        if(startPosition == position) {
                                            callback.loadSuccess();
                                        }
                                        hideProgress();
                                        imageView.setAlpha(1f); // now show it
                                    }
                                });
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }else{
            Timber.e("Provided tweet is null");
        }
    }

    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The hide and the forced release run 10 ms later through the player view's message queue, not
     * inside this callback.
     */
    @Override
    public void onDialogClosed() {
        surfaceView.postDelayed(()->{
            surfaceView.setVisibility(View.GONE);
            releaseExpoPlayer(true);
        }, 10);
    }

    /**
     * Photo pages return right after storing the flag. Video pages start playback when shown and,
     * when hidden, release only under releaseExpoPlayer's unforced rule.
     */
    @Override
    public void setIsVisible(boolean isVisible) {
        Log.i(TAG, "IsVisible position  "+currentPosition+": "+isVisible+"  hasVideo="+mHasVideo);
        active = isVisible;
        if(!mHasVideo)
            return;

        // Start the player
        if(isVisible){
            Log.i(TAG, "--> is active and has video: setup player");
            setUpExpoPlayer();
        }else{
            Log.i(TAG, "--> not active and has video: release player");
            releaseExpoPlayer(false);
        }
    }

    /**
     * Called on every holder, but only the one bound to the given index pauses its video;
     * onInForeground resumes it using the same position check.
     */
    @Override
    public void onInBackground(int position) {
        // Pause for video
        if(currentPosition == position){
            Log.i(TAG, "Going to background at position "+position);

            if(mHasVideo){
                Log.i(TAG, "--> Pausing video");
                VideoPlayer.getInstance().pauseVideo();
            }
        }
    }

    @Override
    public void onInForeground(int position) {
        // Resume video
        if(currentPosition == position) {
            Log.i(TAG, "Going to foreground at position "+position);

            if(mHasVideo){
                Log.i(TAG, "--> Continue video");
                VideoPlayer.getInstance().continuePlayVideo();
            }
        }
    }

}
