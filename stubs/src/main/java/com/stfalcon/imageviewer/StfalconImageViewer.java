/*
 * Stand-in for StfalconImageViewer (library not served here): a small working replacement. A
 * full-screen Dialog holds a ViewPager whose pages come from the ViewHolderLoader, with the overlay
 * view on top; while the start page loads, the image of the view it opens from is shown.
 */
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ILoaderCallback;
import com.stfalcon.imageviewer.loader.ImageLoader;
import com.stfalcon.imageviewer.viewer.viewholder.DefaultViewHolder;
import com.stfalcon.imageviewer.viewer.viewholder.ViewHolderLoader;

import java.util.ArrayList;
import java.util.List;

public class StfalconImageViewer<T> {
    private final Builder<T> mBuilder;
    /**
     * A copy, so that the caller changing its list cannot change the pager behind its back.
     */
    private List<T> mImages;
    private int mCurrentPosition;
    private Dialog mDialog;
    private ViewPager mPager;
    private ImageView mTransitionImage;
    private final List<DefaultViewHolder<T>> mHolders = new ArrayList<>();
    private DefaultViewHolder<T> mVisibleHolder;

    private final ILoaderCallback mLoaderCallback = new ILoaderCallback() {
        @Override
        public void loadSuccess() {
            hideTransitionImage();
        }

        @Override
        public void loadFailed() {
            hideTransitionImage();
        }
    };

    private StfalconImageViewer(Builder<T> builder) {
        mBuilder = builder;
        mImages = new ArrayList<>(builder.images);
        mCurrentPosition = builder.startPosition;
    }

    public void show() {
        if (mDialog == null) {
            createDialog();
        }
        mDialog.show();
    }

    /**
     * Hides the window; show brings it back as it was.
     */
    public void hide() {
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    /**
     * Closes the viewer with a short fade; show brings it back.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            // This is a plain 200 ms fade of the pager. The library instead animates the image
            // back to the transition view when one is set.
            mPager.animate().alpha(0f).setDuration(200).withEndAction(() -> {
                dismissDialog();
                mPager.setAlpha(1f);
            });
        }
    }

    /**
     * Closes the viewer's window at once.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public T getImage(int position) {
        return mImages.get(position);
    }

    /**
     * Rebuilds the pages from the new list; a position of 0 or more also moves to it.
     */
    public void updateImages(List<T> images, int position) {
        mImages = new ArrayList<>(images);
        for (DefaultViewHolder<T> holder : mHolders) {
            holder.onUpdatedImages();
        }
        if (mPager != null) {
            mPager.getAdapter().notifyDataSetChanged();
        }
        if (position >= 0) {
            setCurrentPosition(position);
        }
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        if (mPager != null) {
            mPager.setCurrentItem(position, false);
        }
    }

    /**
     * The pages let go of what they play.
     */
    public void releaseData() {
        for (DefaultViewHolder<T> holder : mHolders) {
            holder.onDialogClosed();
        }
    }

    public void inBackground() {
        for (DefaultViewHolder<T> holder : mHolders) {
            holder.onInBackground(mCurrentPosition);
        }
    }

    public void inForeground() {
        for (DefaultViewHolder<T> holder : mHolders) {
            holder.onInForeground(mCurrentPosition);
        }
    }

    private void createDialog() {
        Context context = mBuilder.context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        // The source view's drawable sits still behind the pager and is only hidden later. The
        // library instead animates the image from the source view's place into full screen.
        if (mBuilder.transitionView != null) {
            mTransitionImage = new ImageView(context);
            mTransitionImage.setImageDrawable(mBuilder.transitionView.getDrawable());
            root.addView(mTransitionImage);
        }
        mPager = new ViewPager(context);
        mPager.setAdapter(new PagesAdapter());
        mPager.setCurrentItem(mCurrentPosition, false);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                hideTransitionImage();
                if (mBuilder.imageChangeListener != null) {
                    mBuilder.imageChangeListener.onImageChange(position);
                }
            }
        });
        root.addView(mPager);
        if (mBuilder.overlayView != null) {
            root.addView(mBuilder.overlayView);
        }

        // This is a plain full-screen dialog with no swipe-to-dismiss gesture, which the library's
        // viewer offers.
        mDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(root);
        mDialog.setOnDismissListener(dialog -> {
            releaseData();
            if (mBuilder.dismissListener != null) {
                mBuilder.dismissListener.onDismiss();
            }
        });
    }

    private void hideTransitionImage() {
        if (mTransitionImage != null) {
            mTransitionImage.setVisibility(View.GONE);
        }
    }

    /**
     * Each page object is its view holder. Holders are built with the start position, which they
     * use to load the page the viewer opened on first.
     */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return ((DefaultViewHolder<?>) object).itemView == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            DefaultViewHolder<T> holder = mBuilder.viewHolderLoader.loadViewHolder(photoView, mBuilder.startPosition, mLoaderCallback);
            T image = mImages.get(position);
            mBuilder.imageLoader.loadImage(photoView, image);
            holder.bind(position, image);
            container.addView(holder.itemView);
            mHolders.add(holder);
            return holder;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object == mVisibleHolder) {
                mVisibleHolder.setIsVisible(false);
                mVisibleHolder = null;
            }
            container.removeView(((DefaultViewHolder<?>) object).itemView);
            mHolders.remove(object);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, Object object) {
            if (object != mVisibleHolder) {
                if (mVisibleHolder != null) {
                    mVisibleHolder.setIsVisible(false);
                }
                mVisibleHolder = (DefaultViewHolder<T>) object;
                if (mVisibleHolder != null) {
                    mVisibleHolder.setIsVisible(true);
                }
            }
        }

        /**
         * After updateImages every page is rebuilt.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private final ViewHolderLoader<T> viewHolderLoader;
        private View overlayView;
        private int startPosition;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener dismissListener;
        private ImageView transitionView;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader, ViewHolderLoader<T> viewHolderLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
            this.viewHolderLoader = viewHolderLoader;
        }

        public Builder<T> withOverlayView(View view) {
            overlayView = view;
            return this;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) {
            imageChangeListener = listener;
            return this;
        }

        public Builder<T> withDismissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /**
         * Its image is shown while the start page loads.
         */
        public Builder<T> withTransitionFrom(ImageView imageView) {
            transitionView = imageView;
            return this;
        }

        public StfalconImageViewer<T> build() {
            return new StfalconImageViewer<>(this);
        }
    }
}
