/*
 * Stand-in for adapster's ItemClickListener (com.arthurivanets.adapster:adapster, not served
 * here): a view's click listener that hands the item and position it was made for to an
 * OnItemClickListener.
 */
package com.arthurivanets.adapster.listeners;

import android.view.View;

public class ItemClickListener<IT> implements View.OnClickListener {
    private final IT item;
    private final int position;
    private final OnItemClickListener<IT> listener;

    public ItemClickListener(IT item, int position, OnItemClickListener<IT> listener) {
        this.item = item;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClicked(view, item, position);
    }
}
