package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.billing.PurchaseItem;

import java.util.List;

/**
 * Passes every RecyclerView call through to a PurchaseItemsVHProvider built from the item list.
 */
public class PurchaseItemsRecyclerAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

        public interface VHProvider {
                int getItemViewType(int position);
                AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
                void onBindViewHolder(AbstractViewHolder holder, int position);
                int getItemCount();
        }


        private Context mContext;

        private AbstractViewHolder.VHProvider viewHolderDP;


        public PurchaseItemsRecyclerAdapter( Context context, List<PurchaseItem> purchaseItems, PurchaseItemViewHolder.IPurchaseItemVHClicks onClickCallback) {
                mContext = context;

                // A null list leaves viewHolderDP unset; getItemCount then returns 0, so
                // RecyclerView has no position to ask the other methods about.
                if (purchaseItems != null) {
                        this.viewHolderDP = new PurchaseItemsVHProvider(mContext, purchaseItems, onClickCallback);
                }
        }

        @Override
        public int getItemViewType(int position) {
                return this.viewHolderDP.getItemViewType(position);
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return this.viewHolderDP.onCreateViewHolder(parent, viewType);
        }



        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
                this.viewHolderDP.onBindViewHolder(holder, position);
        }


        @Override
        public int getItemCount() {
                // no provider exists when the adapter was created without items
                if (this.viewHolderDP == null) {
                        return 0;
                }
                return this.viewHolderDP.getItemCount();
        }
}
