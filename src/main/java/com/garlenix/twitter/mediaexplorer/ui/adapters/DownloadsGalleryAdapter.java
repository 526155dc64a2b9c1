/*
 * Shows downloaded photos and videos as thumbnails in a RecyclerView laid out by Greedo, drawing a
 * null list entry as a progress row. The adapter keeps its own copy of the list, and updateData
 * replaces that copy as a whole. Photos load through Glide from a content Uri or a file path.
 * Video thumbnails come from a frame grabbed with MediaMetadataRetriever and overlaid with a play
 * symbol by GalleryViewHolder, with a Glide load as the fallback when that fails. As Greedo's size
 * delegate, aspectRatioForIndex supplies each item's width-to-height ratio from stored dimensions,
 * from file metadata, or from a fixed default.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fivehundredpx.greedolayout.GreedoLayoutSizeCalculator;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.databinding.GalleryThumbnailViewBinding;
import com.garlenix.twitter.mediaexplorer.databinding.ProgressbarItemBinding;
import com.garlenix.twitter.mediaexplorer.interfaces.ITweetsAdapterCallbacks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DownloadsGalleryAdapter
        extends RecyclerView.Adapter
        implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate {

    /**
     * Used by the Log calls in the static helpers.
     */
    private static final String TAG = DownloadsGalleryAdapter.class.getSimpleName();

    private final int VIEW_DOWNLOAD = R.layout.gallery_thumbnail_view;
    private final int VIEW_PROGRESSBAR = R.layout.progressbar_item;

    /**
     * The adapter's own list; entries are copied in, so later changes to a caller's list have no
     * effect until updateData is called.
     */
    private final List<DownloadMedia> mListData = new ArrayList<>();
    private final Context mContext;
    private final ITweetsAdapterCallbacks mAdapterCallbacks;

    public DownloadsGalleryAdapter(Context context, List<DownloadMedia> mediaList, ITweetsAdapterCallbacks adapterCallbacks) {
        mContext = context;
        mAdapterCallbacks = adapterCallbacks;
        // A null mediaList throws here; an empty one gives an adapter with zero items.
        mListData.addAll(mediaList);
    }

    /**
     * Clears the list and refills it from the argument, then redraws every row.
     */
    public void updateData(List<DownloadMedia> mediaList) {
        mListData.clear();
        mListData.addAll(mediaList);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any other view type gets a progress row.
        if (viewType == VIEW_DOWNLOAD) {
            GalleryThumbnailViewBinding binding = GalleryThumbnailViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                    viewGroup, false);
            return new GalleryViewHolder(binding);
        } else {
            ProgressbarItemBinding v = ProgressbarItemBinding.inflate( LayoutInflater.from(viewGroup.getContext()),
                    viewGroup, false);
            return new ProgressViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GalleryViewHolder) {
            DownloadMedia media = mListData.get(position);
            GalleryViewHolder holder = ((GalleryViewHolder) viewHolder);
            holder.media = media;

            // An item whose type is neither PHOTO nor VIDEO gets no listener and no new image, so
            // a recycled holder keeps its previous thumbnail and click handler.
            if (media.getType() == DownloadMedia.TYPE.PHOTO) {
                holder.thumbnailView.setOnClickListener(view -> {
                    // Passes -1L and the position captured when the row was bound, together with
                    // this holder, to the fullscreen callback.
                    ITweetsAdapterCallbacks.MediaIdx mediaIdx = new ITweetsAdapterCallbacks.MediaIdx(-1L, position);
                    mAdapterCallbacks.showFullscreen(mediaIdx, (GalleryViewHolder) viewHolder);
                });
                // A content Uri is preferred. If there is none, the stored path is wrapped as a
                // file Uri.
                Uri image = media.getUri();
                if (image == null && media.getImage() != null)
                    image = Uri.fromFile(new File(media.getImage()));

                // Glide shows the warning drawable in place of the thumbnail if the load fails.
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.ic_warning);

                Timber.d("Showing image " + image + " at position " + position);
                Glide.with(mContext)
                        .load(image)
                        .apply(requestOptions)
                        .into(holder.thumbnailView);

            } else if (media.getType() == DownloadMedia.TYPE.VIDEO) {
                holder.thumbnailView.setOnClickListener(view -> {
                    ITweetsAdapterCallbacks.MediaIdx mediaIdx = new ITweetsAdapterCallbacks.MediaIdx(-1L, position);
                    mAdapterCallbacks.showFullscreen(mediaIdx, (GalleryViewHolder) viewHolder);
                });
                Timber.d("Showing video " + media.getImage() + " at position " + position);
                // Reads the video from its Uri through the application context, or from its path
                // otherwise. If a width or height key is missing, parseInt(null) throws a
                // NumberFormatException, which sends control to the Glide fallback below.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    Bitmap thumbBitmap = null;
                    if (media.getUri() != null)
                        retriever.setDataSource(TwitterExplorerApp.getAppContext(), media.getUri());
                    else
                        retriever.setDataSource(media.getImage());
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

                    thumbBitmap = retriever.getFrameAtTime();
                    holder.showPlayerSymbol(mContext, thumbBitmap, Integer.parseInt(width), Integer.parseInt(height));

                } catch (Exception e) {
                    Timber.e("Error occurred when creating thumbnail for gallery view: " + e.getMessage());

                    // The fallback lets Glide decode the video Uri itself, centre-cropped, and
                    // shows the play icon if that fails too. Both listener methods return false,
                    // so Glide still delivers the result or error to the view.
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.icon_play);

                    Glide.with(mContext).load(media.getUri())
                            .apply(requestOptions)
                            .thumbnail(Glide.with(mContext).load(media.getUri()))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(holder.thumbnailView);
                } finally {
                    // Runs on both the success and the fallback path, so every retriever created
                    // here is released.
                    releaseRetriever(retriever);
                }

            }
        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Returns a frame chosen by the retriever, or null if setting the source or extracting the
     * frame throws. The retriever is released either way.
     */
    public static Bitmap getVideoThumb(Uri uri) {

        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(TwitterExplorerApp.getAppContext(), uri);
            bitmap = retriever.getFrameAtTime();

        } catch (Exception e) {
            Log.e(TAG, "Couldn't get bitmap for Uri " + uri.toString() + ": " + e.getMessage());
        } finally {
            releaseRetriever(retriever);
        }
        return bitmap;
    }

    /**
     * Asks the content resolver for a thumbnail of the requested size, using
     * ContentResolver.loadThumbnail, which exists from API level 29. Returns null on an
     * IOException.
     */
    public static Bitmap getVideoThumbnail(Uri uri, int w, int h) {
        Bitmap bitmap = null;
        Size size = new Size(w, h);
        CancellationSignal signal = new CancellationSignal();
        try {
            bitmap = TwitterExplorerApp.getAppContext().getContentResolver().loadThumbnail(uri, size, signal);
        } catch (IOException e) {
            Log.e(TAG, "Couldn't get bitmap for Uri " + uri.toString() + ": " + e.getMessage());
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the progress row.
        return mListData.get(position) == null ? VIEW_PROGRESSBAR : VIEW_DOWNLOAD;
    }

    /**
     * Greedo calls this to size rows. Stored dimensions of 1920 by 1080, for example, give 1920 /
     * 1080 ≈ 1.78.
     */
    @Override
    public double aspectRatioForIndex(int index) {
        // An index beyond the list gets a square ratio of 1.
        if (index >= getItemCount()) {
            return 1;
        }
        // Null entries, which are progress rows, skip this block and get the default 1.53.
        if (mListData.get(index) != null && mListData.get(index) instanceof DownloadMedia) {
            DownloadMedia media = mListData.get(index);
            // Both stored dimensions must be positive. This avoids division by zero and lets
            // unknown sizes, stored as zero, fall through to measuring the file.
            if (media.getHeight() > 0 && media.getWidth() > 0) {
                return (double)media.getWidth() / media.getHeight();
            }

            // Measures the file instead. The 1.53 default survives any exception, for example
            // Double.parseDouble(null) when a metadata key is missing.
            if (media != null && media.getImage() != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                double aspectRat = 1.53; // fallback aspect value
                try {
                    if (media.getType().equals(DownloadMedia.TYPE.PHOTO)) {
                        String width = null;
                        String height = null;
                        // From Android Q the retriever reads the image size. Older versions decode
                        // only the image bounds with BitmapFactory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            retriever.setDataSource(media.getImage());
                            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_HEIGHT);
                            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_WIDTH);
                            aspectRat = Double.parseDouble(width) / Double.parseDouble(height);
                        } else {
                            // The stored image string is parsed as a Uri, and only its path part
                            // is used by getImageSize.
                            ImageSize size = getImageSize(Uri.parse(media.getImage()));
                            aspectRat = (double) size.width / size.height;
                        }
                    } else if (media.getType().equals(DownloadMedia.TYPE.VIDEO)) {
                        // Videos are always measured with the retriever, reading the video width
                        // and height keys.
                        retriever.setDataSource(media.getImage());
                        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        aspectRat = Double.parseDouble(width) / Double.parseDouble(height);
                    }
                } catch (Exception e) {
                    Timber.d("Couldn't determine aspect ration for media: " + e.getMessage());
                } finally {
                    releaseRetriever(retriever);
                }
                return aspectRat;
            }
        }
        return 1.53;
    }

    /**
     * release can throw. The exception is logged and swallowed, so a failed release inside a
     * finally block never replaces the caller's result or exception.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Timber.d("Couldn't release retriever: " + e.getMessage());
        }
    }

    /**
     * inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
     * pixels. The Uri's path component is treated as a local file path.
     */
    private ImageSize getImageSize(Uri image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(image.getPath()).getAbsolutePath(), options);
        ImageSize imageSize = new ImageSize();
        imageSize.height = options.outHeight;
        imageSize.width = options.outWidth;
        return imageSize;
    }

    /**
     * Plain pair of decoded image dimensions returned by getImageSize.
     */
    class ImageSize {
        int height;
        int width;
    }

    /**
     * Row holder for the null loading entry; binding only switches its bar to indeterminate mode.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(ProgressbarItemBinding binding) {
            super(binding.getRoot());
            progressBar = binding.progressBarPostLoading;
        }
    }
}
