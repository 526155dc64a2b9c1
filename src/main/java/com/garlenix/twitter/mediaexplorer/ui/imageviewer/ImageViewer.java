/*
 * Wraps a StfalconImageViewer gallery that is opened over either a list of tweets or a list of
 * media Uris, with a FullscreenImageToolbar as its overlay. The library's image-change and dismiss
 * listeners are routed into this object. It forwards them to the caller's IImageViewerCallbacks,
 * stores the position the callback returns, and refreshes the toolbar. The later calls (updates,
 * position changes, hide/show, background/foreground, release, close) act on whichever viewer
 * field is non-null. The tweet viewer is checked first where only one is used. An open method must
 * run first, since every later call checks those fields or the opened flag.
 */
package com.garlenix.twitter.mediaexplorer.ui.imageviewer;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.List;

import timber.log.Timber;

public class ImageViewer {
    private static final String TAG = ImageViewer.class.getSimpleName();
    private Context mContext;
    /**
     * Last position kept by this wrapper. It is set by the open methods and by each image-change
     * result, and it is compared with the next position to pick the move direction.
     */
    int mCurrentPosition = 0;
    private StfalconImageViewer<ITweet> mTweetsViewer;
    private StfalconImageViewer<Uri> mMediaLinkViewer;
    private FullscreenImageToolbar mFullscreenToolbar;
    private IImageViewerCallbacks mViewerCallbacks;
    /**
     * Set to true only when a viewer is opened and to false only by the dismiss listener;
     * closeViewer leaves it unchanged. The update methods and setCurrentPosition do nothing while
     * it is false.
     */
    private boolean mIsOpened = false;

    public enum MoveDirection {
        left,
        right
    }

    /**
     * The move direction comes from comparing the new position with the stored one. Going from 3
     * to 4 gives right, going from 3 to 2 gives left, and staying at 3 also counts as left. The
     * callback's return value replaces the stored position, so the caller decides what is kept.
     * Without callbacks the new position is stored as is. The image comes from the tweet viewer if
     * one exists, otherwise from the link viewer, otherwise it is null.
     */
    public void onImageViewerImageChange(int position) {
        if(mViewerCallbacks != null) {
            Object currentImage = null;
            if(mTweetsViewer != null) {
                currentImage = mTweetsViewer.getImage(position);
            }
            else if(mMediaLinkViewer != null) {
                currentImage = mMediaLinkViewer.getImage(position);
            }

            if(position > mCurrentPosition) {
                mCurrentPosition = mViewerCallbacks.onImageViewerImageChange(position, currentImage, MoveDirection.right);
            }
            else{
                mCurrentPosition = mViewerCallbacks.onImageViewerImageChange(position, currentImage, MoveDirection.left);
            }
        }
        else {
            mCurrentPosition = position;
        }
        if (mFullscreenToolbar != null) {
            mFullscreenToolbar.refresh();
        }
    }

    /**
     * Clearing the flag after notifying the callback turns the update and setCurrentPosition calls
     * into no-ops until the viewer is opened again.
     */
    public void onImageViewerDismissed() {
        if(mViewerCallbacks != null) {
            mViewerCallbacks.onImageViewerDismissed();
        }
        mIsOpened = false;
    }

    public ImageViewer(Context context) {
        mContext = context;
    }


    /**
     * The toolbar starts with the selected tweet only when the position is below the list size.
     * With 5 tweets, position 4 passes, while position 5 or a null list gives a toolbar built
     * without a tweet. The callbacks are stored before the viewer is built, so the listeners see
     * them from the first change.
     */
    public void openViewerWithTweets(ImageView startView, int currentPosition, List<ITweet> images,
                                     IImageViewerCallbacks viewerCallbacks,
                                     FullscreenImageToolbar.IImageToolbarCallbacks toolbarCallbacks) {

        mViewerCallbacks = viewerCallbacks;
        mCurrentPosition = currentPosition;
        if(images != null && images.size() > currentPosition) {
            mFullscreenToolbar = new FullscreenImageToolbar(mContext, toolbarCallbacks, images.get(currentPosition));
        }
        else {
            mFullscreenToolbar = new FullscreenImageToolbar(mContext, toolbarCallbacks);
        }

        StfalconImageViewer.Builder builder = new StfalconImageViewer.Builder<>(mContext, images, (view, value) -> {}, CustomTweetViewHolder::buildViewHolder)
                .withOverlayView(mFullscreenToolbar.getToolbarView())
                .withStartPosition(currentPosition)
                .withImageChangeListener(this::onImageViewerImageChange)
                .withDismissListener(this::onImageViewerDismissed);

        // The opening transition is animated from the tapped thumbnail only when one is supplied.
        if(startView != null) {
            builder.withTransitionFrom(startView);
        }

        mIsOpened = true;
        mTweetsViewer = builder.build();
        mTweetsViewer.show();
    }

    /**
     * Follows the same steps as openViewerWithTweets with Uris and the media view holder, but it
     * never adds a transition from startView.
     */
    public void openViewerWithUrls(ImageView startView, int currentPosition, List<Uri> images,
                                     IImageViewerCallbacks viewerCallbacks,
                                     FullscreenImageToolbar.IImageToolbarCallbacks toolbarCallbacks) {

        mCurrentPosition = currentPosition;
        if(images != null && images.size() > currentPosition) {
            mFullscreenToolbar = new FullscreenImageToolbar(mContext, toolbarCallbacks, images.get(currentPosition));
        }
        else {
            mFullscreenToolbar = new FullscreenImageToolbar(mContext, toolbarCallbacks);
        }

        mViewerCallbacks = viewerCallbacks;

        StfalconImageViewer.Builder builder = new StfalconImageViewer.Builder<>(mContext, images, (view, value) -> {}, CustomMediaViewHolder::buildViewHolder)
                .withOverlayView(mFullscreenToolbar.getToolbarView())
                .withStartPosition(currentPosition)
                .withImageChangeListener(this::onImageViewerImageChange)
                .withDismissListener(this::onImageViewerDismissed);

        mIsOpened = true;
        mMediaLinkViewer = builder.build();
        mMediaLinkViewer.show();
    }

    /**
     * The Snackbar is anchored to the toolbar's view. With no toolbar or no toolbar view, the
     * message is only logged as an error.
     */
    public void showStatusMessage(String status) {
        if(mFullscreenToolbar != null && mFullscreenToolbar.getToolbarView() != null) {
            SnackbarUtil.showSnackbarTextShort(mFullscreenToolbar.getToolbarView(), status);
        }
        else {
            Timber.e("Couldn't display status message in image viewer. Toolbar view is null");
        }
    }

    public boolean isOpened() {
        return mIsOpened;
    }

    public void showProgress() {
        if (mFullscreenToolbar != null) {
            mFullscreenToolbar.showProgress();
        }
    }

    public void hideProgress() {
        if (mFullscreenToolbar != null) {
            mFullscreenToolbar.hideProgress();
        }
    }

    /**
     * Differs from the two-argument overload only in passing -1 as the position. After the images
     * are swapped, the toolbar is refreshed so it matches the new list.
     */
    public void updateTweets(List<ITweet> images) {
        if(mIsOpened && mTweetsViewer != null && images != null) {
            mTweetsViewer.updateImages(images, -1);
            if (mFullscreenToolbar != null) {
                mFullscreenToolbar.refresh();
            }
        }
    }

    /**
     * Only one viewer is released: the tweet viewer if it exists, otherwise the link viewer.
     */
    public void releaseData()  {
        if(mTweetsViewer != null) {
            mTweetsViewer.releaseData();
        }
        else if(mMediaLinkViewer != null) {
            mMediaLinkViewer.releaseData();
        }
    }

    /**
     * The caller's position is passed to the viewer together with the new tweet list, then the
     * toolbar is refreshed.
     */
    public void updateTweets(List<ITweet> images, int currentPosition) {
        if(mIsOpened && mTweetsViewer != null && images != null) {
            mTweetsViewer.updateImages(images, currentPosition);
            if (mFullscreenToolbar != null) {
                mFullscreenToolbar.refresh();
            }
        }
    }

    /**
     * The media-link counterpart of updateTweets(List), also passing -1 as the position.
     */
    public void updateMediaLinks(List<Uri> images) {
        if(mIsOpened && mMediaLinkViewer != null && images != null) {
            mMediaLinkViewer.updateImages(images, -1);
            if (mFullscreenToolbar != null) {
                mFullscreenToolbar.refresh();
            }
        }
    }

    public void updateMediaLinks(List<Uri> images, int currentPosition) {
        if(mIsOpened && mMediaLinkViewer != null && images != null) {
            mMediaLinkViewer.updateImages(images, currentPosition);
            if (mFullscreenToolbar != null) {
                mFullscreenToolbar.refresh();
            }
        }
    }

    /**
     * Moves the open viewer to the given index, with the tweet viewer taking precedence.
     */
    public void setCurrentPosition(int position) {
        if(mIsOpened && mTweetsViewer != null) {
            mTweetsViewer.setCurrentPosition(position);
        }
        else if(mIsOpened && mMediaLinkViewer != null) {
            mMediaLinkViewer.setCurrentPosition(position);
        }
    }

    /**
     * Both the dialog and the viewer are dismissed, and every field is nulled, so later hide,
     * show, update and lifecycle calls find nothing to act on.
     */
    public void closeViewer() {
        if (mFullscreenToolbar != null) {
            mFullscreenToolbar.dismiss();
            mFullscreenToolbar = null;
        }
        if(mTweetsViewer != null) {
            mTweetsViewer.dismissDialog();
            mTweetsViewer.dismiss();
            mTweetsViewer = null;
        }
        if(mMediaLinkViewer != null) {
            mMediaLinkViewer.dismissDialog();
            mMediaLinkViewer.dismiss();
            mMediaLinkViewer = null;
        }
    }

    /**
     * Hides the toolbar and viewers but keeps them, so showViewer can bring them back.
     */
    public void hideViewer() {
        if (mFullscreenToolbar != null) {
            mFullscreenToolbar.hide();
        }
        if(mTweetsViewer != null) {
            mTweetsViewer.hide();
        }
        if(mMediaLinkViewer != null) {
            mMediaLinkViewer.hide();
        }
    }

    public void showViewer() {
        if (mFullscreenToolbar != null) {
            mFullscreenToolbar.show();
        }
        if(mTweetsViewer != null) {
            mTweetsViewer.show();
        }
        if(mMediaLinkViewer != null) {
            mMediaLinkViewer.show();
        }
    }

    /**
     * Passes the background and foreground lifecycle events on to any viewer that exists.
     */
    public void inBackground() {
        if(mTweetsViewer != null) {
            mTweetsViewer.inBackground();
        }
        if(mMediaLinkViewer != null) {
            mMediaLinkViewer.inBackground();
        }
    }

    public void inForeground() {
        if(mTweetsViewer != null) {
            mTweetsViewer.inForeground();
        }
        if(mMediaLinkViewer != null) {
            mMediaLinkViewer.inForeground();
        }
    }

    public FullscreenImageToolbar getToolbar(){
        return mFullscreenToolbar;
    }

    /**
     * Implemented by the screen that opens the viewer. Its return value from
     * onImageViewerImageChange becomes the stored position.
     */
    public interface IImageViewerCallbacks {
        /**
         *
         * @param newPosition - new position when image changed in image viewer
         * @return the position the image viewer keeps as its current position
         */
        int onImageViewerImageChange(int newPosition, Object image, MoveDirection direction);
        void onImageViewerDismissed();
    }
}
