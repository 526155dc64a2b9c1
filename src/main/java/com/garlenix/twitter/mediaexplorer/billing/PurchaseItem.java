/*
 * Holds one shop entry: its fixed product id plus the title, descriptions, price and image shown
 * on its card, filled in through setters after construction.
 */
package com.garlenix.twitter.mediaexplorer.billing;

/**
 * One entry of the shop list. An item can be bought unless setCanBuy(false) is called.
 */
public class PurchaseItem {

    /**
     * The only final field, set once; it identifies the product.
     */
    private final String mProductId;
    private String mTitle;
    private String mDescription;
    private String mDetailedDescription;
    private String mPrice;
    /**
     * Zero until setImageResourceId is called.
     */
    private int mImageResourceId;
    /**
     * Starts as true, so a new item is buyable.
     */
    private boolean mCanBuy = true;

    public PurchaseItem(String productId) {
        mProductId = productId;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDetailedDescription(String detailedDescription) {
        mDetailedDescription = detailedDescription;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        mImageResourceId = imageResourceId;
    }

    public boolean canBuy() {
        return mCanBuy;
    }

    public void setCanBuy(boolean canBuy) {
        mCanBuy = canBuy;
    }
}
