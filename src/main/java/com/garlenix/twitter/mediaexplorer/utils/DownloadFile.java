/*
 * Downloads the URL passed as the first execute argument to the file path given at construction,
 * on an AsyncTask worker thread, and reports the outcome on the main thread. doInBackground copies
 * the response into the file in 1024-byte chunks, publishes a percentage when the server reports a
 * length, and returns the file or null. onPostExecute turns that result into downloadSuccess or
 * downloadError on the callback, always passing the tweet the task was built with.
 */
package com.garlenix.twitter.mediaexplorer.utils;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.garlenix.twitter.mediaexplorer.Constants;
import com.garlenix.twitter.mediaexplorer.interfaces.IDownloaderCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import timber.log.Timber;

public class DownloadFile extends AsyncTask<String, String, File> {
    private static final String TAG = "DownloadFile";

    private final IDownloaderCallback mDownloaderCallback;
    private final String mStoragePath;
    private final ITweet mTweet;

    private ProgressDialog progressDialog;

    public DownloadFile(ITweet tweet, String storagePath, IDownloaderCallback downloaderCallback) {
        mStoragePath = storagePath;
        mDownloaderCallback = downloaderCallback;
        mTweet = tweet;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected File doInBackground(String... strings) {
        try {
            URL url = new URL(strings[0]);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            connection.connect();

            try {
                // getContentLength is -1 when the server sends no length, so progress is only
                // computed when this is positive.
                int lenghtOfFile = connection.getContentLength();

                try (InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                     OutputStream output = new FileOutputStream(mStoragePath)) {

                    byte data[] = new byte[1024];

                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (lenghtOfFile > 0) {
                            // total is a long, so total*100 cannot overflow int arithmetic; e.g.
                            // 512000 of 1024000 bytes gives 51200000/1024000 = 50.
                            publishProgress("" + (int)((total*100)/lenghtOfFile));
                            Timber.d("Progress: " + (int)((total*100)/lenghtOfFile));
                        }
                        output.write(data, 0, count);
                    }
                    // flushing output
                    output.flush();
                }
            } finally {
                // Runs in finally, so the HTTP connection is released after both a finished copy
                // and a failed one; other connection types are left as they are.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }

        } catch (Exception e) {
            // Any failure lands here, including a malformed URL, an I/O error, or calling execute
            // with no argument.
            Timber.tag(TAG).e(e.getMessage());

            // check if we downloaded data and if so, delete the file
            File file = new File(mStoragePath);
            // Removes a partly written file so a failed download leaves no truncated media at the
            // storage path.
            if (file.exists()) {
                file.delete();
            }

            return null;
        }

        // Reached only after the copy loop ended and both streams were closed.
        return new File(mStoragePath);
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(File file) {
        // A null result from doInBackground is the only signal of failure.
        if (file != null) {
            mDownloaderCallback.downloadSuccess(new File(mStoragePath), mTweet);
        } else {
            mDownloaderCallback.downloadError(Constants.DOWNLOAD_ERROR_TYPE.DOWNLOAD_FAILED, mTweet);
        }
    }
}
