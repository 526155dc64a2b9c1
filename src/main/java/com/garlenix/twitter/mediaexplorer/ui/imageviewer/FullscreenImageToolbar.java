package com.garlenix.twitter.mediaexplorer.ui.imageviewer;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FullscreenToolbarBinding;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.MediaDownloader;

/**
 * This builds the full-screen viewer's action bar from FullscreenToolbarBinding. The callbacks
 * decide which actions appear and receive their clicks. It tracks either a current tweet or a Uri.
 */
public class FullscreenImageToolbar {
    @SuppressWarnings("unused")
    private static final String TAG = "FullscreenImageToolbar";

    ImageView mBtnDelete;
    ImageView mBtnDownload;
    ImageView mBtnLike;
    ImageView mBtnPlayVideo;
    ImageView mBtnReTweet;
    ImageView mBtnShare;
    ImageView mBtnShowTweetOriginAccount;
    ImageView mBtnTweet;
    LinearLayout mProgressBar;
    LinearLayout mTweetOriginAccountLayout;
    private final Context mContext;
    private View mFullscreenToolbar;
    private ITweet mCurrentTweet;
    private ITweet mOriginTweet;
    private IImageToolbarCallbacks mActionCallbacks;
    /**
     * The flags below are set by the show* methods. currentTweetChanged reads them to decide which
     * per-item updates run. Like has no flag.
     */
    private boolean mShowOriginAccount = false;
    private boolean mShowShareButton = false;
    private boolean mShowRetweetButton = false;
    private boolean mShowDownloadButton = false;
    private boolean mShowDeleteButton = false;
    private boolean mShowPlayVideoButton = false;
    private boolean mShowTweetButton = false;
    private Uri mCurrentUri;

    /**
     * @param context   The activity context
     * @param toolbarCb Callbacks specific to the toolbar actions (buttons)
     */
    public FullscreenImageToolbar(Context context, IImageToolbarCallbacks toolbarCb) {
        mContext = context;
        mActionCallbacks = toolbarCb;
        // init() must run last, because initActions reads the callbacks and the tweet or Uri
        // assigned above.
        init();
    }

    /**
     * @param context    The activity context
     * @param toolbarCb  Callbacks specific to the toolbar actions (buttons)
     * @param currentUri The current Uri
     */
    public FullscreenImageToolbar(Context context, IImageToolbarCallbacks toolbarCb, Uri currentUri) {
        mContext = context;
        mActionCallbacks = toolbarCb;
        mCurrentUri = currentUri;
        init();
    }

    /**
     * @param context      The activity context
     * @param toolbarCb    Callbacks specific to the toolbar actions (buttons)
     * @param currentTweet The current Tweet
     */
    public FullscreenImageToolbar(Context context, IImageToolbarCallbacks toolbarCb, ITweet currentTweet) {
        mContext = context;
        mActionCallbacks = toolbarCb;
        mCurrentTweet = currentTweet;
        init();
    }

    private void init() {
        // The binding is inflated without a parent, so the caller must attach getToolbarView()
        // itself.
        FullscreenToolbarBinding b = FullscreenToolbarBinding.inflate(LayoutInflater.from(mContext));
        mFullscreenToolbar = b.getRoot();

        mBtnShowTweetOriginAccount = b.btnPhotoOriginal;
        mTweetOriginAccountLayout = b.origBlogTxtLayout;
        mBtnLike = b.btnPhotoLike;
        mBtnShare = b.btnPhotoShare;
        mBtnReTweet = b.btnPhotoRetweet;
        mBtnDownload = b.btnPhotoDownload;
        mBtnDelete = b.btnPhotoDelete;
        mBtnTweet = b.btnPhotoCaption;
        mBtnPlayVideo = b.btnPlayVideo;
        mProgressBar = b.progress;
        // The progress bar stays hidden until showProgress is called.
        mProgressBar.setVisibility(View.GONE);

        initActions();
    }

    /**
     * @return the view that contains all the action views for the viewer
     */
    public View getToolbarView() {
        return mFullscreenToolbar;
    }

    /**
     * Shows the progress bar.
     **/
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar.
     **/
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Refresh the state of the toolbar
     */
    public void refresh() {
        // This rebinds every supported button and reapplies the current tweet or Uri. It does
        // nothing after dismiss.
        initActions();
    }

    /**
     * After this, initActions and isActionSupported do nothing. hide, show and displayTweetText
     * must not be called because the root view is null.
     */
    public void dismiss() {
        mActionCallbacks = null;
        mFullscreenToolbar = null;
    }

    public void hide() {
        // INVISIBLE keeps the toolbar's space in the layout, unlike GONE.
        mFullscreenToolbar.setVisibility(View.INVISIBLE);
    }

    public void show() {
        mFullscreenToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * This binds a listener for every supported action, then applies the current item.
     */
    private void initActions() {
        /*
         * Set listeners with callbacks for each supported Action.
         */
        if (mActionCallbacks != null) {
            // For a retweet, the origin tweet drives the origin account and the like state, while
            // the like callback still receives both tweets.
            ITweet openedTweet = mCurrentTweet;
            if (mCurrentTweet != null && mCurrentTweet.getOriginTweet() != null)
                openedTweet = mCurrentTweet.getOriginTweet();

            if (isActionSupported(IImageToolbarCallbacks.Action.ShowOriginAccount))
                initShowOriginAccount(openedTweet);

            if (isActionSupported(IImageToolbarCallbacks.Action.Like)) {
                // Like needs a tweet. When only a Uri is set, the error is logged and the button
                // keeps its inflated state and listener.
                if (mCurrentTweet != null) {
                    initLikeButton(mCurrentTweet, openedTweet, openedTweet.isFavorite());
                } else
                    FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), "Current tweet is null");
            }

            if (isActionSupported(IImageToolbarCallbacks.Action.Share))
                initShareButton();

            if (isActionSupported(IImageToolbarCallbacks.Action.Retweet))
                initRetweetButton();

            if (isActionSupported(IImageToolbarCallbacks.Action.ShowTweetText))
                initShowTweetButton();

            if (isActionSupported(IImageToolbarCallbacks.Action.Download))
                initDownloadButton();

            if (isActionSupported(IImageToolbarCallbacks.Action.Delete))
                initDeleteButton();

            if (isActionSupported(IImageToolbarCallbacks.Action.PlayVideo))
                initPlayVideoButton();

            // A tweet takes precedence over a Uri. With neither set, the per-item state is not
            // applied.
            if (mCurrentTweet != null)
                currentTweetChanged(mCurrentTweet);
            else if (mCurrentUri != null)
                currentTweetChanged(mCurrentUri);
        }
    }

    /**
     * This returns false once dismiss has cleared the callbacks.
     */
    private boolean isActionSupported(IImageToolbarCallbacks.Action action) {
        return mActionCallbacks != null && mActionCallbacks.actionSupported(action);
    }

    /**
     * The button toggles itself: after the click it rebinds with the opposite state rather than
     * re-reading isFavorite(). For example, with isFavorite true it shows the filled heart. A
     * click sends like=false, switches to the outline, and the next click sends like=true.
     */
    private void initLikeButton(final ITweet currentTweet, final ITweet origTweet, boolean isFavorite) {
        if (isFavorite) {
            setDislikeButton();
            showLikeButton(true, view -> {
                mActionCallbacks.onLikeClicked(currentTweet, origTweet, false);
                initLikeButton(currentTweet, origTweet, false);
            });
        } else {
            setLikeButton();
            showLikeButton(true, view -> {
                mActionCallbacks.onLikeClicked(currentTweet, origTweet, true);
                initLikeButton(currentTweet, origTweet, true);
            });
        }
    }

    private void initShareButton() {
        // This listener reads mCurrentTweet at click time, so it follows currentTweetChanged. In a
        // Uri-only viewer it can pass null.
        showShareButton(true, view -> mActionCallbacks.onShareClicked(mCurrentTweet));
    }

    private void initRetweetButton() {
        showRetweetButton(true, view -> {
            FirebaseAnalyticsControl.getInstance().logRetweet(mCurrentTweet);
            mActionCallbacks.onRetweetClicked(mCurrentTweet);
        });
    }

    private void initShowTweetButton() {
        showTweetButton(true, view -> mActionCallbacks.onShowTweetClicked(mCurrentTweet));
    }

    private void initShowOriginAccount(ITweet currentTweet) {
        // Unlike the other buttons, this listener captures its tweet when bound. Clicks report the
        // origin tweet from the last initActions or refresh, not one set later through
        // currentTweetChanged.
        showOriginAccount(true, view -> mActionCallbacks.onShowOriginAccountClicked(currentTweet));
    }

    private void initDownloadButton() {
        showDownloadButton(true, view -> {
            FirebaseAnalyticsControl.getInstance().logDownloadTweet(mCurrentTweet);
            mActionCallbacks.onDownloadClicked(mCurrentTweet);
        });
    }

    private void initDeleteButton() {
        showDeleteButton(true, view -> mActionCallbacks.onDeleteClicked());
    }

    private void initPlayVideoButton() {
        showPlayVideoButton(true, view -> {
            // Only tweets are logged, since a Uri viewer has no tweet. The callback is still
            // invoked, possibly with null.
            if (mCurrentTweet != null)
                FirebaseAnalyticsControl.getInstance().logPlayVideo(mCurrentTweet);
            mActionCallbacks.onPlayVideoClicked(mCurrentTweet);
        });
    }

    /**
     * Enables, disables show origin tweet account action depending on the flag value
     *
     * @param show whether the origin account should be displayed
     */
    public void showOriginAccount(boolean show, View.OnClickListener listener) {
        if (mBtnShowTweetOriginAccount != null) {
            // The flag is stored before the views change. Hiding clears the listener on both the
            // button and the text layout, but leaves the layout's visibility as it is.
            mShowOriginAccount = show;

            if (show) {
                mBtnShowTweetOriginAccount.setVisibility(View.VISIBLE);
                mBtnShowTweetOriginAccount.setOnClickListener(listener);
                mTweetOriginAccountLayout.setOnClickListener(listener);
            } else {
                mBtnShowTweetOriginAccount.setVisibility(View.GONE);
                mBtnShowTweetOriginAccount.setOnClickListener(null);
                mTweetOriginAccountLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Enables, disables the like action button depending on the flag value
     *
     * @param show whether the button should be displayed
     */
    public void showLikeButton(boolean show, View.OnClickListener listener) {
        if (mBtnLike != null) {
            if (show) {
                mBtnLike.setVisibility(View.VISIBLE);
                mBtnLike.setOnClickListener(listener);
            } else {
                mBtnLike.setVisibility(View.GONE);
                mBtnLike.setOnClickListener(null);
            }
        }
    }

    /**
     * Enables, disables the download button depending on the flag value
     *
     * @param show whether the button should be displayed
     */
    public void showDownloadButton(boolean show, View.OnClickListener listener) {
        if (mBtnDownload != null) {
            mShowDownloadButton = show;
            if (show) {
                mBtnDownload.setVisibility(View.VISIBLE);
                mBtnDownload.setOnClickListener(listener);
            } else {
                mBtnDownload.setVisibility(View.GONE);
                mBtnDownload.setOnClickListener(null);
            }
        }
    }

    /**
     * Enables, disables the delete button depending on the flag value
     *
     * @param show whether the button should be displayed
     */
    public void showDeleteButton(boolean show, View.OnClickListener listener) {
        if (mBtnDelete != null) {
            mShowDeleteButton = show;
            if (show) {
                mBtnDelete.setVisibility(View.VISIBLE);
                mBtnDelete.setOnClickListener(listener);
            } else {
                mBtnDelete.setVisibility(View.GONE);
                mBtnDelete.setOnClickListener(null);
            }
        }
    }

    /**
     * Enables, disables the play video button depending on the flag value
     *
     * @param show whether the button should be displayed
     */
    private void showPlayVideoButton(boolean show, View.OnClickListener listener) {
        // This one is private, since only initPlayVideoButton binds it, and the per-item
        // visibility is decided in setPlayVideoButton.
        if (mBtnPlayVideo != null) {
            mShowPlayVideoButton = show;
            if (show) {
                mBtnPlayVideo.setVisibility(View.VISIBLE);
                mBtnPlayVideo.setOnClickListener(listener);
            } else {
                mBtnPlayVideo.setVisibility(View.GONE);
                mBtnPlayVideo.setOnClickListener(null);
            }
        }
    }

    /**
     * Enables, disables the show tweet button depending on the flag value
     *
     * @param show whether the button should be displayed
     */
    public void showTweetButton(boolean show, View.OnClickListener listener) {
        if (mBtnTweet != null) {
            mShowTweetButton = show;
            if (show) {
                mBtnTweet.setVisibility(View.VISIBLE);
                mBtnTweet.setOnClickListener(listener);
            } else {
                mBtnTweet.setVisibility(View.GONE);
                mBtnTweet.setOnClickListener(null);
            }
        }
    }

    /**
     * Enables, disables the share button depending on the flag value
     *
     * @param show whether the button should be displayed
     */
    public void showShareButton(boolean show, View.OnClickListener listener) {
        if (mBtnShare != null) {
            mShowShareButton = show;
            if (show) {
                mBtnShare.setVisibility(View.VISIBLE);
                mBtnShare.setOnClickListener(listener);
            } else {
                mBtnShare.setVisibility(View.GONE);
                mBtnShare.setOnClickListener(null);
            }
        }
    }

    /**
     * Enables, disables the retweet button depending on the flag value
     *
     * @param show whether the button should be displayed
     */
    public void showRetweetButton(boolean show, View.OnClickListener listener) {
        if (mBtnReTweet != null) {
            mShowRetweetButton = show;
            if (show) {
                mBtnReTweet.setVisibility(View.VISIBLE);
                mBtnReTweet.setOnClickListener(listener);
            } else {
                mBtnReTweet.setVisibility(View.GONE);
                mBtnReTweet.setOnClickListener(null);
            }
        }
    }

    /**
     * Updates the toolbar for the new current Tweet or Uri
     */
    public void currentTweetChanged(Object tweet) {
        // A null argument changes nothing. For a Uri, mCurrentTweet and mOriginTweet keep their
        // previous values, and only the play button looks at the Uri itself; it becomes the Uri
        // that refresh applies again.
        if (tweet != null) {
            if (tweet instanceof ITweet) {
                mCurrentTweet = (ITweet) tweet;
                mOriginTweet = mCurrentTweet;

                // Only one level of origin is followed, so a retweet resolves to the tweet it
                // wraps.
                if (mCurrentTweet.getOriginTweet() != null)
                    mOriginTweet = mOriginTweet.getOriginTweet();
            } else if (tweet instanceof Uri)
                mCurrentUri = (Uri) tweet;

            if (mShowOriginAccount)
                setOriginAccount(mOriginTweet);

            // Like has no show flag, so it is rebuilt from the origin tweet's favorite state
            // whenever the callbacks support it.
            if (mOriginTweet != null && isActionSupported(IImageToolbarCallbacks.Action.Like))
                initLikeButton(mCurrentTweet, mOriginTweet, mOriginTweet.isFavorite());

            if (mShowDownloadButton)
                setDownloadButton(mOriginTweet);

            if (mShowPlayVideoButton)
                setPlayVideoButton(tweet);

            if (mShowShareButton)
                setShareButton(mOriginTweet);

            if (mShowRetweetButton)
                setRetweetButton(mOriginTweet);

            if (mShowTweetButton)
                setTweetButton(mOriginTweet);
        }
    }

    /**
     * Displays the Tweet text in the toolbar
     *
     * @param tweetText the Tweet text to display
     */
    public void displayTweetText(String tweetText) {
        // The text is parsed as HTML, and LinkMovementMethod makes the links in it tappable.
        // Tapping elsewhere on the layout hides it again until the next call.
        LinearLayout layout = mFullscreenToolbar.findViewById(R.id.captionLayout);
        layout.setVisibility(View.VISIBLE);
        TextView caption = mFullscreenToolbar.findViewById(R.id.caption);
        caption.setText(Html.fromHtml(tweetText));
        caption.setMovementMethod(LinkMovementMethod.getInstance());
        layout.setOnClickListener(view -> view.setVisibility(View.GONE));
    }

    /**
     * Sets the origin account of the currently opened Tweet
     *
     * @param tweet The Tweet whose origin account should be displayed
     */
    private void setOriginAccount(final ITweet tweet) {
        // A null tweet is skipped, leaving the previous account shown. The avatar is loaded by
        // Glide with a circle crop at high priority.
        if (mBtnShowTweetOriginAccount != null && tweet != null) {
            RequestOptions fitCenter = new RequestOptions().fitCenter();
            @SuppressWarnings("CheckResult") RequestOptions options = RequestOptions
                    .circleCropTransform()
                    .priority(Priority.HIGH);

            Glide.with(mContext)
                    .load(tweet.getUser().getProfileUrl())
                    .apply(options)
                    .into(mBtnShowTweetOriginAccount);

            if (mTweetOriginAccountLayout != null) {
                mTweetOriginAccountLayout.setVisibility(View.VISIBLE);

                TextView accountTxt = mFullscreenToolbar.findViewById(R.id.photo_origin);
                if (accountTxt != null) {
                    accountTxt.setVisibility(View.VISIBLE);
                    // The screen name is shown with a leading "@".
                    accountTxt.setText("@" + tweet.getUser().getScreenName());
                }

                TextView timestamp = mFullscreenToolbar.findViewById(R.id.photo_timestamp);
                if (accountTxt != null) {
                    // getCreatedAt is taken as epoch milliseconds. FORMAT_SHOW_DATE prints the
                    // date without the time of day.
                    String date = DateUtils.formatDateTime(mContext,
                            tweet.getCreatedAt(),
                            DateUtils.FORMAT_SHOW_DATE);

                    timestamp.setText(date);
                }
            }
        }
    }

    /**
     * Sets the download button for the current tweet. Called each time the current tweet changes
     * (if download enabled).
     *
     * @param tweet Tweet being opened in the full screen viewer
     */
    @SuppressWarnings("EmptyMethod")
    private void setDownloadButton(final ITweet tweet) {
    }

    /**
     * Sets the retweet button for the current tweet. Called each time the current tweet changes
     * (if Retweet enabled).
     *
     * @param tweet Tweet being opened in the full screen viewer
     */
    @SuppressWarnings("EmptyMethod")
    private void setRetweetButton(final ITweet tweet) {
    }

    /**
     * Sets the share button for the current tweet. Called each time the current tweet changes
     * (if Share enabled).
     *
     * @param tweet Tweet being opened in the full screen viewer
     */
    @SuppressWarnings("EmptyMethod")
    private void setShareButton(final ITweet tweet) {
    }

    @SuppressWarnings("EmptyMethod")
    private void setTweetButton(final ITweet tweet) {
    }

    /**
     * Shows the filled heart, so a click removes the like
     */
    private void setDislikeButton() {
        if (mBtnLike != null)
            mBtnLike.setImageResource(R.drawable.ic_heart);
    }

    /**
     * Shows the outlined heart, so a click adds a like
     */
    private void setLikeButton() {
        if (mBtnLike != null)
            mBtnLike.setImageResource(R.drawable.ic_heart_outline);
    }

    /**
     * Shows the play button if the current tweet or Uri is a video, hides it otherwise
     *
     * @param tweet Tweet or Uri being opened in the full screen viewer
     */
    private void setPlayVideoButton(final Object tweet) {
        if (mBtnPlayVideo != null) {
            // A tweet counts as video when its media type equals Constants.TYPE_VIDEO. A Uri
            // counts as video when MediaDownloader accepts its string form. Anything else hides
            // the button.
            if (tweet != null && tweet instanceof ITweet && ((ITweet) tweet).getMediaType().equals(Constants.TYPE_VIDEO))
                mBtnPlayVideo.setVisibility(View.VISIBLE);
            else if (tweet != null && tweet instanceof Uri && MediaDownloader.isSupportedVideoType(((Uri) tweet).toString()))
                mBtnPlayVideo.setVisibility(View.VISIBLE);
            else
                mBtnPlayVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Interface to provide specific callbacks for the Toolbar's actions (buttons)
     */
    public interface IImageToolbarCallbacks {
        /**
         * A button is bound only when actionSupported returns true for its action. The others keep
         * their inflated state.
         */
        enum Action {ShowOriginAccount, Like, Share, Download, ShowTweetText, Delete, PlayVideo, Retweet}

        ITweet getCurrentTweet();

        boolean actionSupported(Action action);

        String getCurrentMediaType();

        void onDownloadClicked(ITweet tweet);

        void onShowTweetClicked(ITweet tweet);

        void onDeleteClicked();

        void onShareClicked(ITweet tweet);

        void onShowOriginAccountClicked(ITweet tweet);

        void onRetweetClicked(ITweet tweet);

        void onLikeClicked(ITweet current, ITweet orig, boolean like);

        void onPlayVideoClicked(ITweet tweet);
    }
}
