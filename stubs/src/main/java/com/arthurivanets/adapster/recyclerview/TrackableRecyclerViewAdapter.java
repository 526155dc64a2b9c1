/*
 * Stand-in for adapster's TrackableRecyclerViewAdapter (com.arthurivanets.adapster:adapster, not
 * served here): a RecyclerView adapter over a list of items; each item makes and binds its own
 * view holder (its layout is the view type), and items are found again by their track key.
 */
package com.arthurivanets.adapster.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arthurivanets.adapster.Adapter;
import com.arthurivanets.adapster.markers.ItemResources;
import com.arthurivanets.adapster.model.BaseItem;
import com.arthurivanets.adapster.model.markers.Trackable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class TrackableRecyclerViewAdapter<KT, IT extends BaseItem & Trackable<KT>, VH extends BaseItem.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Adapter {
    private final LayoutInflater inflater;
    private List<IT> items;

    public TrackableRecyclerViewAdapter(Context context, List<IT> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>(items);
    }

    /** What the items are created and bound with. */
    public abstract ItemResources getResources();

    public void setItems(List<IT> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /** Removes the item with the same track key. */
    public void deleteItem(IT item) {
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(items.get(i).getTrackKey(), item.getTrackKey())) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** Called after each bind, with the item's position; subclasses set their click listeners here. */
    protected void assignListeners(VH viewHolder, int position, IT item) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        for (IT item : items) {
            if (item.getLayout() == viewType) {
                return (VH) item.init(this, parent, inflater, getResources());
            }
        }
        throw new IllegalStateException("No item with layout " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH viewHolder, int position) {
        IT item = items.get(position);
        item.bind(this, viewHolder, getResources());
        assignListeners(viewHolder, position, item);
    }
}
