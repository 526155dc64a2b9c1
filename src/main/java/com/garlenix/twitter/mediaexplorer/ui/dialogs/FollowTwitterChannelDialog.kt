/*
 * Shows a MaterialDialog that cannot be cancelled and asks the user to follow. Each button press
 * is passed to the caller's IFollowTwitterChannelDialogInterface. Nothing is kept between calls,
 * so each showDialog builds a fresh dialog.
 */
package com.garlenix.twitter.mediaexplorer.ui.dialogs

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.garlenix.twitter.mediaexplorer.R

class FollowTwitterChannelDialog {

    interface IFollowTwitterChannelDialogInterface {
        fun followPressed()
        fun laterPressed()
    }

    fun showDialog(windowContext: Context?, callback: IFollowTwitterChannelDialogInterface ) {
        // A null context skips the dialog silently, so neither callback ever fires.
        windowContext?.let {
            val dialog = MaterialDialog(it)
                .icon(R.drawable.ic_twitterexplorerlogo_96dp)
                .title(R.string.dialog_title_follow)
                .message(R.string.dialog_message_follow)
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .positiveButton(R.string.btn_follow) {
                    callback.followPressed()
                }
                .negativeButton(R.string.btn_later) {
                    callback.laterPressed()
                }
            dialog.show()
        }
    }
}
