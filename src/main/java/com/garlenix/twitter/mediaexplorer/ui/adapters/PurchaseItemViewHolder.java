package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlenix.twitter.mediaexplorer.billing.PurchaseItem;
import com.garlenix.twitter.mediaexplorer.databinding.CardPurchaseitemBinding;

/**
 * Card for one PurchaseItem whose buy button reports the bound item through IPurchaseItemVHClicks.
 */
public class PurchaseItemViewHolder extends AbstractViewHolder {

        public interface IPurchaseItemVHClicks {
                void onPurchaseItemClick(PurchaseItem item);
        }


        private PurchaseItem mPurchaseItem;

        private IPurchaseItemVHClicks mOnClickCallback;

        private View mStatsCardView;

        private TextView mTitleTextView;
        private TextView mDescriptionTextView;
        private TextView mPriceTextView;
        private ImageView mLogoImageView;


        final private Button mBuyBtn;

        public PurchaseItemViewHolder(CardPurchaseitemBinding binding, final int viewType, IPurchaseItemVHClicks onClickCallback) {
                super(binding.getRoot(), viewType);

                this.mOnClickCallback = onClickCallback;

                this.mStatsCardView = binding.getRoot();

                this.mTitleTextView = binding.itemTitle;
                this.mDescriptionTextView = binding.itemDescription;
                this.mPriceTextView = binding.itemPrice;
                this.mLogoImageView = binding.itemImage;

                this.mBuyBtn = binding.itemBuy;
                // Set once per holder; it reads mPurchaseItem at tap time, so it reports the item
                // bound last, and a tap before any bind does nothing.
                this.mBuyBtn.setOnClickListener(view -> {
                        if (PurchaseItemViewHolder.this.mOnClickCallback != null) {
                                if (PurchaseItemViewHolder.this.mPurchaseItem != null)
                                        PurchaseItemViewHolder.this.mOnClickCallback.onPurchaseItemClick(PurchaseItemViewHolder.this.mPurchaseItem);
                        }
                });
        }


        /**
         * Data that is null or not a PurchaseItem is ignored, and the holder keeps its previous
         * item and texts.
         */
        @Override
        public void bindItem(Object data) {
                if ( data != null && data instanceof PurchaseItem) {
                        this.mPurchaseItem = (PurchaseItem) data;

                        this.mTitleTextView.setText(this.mPurchaseItem.getTitle());
                        this.mDescriptionTextView.setText(this.mPurchaseItem.getDescription());
                        this.mPriceTextView.setText(this.mPurchaseItem.getPrice());
                        this.mLogoImageView.setImageResource(this.mPurchaseItem.getImageResourceId());

                        // Visibility is set in both branches because holders are reused and would
                        // otherwise keep the button state of the previous item.
                        if (this.mPurchaseItem.canBuy()) {
                                this.mBuyBtn.setVisibility(View.VISIBLE);
                        }
                        else {
                                this.mBuyBtn.setVisibility(View.GONE);
                        }
                }
        }
}
