/*
 * View binding for card_account: inflate() inflates the card, and bind() finds its six child views
 * by id, in a fixed order, below the root CardView. The first missing child stops the search and
 * throws NullPointerException naming that id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

/**
 * Binding for card_account, one row of the accounts list. accountCardView is the root card.
 */
public final class CardAccountBinding implements ViewBinding {
  /**
   * The same CardView is exposed as accountCardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView accountAvatarThumbnail;

  @NonNull
  public final CardView accountCardView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountScreenname;

  /**
   * Typed as plain View, so any view class works for this label.
   */
  @NonNull
  public final View currentAccountLabel;

  @NonNull
  public final ImageButton deleteAccountBtn;

  @NonNull
  public final ImageView protectedIcon;

  private CardAccountBinding(@NonNull CardView rootView,
      @NonNull ImageView accountAvatarThumbnail,
      @NonNull CardView accountCardView,
      @NonNull TextView accountName,
      @NonNull TextView accountScreenname,
      @NonNull View currentAccountLabel,
      @NonNull ImageButton deleteAccountBtn,
      @NonNull ImageView protectedIcon) {
    this.rootView = rootView;
    this.accountAvatarThumbnail = accountAvatarThumbnail;
    this.accountCardView = accountCardView;
    this.accountName = accountName;
    this.accountScreenname = accountScreenname;
    this.currentAccountLabel = currentAccountLabel;
    this.deleteAccountBtn = deleteAccountBtn;
    this.protectedIcon = protectedIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so bind always receives the card itself.
    View root = inflater.inflate(R.layout.card_account, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAccountBinding bind(@NonNull View rootView) {
    // The root must be a CardView, or this cast throws ClassCastException before any lookup.
    CardView accountCardView = (CardView) rootView;

    // id holds the id being looked up, so the message after a break names the first missing view.
    int id;
    missingId: {
      // Lookups search the views below rootView, not rootView itself.
      id = R.id.account_avatar_thumbnail;
      ImageView accountAvatarThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (accountAvatarThumbnail == null) {
        break missingId;
      }

      // If account_name is missing, id is R.id.account_name at the break; the message names it,
      // and the later lookups never run.
      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_screenname;
      TextView accountScreenname = ViewBindings.findChildViewById(rootView, id);
      if (accountScreenname == null) {
        break missingId;
      }

      id = R.id.current_account_label;
      View currentAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountLabel == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      // The result is cast to the declared type, so a view of another class here throws
      // ClassCastException rather than the missing-view error.
      ImageButton deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.protected_icon;
      ImageView protectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (protectedIcon == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as accountCardView.
      return new CardAccountBinding((CardView) rootView, accountAvatarThumbnail, accountCardView, accountName, accountScreenname, currentAccountLabel, deleteAccountBtn, protectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
