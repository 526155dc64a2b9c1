/*
 * Fetches a tweet by id and shows it in a MaterialDialog that cannot be cancelled, with retweet
 * and later buttons wired to the caller's interface. showDialog creates mDialog first and then
 * starts loadTweet. The asynchronous success handler of loadTweet then configures and shows that
 * same dialog. If loading fails, nothing is shown.
 */
package com.garlenix.twitter.mediaexplorer.ui.dialogs

import android.content.Context
import android.content.res.Configuration
import android.widget.LinearLayout
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onPreShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.garlenix.twitter.mediaexplorer.AppStateManager
import com.garlenix.twitter.mediaexplorer.R
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterAuthException
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.tweetui.CompactTweetView
import com.twitter.sdk.android.tweetui.TweetUtils

class TweetDisplayDialog {

    interface ITweetDisplayDialogInterface {
        fun retweetPressed()
        fun laterPressed()
    }

    lateinit var mDialog: MaterialDialog
    fun showDialog(tweetId: Long, windowContext: Context?, callback: ITweetDisplayDialogInterface ) {
        windowContext?.let {
            // The dialog must exist before loadTweet starts, because its success callback fills
            // and shows mDialog.
            mDialog = MaterialDialog(it)
            loadTweet(tweetId, windowContext, callback)
        }
    }

    /**
     * Called without an earlier showDialog, mDialog is unset and the success handler throws once
     * the tweet arrives.
     */
    fun loadTweet(tweetId: Long, windowContext: Context, callback: ITweetDisplayDialogInterface) {
        // Passed to the tweet view as its action callback. Success does nothing, and only an auth
        // failure gives feedback, as a short toast.
        val actionCallback = object: Callback<Tweet>() {
            override fun success(result: Result<Tweet>) {
            }

            override fun failure(exception: TwitterException) {
                if (exception is TwitterAuthException) {
                    Toast.makeText(windowContext, "User is guest.", Toast.LENGTH_SHORT).show()
                }
            }
        }
        TweetUtils.loadTweet(tweetId, object: Callback<Tweet>() {
            override fun success(result: Result<Tweet>) {
                val preferredDisplayMode = TwitterExplorerApp.getInstance().appStateManager.preferredDisplayMode
                // In initial mode, any night value other than NIGHT_NO counts as dark, so an
                // undefined night mode also picks the dark style.
                val dark = if (preferredDisplayMode == AppStateManager.DISPLAY_MODE.initial) {
                    // Follow the system night mode
                    (TwitterExplorerApp.getAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO
                } else {
                    // Any explicit mode other than light selects dark.
                    preferredDisplayMode != AppStateManager.DISPLAY_MODE.light
                }
                val style = if (dark) {
                    R.style.tw__TweetDarkWithActionsStyle
                } else {
                    R.style.tw__TweetLightWithActionsStyle
                }
                val view = CompactTweetView(windowContext, result.data,  style)
                view.setOnActionCallback(actionCallback)
                mDialog.title(R.string.dialog_title_promote)
                    .message(R.string.dialog_message_promote)
                    .customView(R.layout.dialog_tweet, scrollable = true)
                    .cancelable(false)
                    .cancelOnTouchOutside(false)
                    .onPreShow {
                        // Runs just before the dialog appears. If main_layout is missing, the
                        // dialog shows without the tweet.
                        val container = it.getCustomView().findViewById<LinearLayout>(R.id.main_layout)
                        container?.addView(view)
                    }
                    .positiveButton(R.string.btn_retweet) {
                        callback.retweetPressed()
                    }
                    .negativeButton(R.string.btn_later) {
                        callback.laterPressed()
                    }
                mDialog.show()
            }

            // A failed load shows no dialog and calls neither callback, so the caller gets no
            // response.
            override fun failure(exception: TwitterException) {
            }
        })
    }

    /**
     * Throws if showDialog was never given a non-null context.
     */
    fun dismiss() {
        mDialog.dismiss()
    }
}
