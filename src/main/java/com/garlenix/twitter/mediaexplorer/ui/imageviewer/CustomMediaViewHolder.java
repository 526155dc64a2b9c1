/*
 * Shows one page of a full-screen media pager as either a zoomable image or a video, inside a
 * FrameLayout that stacks a PhotoView, a StyledPlayerView and a centred ProgressBar.
 * buildViewHolder assembles that layout, and bind classifies the element by its string form.
 * Images are loaded at once through Glide, while videos only have their URI and flags recorded.
 * Playback starts when setIsVisible(true) passes the URI and this holder's position to the
 * VideoPlayer returned by getInstance(). The dialog-close, visibility, list-update and
 * background/foreground callbacks later release, pause or resume that player.
 */
package com.garlenix.twitter.mediaexplorer.ui.imageviewer;

import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;
import com.stfalcon.imageviewer.loader.ILoaderCallback;
import com.stfalcon.imageviewer.viewer.viewholder.DefaultViewHolder;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class CustomMediaViewHolder<T> extends DefaultViewHolder<T> {

    private static final String TAG = CustomMediaViewHolder.class.getSimpleName();

    private final PhotoView imageView;
    private final StyledPlayerView surfaceView;
    private final ProgressBar progressBar;

    /**
     * Page index from the latest bind; it is compared with startPosition to pick the load priority
     * and with the player's reported position to decide releases and pause/resume.
     */
    private int currentPosition;
    private int startPosition;
    private ILoaderCallback callback;

    private boolean active = false;

    /**
     * True when the last non-null element was a supported video; when it is false, the visibility,
     * release and pause/resume paths leave the player untouched.
     */
    private boolean mHasVideo = false;

    // Video info
    private Uri mVideoUri;
    private boolean mIsAnimatedGif;
    private boolean mHidePlayControls;

    // Private constructor for view holder
    private CustomMediaViewHolder(@NotNull View parent, @NotNull PhotoView imageView, @NotNull StyledPlayerView surfaceView, @NotNull ProgressBar progressBar, int startPos, @NotNull ILoaderCallback callback) {
        super(parent);
        this.imageView = imageView;
        this.surfaceView = surfaceView;
        this.progressBar = progressBar;
        this.startPosition = startPos;
        this.callback = callback;
    }

    /**
     * imageView must not already have a parent, since addView throws for a child that has one.
     * Children draw in the order they are added, so the 200 by 200 pixel progress bar, added last,
     * sits over both the image and the player.
     */
    @NotNull
    public static CustomMediaViewHolder<Uri> buildViewHolder(@NotNull PhotoView imageView, int startPos, @NotNull ILoaderCallback callback) {
        FrameLayout parent = new FrameLayout(imageView.getContext());
        StyledPlayerView surfaceView = new StyledPlayerView(imageView.getContext());
        ProgressBar progressBar = new ProgressBar(imageView.getContext());

        FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(200, 200);
        progressLayoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressLayoutParams);
        parent.addView(imageView);
        parent.addView(surfaceView);
        parent.addView(progressBar);

        // The cast holds because adding the view to a FrameLayout gives it
        // FrameLayout.LayoutParams; the player is centred and stretched to the parent's full
        // height.
        ViewGroup.LayoutParams svLayoutParams = surfaceView.getLayoutParams();
        ((FrameLayout.LayoutParams) svLayoutParams).gravity = Gravity.CENTER;
        svLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(svLayoutParams);

        return new CustomMediaViewHolder<>(parent, imageView, surfaceView, progressBar, startPos, callback);
    }


    /**
     * Shared by every playback this holder starts: an error shows a short snackbar on the player
     * view, and entering the playing state hides the spinner that setUpExpoPlayer showed.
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
     * Relies on bind having stored a video URI. The spinner stays up until the listener reports
     * playing; if playVideo returns null, nothing is attached and the spinner is left showing.
     * Disabling the controller, not just hiding it, keeps taps from bringing controls back.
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
     * Unforced, the player is released only while it is playing and reports this holder's
     * position, so a page scrolled away does not stop a video another page has started; for
     * example, a player at position 3 is left alone when the holder at position 2 turns invisible.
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
     * For videos this only records data, and the views are switched later in setUpExpoPlayer. A
     * null element only logs, leaving the URI and flags from the previous bind in place.
     */
    @Override
    public void bind(int position, @Nullable T elem) {
        currentPosition = position;
        if(elem!=null) {
            String url = elem.toString();
            if(MediaDownloader.isSupportedVideoType(url)){
                // We got a video
                mHasVideo = true;

                mVideoUri = Uri.parse(url);
                mIsAnimatedGif = true;
                mHidePlayControls = true;

            }else{
                // Got a image
                mHasVideo = false;
                mIsAnimatedGif = false;
                imageView.setVisibility(View.VISIBLE);
                surfaceView.setVisibility(View.GONE);

                // Load it now, or later
                Priority selectedPrio = Priority.LOW;
                // With startPosition 0, page 0 is requested IMMEDIATE and pages 1, 2 and so on
                // LOW, so other pages do not compete with the first image shown.
                if (position == startPosition) {
                    selectedPrio = Priority.IMMEDIATE;
                }

                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(false)
                        .priority(selectedPrio)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // A thumbnail at a tenth of full size shows while the full image loads. Both
                // listener outcomes hide the spinner, and returning false lets Glide still deliver
                // the result or error into the PhotoView.
                Glide.with(imageView.getContext())
                        .load(url)
                        .apply(options)
                        .thumbnail(0.1f)
                        .listener(new RequestListener<Drawable>(){
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }else{
            Timber.e("provided uri is null");
        }
    }

    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDialogClosed() {
        // The hide and the forced release run 10 ms later through the player view's message queue
        // rather than inside this callback.
        surfaceView.postDelayed(()->{
            surfaceView.setVisibility(View.GONE);
            releaseExpoPlayer(true);
        }, 10);
    }

    /**
     * Only video pages react: becoming visible starts playback here, and becoming invisible goes
     * through the unforced rule in releaseExpoPlayer.
     */
    @Override
    public void setIsVisible(boolean isVisible) {
        Log.i(TAG, "IsVisible position  "+currentPosition+": "+isVisible+"  hasVideo="+mHasVideo);
        active = isVisible;
        if(!mHasVideo)
            return;

        // Start the player
        if(isVisible){
            setUpExpoPlayer();
        }else{
            releaseExpoPlayer(false);
        }
    }

    /**
     * When the element list changes, a video page releases the player whatever it is playing.
     */
    @Override
    public void onUpdatedImages() {
        releaseExpoPlayer(true);
    }

    /**
     * Every holder receives this call, but only the one bound to the given index pauses;
     * onInForeground resumes it by the same check.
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
