package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Defines a base viewholder class needed for multiview Recycler view to work..
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
  /**
   * Lets a multi-view-type RecyclerView choose how to bind the holder without casting on layout
   * ids.
   */
  public int viewType;

  /**
   * Constructor of the holder..
   * @param itemView
   * @param ViewType
   */
  public AbstractViewHolder(View itemView, int ViewType) {
    super(itemView);
    viewType = ViewType;
    // The context is cached from the item view when the holder is created, for use by bindItem
    // implementations.
    mContext = itemView.getContext();
  }

  protected Context mContext;

  /**
   * Tells the view holder to bind its item..
   * @param item
   */
  public abstract void bindItem(Object item);

  /**
   * Interface that provides methods for creating the item view holders..
   */
  public interface VHProvider {
    /**
     * Get actual count of items in the dataset..
     * @return
     */
    int getItemCount();

    /**
     * Gets the indexed item's view type..
     * @param position
     * @return
     */
    int getItemViewType(int position);

    /**
     * Create the appropriate viewholder for the item..
     * @param parent
     * @param viewType
     * @return
     */
    AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Bind the item view to a viewholder..
     * @param holder
     * @param position
     */
    void onBindViewHolder(AbstractViewHolder holder, int position);
  }

}
