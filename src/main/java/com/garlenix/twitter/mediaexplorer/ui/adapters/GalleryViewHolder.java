/*
 * Holds one gallery thumbnail cell and, for videos, draws a play symbol over a frame bitmap.
 * showPlayerSymbol stacks the frame and a centred icon bitmap, a quarter of the video width on
 * each side, in a LayerDrawable and sets it on the thumbnail view. Any failure there is sent to
 * the analytics error log instead of being thrown. Adapters set the public status and media fields
 * when binding, and clear drops all of these references, the thumbnail view included.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.GalleryThumbnailViewBinding;
import com.garlenix.twitter.mediaexplorer.model.ITweet;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnailView;
    public ImageView photoPlaceholderView;
    public ITweet status;
    public DownloadMedia media;

    GalleryViewHolder(GalleryThumbnailViewBinding binding) {
        super(binding.getRoot());
        thumbnailView = binding.galleryThumbnailView;
    }

    /**
     * For a 1280-pixel-wide video the icon bitmap is 320 by 320. If either dimension is 0, the
     * frame's own intrinsic width is used instead. If that also comes to 0, createBitmap throws,
     * and the catch below logs the error.
     */
    public void showPlayerSymbol(Context context, Bitmap resource, int width, int height) {
        // This ImageView exists only to turn the bitmap into a drawable; it is not added to any
        // layout here.
        photoPlaceholderView = new ImageView(context);
        photoPlaceholderView.setImageBitmap(resource);
        try {
            Drawable[] layers = new Drawable[2];
            layers[0] = photoPlaceholderView.getDrawable();

            Drawable drawable = context.getDrawable(R.drawable.icon_play);

            // the play symbol is square, sized from the width
            int useWidth = 0;
            int useHeight = 0;
            if (width != 0 && height != 0) {
                useWidth = (int) (width * 0.25);
                useHeight = (int) (width * 0.25);
            } else {
                useWidth = (int) (layers[0].getIntrinsicWidth() * 0.25);
                useHeight = (int) (layers[0].getIntrinsicWidth() * 0.25);
            }

            // create transparent drawable for scaling the layer drawable
            Bitmap bitmap = Bitmap.createBitmap(useWidth, useHeight, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                // The play icon is scaled to the full bitmap before being drawn into it.
                drawable.setBounds(0, 0, useWidth, useHeight);
                // convert drawable to bitmap to add it as layer to LayerDrawable
                Canvas canvas = new Canvas(bitmap);
                drawable.draw(canvas);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                // Centre gravity draws the icon at its own size in the middle of the layer,
                // instead of stretching it over the whole frame.
                bitmapDrawable.setGravity(Gravity.CENTER);
                layers[1] = bitmapDrawable;

                LayerDrawable layerDrawable = new LayerDrawable(layers);

                thumbnailView.setImageDrawable(layerDrawable);

            }

         } catch (Throwable ex) {
             // Catches any Throwable, errors included, and logs the class name and message.
             FirebaseAnalyticsControl.getInstance().logError(this.getClass().getSimpleName(), ex.getMessage());
         }
    }

    /**
     * After clear, thumbnailView is null, so a later showPlayerSymbol on this holder throws inside
     * its try block and is only logged.
     */
    public void clear() {
        this.thumbnailView = null;
        this.photoPlaceholderView = null;
        this.status = null;
        this.media = null;
    }
}
