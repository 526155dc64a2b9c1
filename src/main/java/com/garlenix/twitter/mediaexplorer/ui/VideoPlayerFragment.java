/*
 * Plays the mediaUrl argument in an ExoPlayer that is built in onStart and released in onStop, so
 * no player outlives the started fragment. Release copies the position and the play-when-ready
 * flag into fields, and the next build seeks back to them. Playback therefore resumes where it
 * stopped, with a user's pause kept. One shared listener drives the buffering spinner and reports
 * errors, checking the binding because onDestroyView clears it.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentVideoPlayerBinding;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import timber.log.Timber;

/**
 * Plays the video of the mediaUrl argument full screen. The player exists only between onStart
 * and onStop; the position is kept so playback resumes where it stopped.
 */
public class VideoPlayerFragment extends Fragment {
    private FragmentVideoPlayerBinding binding;

    private ExoPlayer mExoPlayer;
    private String mMediaUrl;
    /**
     * Start values for the first build are from the beginning, playing as soon as ready;
     * afterwards these fields hold what releasePlayer saved.
     */
    private long mPlaybackPosition = 0;
    private boolean mPlayWhenReady = true;

    /**
     * Shows the progress bar while the player buffers and reports playback errors.
     */
    private final Player.Listener mPlayerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (binding != null) {
                // Only buffering shows the bar; every other state hides it.
                binding.progressBar.setVisibility(
                        playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // The failing URL is logged; the snackbar is shown only while a view exists to anchor
            // it.
            Timber.e("Error playing video " + mMediaUrl + ": " + error.getMessage());
            if (binding != null) {
                binding.progressBar.setVisibility(View.GONE);
                SnackbarUtil.showSnackbarTextShort(binding.getRoot(), getString(R.string.error_play_video));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaUrl = VideoPlayerFragmentArgs.fromBundle(requireArguments()).getMediaUrl();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoPlayerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        initializePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second call after onStop does nothing, because releasePlayer returns when no player
        // exists. It runs before the binding is cleared so the PlayerView can still be detached.
        releasePlayer();
        binding = null;
    }

    private void initializePlayer() {
        // Returns early if a player already exists, so repeated starts never build two, and also
        // if there is no URL. Otherwise the binding must be set, which holds because onCreateView
        // precedes onStart.
        if (mExoPlayer != null || mMediaUrl == null) {
            return;
        }
        Timber.i("Start player for video " + mMediaUrl + " at position " + mPlaybackPosition);
        binding.progressBar.setVisibility(View.VISIBLE);

        mExoPlayer = new ExoPlayer.Builder(requireContext()).build();
        mExoPlayer.addListener(mPlayerListener);
        binding.playerView.setPlayer(mExoPlayer);

        mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(mMediaUrl)));
        // Seeking before prepare makes loading begin at the saved position: for example, 42000 ms
        // after a stop at 42 seconds rather than zero.
        mExoPlayer.seekTo(mPlaybackPosition);
        mExoPlayer.setPlayWhenReady(mPlayWhenReady);
        mExoPlayer.prepare();
    }

    private void releasePlayer() {
        if (mExoPlayer == null) {
            return;
        }
        // Saved before release so the next initializePlayer can restore them.
        mPlaybackPosition = mExoPlayer.getCurrentPosition();
        mPlayWhenReady = mExoPlayer.getPlayWhenReady();
        mExoPlayer.removeListener(mPlayerListener);
        if (binding != null) {
            binding.playerView.setPlayer(null);
        }
        mExoPlayer.release();
        mExoPlayer = null;
        Timber.i("Released player at position " + mPlaybackPosition);
    }
}
