package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.billing.PurchaseItem;
import com.garlenix.twitter.mediaexplorer.databinding.CardPurchaseitemBinding;

import java.util.HashMap;
import java.util.List;

/**
 * Supplies purchase-item cards; every position gets the single type TYPE_PURCHASE_ITEM.
 */
public class PurchaseItemsVHProvider implements AbstractViewHolder.VHProvider {

        private static final int TYPE_PURCHASE_ITEM = 0;


        private Context mContext;

        private List<PurchaseItem> mPurchaseItems;

        private PurchaseItemViewHolder.IPurchaseItemVHClicks mOnClickCallback;

        /**
         * Maps position to view type; three items give {0=0, 1=0, 2=0}.
         */
        public HashMap<Integer, Integer> mPositionMap;


        public PurchaseItemsVHProvider(Context context, List<PurchaseItem> purchaseItems, PurchaseItemViewHolder.IPurchaseItemVHClicks onClickCallback) {
                this.mContext = context;

                this.mPurchaseItems = purchaseItems;

                this.mOnClickCallback = onClickCallback;
        }


        @Override
        public int getItemViewType(int position) {
                // Precondition: getItemCount must have run for the current list, since only it
                // fills mPositionMap.
                return this.mPositionMap.get(position);
        }


        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Context context = parent.getContext();

                switch (viewType) {
                        case TYPE_PURCHASE_ITEM:
                                LayoutInflater.from(context).inflate(R.layout.card_purchaseitem, parent, false);
                                CardPurchaseitemBinding cardPurchaseitemBinding = CardPurchaseitemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                                return new PurchaseItemViewHolder(cardPurchaseitemBinding, TYPE_PURCHASE_ITEM, this.mOnClickCallback);
                }

                // Any view type other than TYPE_PURCHASE_ITEM gets no holder.
                return null;
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
                // Holders of any other type are left unbound.
                if (holder.viewType == TYPE_PURCHASE_ITEM) {
                        holder.bindItem(this.mPurchaseItems.get(position));
                }
        }

        @Override
        public int getItemCount() {
                // Rebuilt on every call so the map covers exactly the positions of the current
                // list; the count returned equals the list size.
                this.mPositionMap = new HashMap<>();
                int cnt = 0;
                for (PurchaseItem purchaseItem : this.mPurchaseItems) {
                        this.mPositionMap.put(cnt, TYPE_PURCHASE_ITEM);
                        cnt++;
                }
                return cnt;
        }
}
