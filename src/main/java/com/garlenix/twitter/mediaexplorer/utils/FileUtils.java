/*
 * File helpers: a channel-based copy and two checks of the shared external storage state.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * Copies src to dst, replacing dst's content.
     */
    public static void copyFile(File src, File dst) throws IOException {
        // Opening the output stream truncates dst first; both channels close when the block ends,
        // even on error.
        try (FileChannel in = new FileInputStream(src).getChannel();
             FileChannel out = new FileOutputStream(dst).getChannel()) {
            long size = in.size();
            long position = 0;
            while (position < size) {
                // transferTo may move fewer bytes than asked, so the loop advances by what it
                // moved until it reaches size. An empty source skips the loop and leaves dst
                // empty.
                position += in.transferTo(position, size - position, out);
            }
        }
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Read-only mounted storage counts as readable but not as writable.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
