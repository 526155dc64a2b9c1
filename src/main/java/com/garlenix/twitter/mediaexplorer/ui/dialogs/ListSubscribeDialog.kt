/*
 * Shows a single-choice list of names and reports the chosen index only when the close button is
 * pressed. The dialog is held in mDialog so that dismiss can close it later.
 */
package com.garlenix.twitter.mediaexplorer.ui.dialogs

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.garlenix.twitter.mediaexplorer.R

class ListSubscribeDialog {

    interface IListSubscribeDialogInterface {
        fun selected(selectedItems: Int)
    }

    lateinit var mDialog: MaterialDialog
    fun showDialog(listNames: List<CharSequence>, windowContext: Context?, callback: IListSubscribeDialogInterface ) {
        windowContext?.let {
            mDialog = MaterialDialog(it)
            // Stays -1 until an item is tapped, so closing without a choice reports -1.
            var selectedItems = -1
            // The last tap wins, because waitForPositiveButton is false and there is no positive
            // button to wait for.
            mDialog.listItemsSingleChoice(items = listNames, waitForPositiveButton = false)  { _, index, _ ->
                selectedItems = index
            }
            mDialog.title(R.string.dialog_title_add_member)
                .message(R.string.dialog_message_add_member)
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .negativeButton(R.string.close) {
                    callback.selected(selectedItems)
                }
            mDialog.show()
        }
    }

    /**
     * Throws if showDialog has never assigned mDialog, including when the context was null.
     */
    fun dismiss() {
        mDialog.dismiss()
    }
}
