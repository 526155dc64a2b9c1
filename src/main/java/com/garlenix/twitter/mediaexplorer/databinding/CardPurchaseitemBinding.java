/*
 * View binding for card_purchaseitem: bind() finds the buy button, description, image, price and
 * title below the root by id, in that order. The first one missing throws NullPointerException
 * naming its id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

/**
 * Binding for card_purchaseitem, one item of the shop list.
 */
public final class CardPurchaseitemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), not as a named field.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as Button, so the layout's view with this id must be a Button or a subclass.
   */
  @NonNull
  public final Button itemBuy;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  private CardPurchaseitemBinding(@NonNull CardView rootView,
      @NonNull Button itemBuy,
      @NonNull TextView itemDescription,
      @NonNull ImageView itemImage,
      @NonNull TextView itemPrice,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemBuy = itemBuy;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPurchaseitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPurchaseitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned root is always the card.
    View root = inflater.inflate(R.layout.card_purchaseitem, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPurchaseitemBinding bind(@NonNull View rootView) {
    // id holds the id being searched for, so after a break the message names the missing view.
    int id;
    missingId: {
      // The search covers views below rootView, not rootView itself.
      id = R.id.item_buy;
      Button itemBuy = ViewBindings.findChildViewById(rootView, id);
      if (itemBuy == null) {
        break missingId;
      }

      // A missing item_description breaks out here, and price, image and title are never looked
      // up.
      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root is cast to CardView last, so a root of another type throws ClassCastException
      // after the lookups.
      return new CardPurchaseitemBinding((CardView) rootView, itemBuy, itemDescription, itemImage, itemPrice, itemTitle);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
