/*
 * Stand-in for adapster's OnItemClickListener (com.arthurivanets.adapster:adapster, not served
 * here): told which item of a list was clicked.
 */
package com.arthurivanets.adapster.listeners;

import android.view.View;

public interface OnItemClickListener<IT> {
    void onItemClicked(View view, IT item, int position);
}
