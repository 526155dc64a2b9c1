/*
 * Stand-in for adapster's BaseItem (com.arthurivanets.adapster:adapster, not served here): one
 * list item around its model; it creates the view holder for its layout and binds its model to it.
 */
package com.arthurivanets.adapster.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arthurivanets.adapster.Adapter;
import com.arthurivanets.adapster.markers.ItemResources;

public abstract class BaseItem<IM, VH extends BaseItem.ViewHolder<IM>, IR extends ItemResources> {
    private final IM itemModel;

    public BaseItem(IM itemModel) {
        this.itemModel = itemModel;
    }

    public IM getItemModel() {
        return itemModel;
    }

    /** The item's layout; items with the same layout share view holders. */
    public abstract int getLayout();

    /** Inflates the layout and makes its view holder (the items declare the holder's own type). */
    public abstract RecyclerView.ViewHolder init(Adapter adapter, ViewGroup parent, LayoutInflater inflater, IR resources);

    /** Items show their model in bind and call this first; the base item has nothing of its own to show. */
    public void bind(Adapter adapter, VH viewHolder, IR resources) {
    }

    public static class ViewHolder<IM> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
