/*
 * Holds typed references into the card_userslist_item layout, whose root is a MaterialCardView. It
 * covers the nested card, info and action layouts, a remove-from-list button, and the user's
 * image, name, screen name and description. Both inflate overloads end in bind, the single place
 * that resolves children. bind checks each of the eight IDs in turn and only then runs the private
 * constructor, so a returned instance never holds a null view. A missing child raises a
 * NullPointerException naming the resource.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlenix.twitter.mediaexplorer.R;

/**
 * Instances are created only through bind, because the constructor is private. Every public field
 * is final and set once.
 */
public final class CardUserslistItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * cardLayout, userInfo and userListActions are container layouts inside the card. They are
   * required the same way the leaf views are, so removing any of them from the layout breaks
   * binding.
   */
  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final ImageView removeFromListBtn;

  @NonNull
  public final TextView userDescription;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final LinearLayout userListActions;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfileImage;

  @NonNull
  public final TextView userScreenName;

  private CardUserslistItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout cardLayout, @NonNull ImageView removeFromListBtn,
      @NonNull TextView userDescription, @NonNull LinearLayout userInfo,
      @NonNull LinearLayout userListActions, @NonNull TextView userName,
      @NonNull ImageView userProfileImage, @NonNull TextView userScreenName) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.removeFromListBtn = removeFromListBtn;
    this.userDescription = userDescription;
    this.userInfo = userInfo;
    this.userListActions = userListActions;
    this.userName = userName;
    this.userProfileImage = userProfileImage;
    this.userScreenName = userScreenName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardUserslistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardUserslistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done explicitly afterwards. A null parent is
    // allowed only while attachToParent is false, because addView would otherwise be called on
    // null.
    View root = inflater.inflate(R.layout.card_userslist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUserslistItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out with id set to that view's ID. The order here, not
    // the layout's visual order, decides which missing view gets reported first.
    missingId: {
      id = R.id.cardLayout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.removeFromListBtn;
      ImageView removeFromListBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeFromListBtn == null) {
        break missingId;
      }

      id = R.id.userDescription;
      TextView userDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDescription == null) {
        break missingId;
      }

      id = R.id.userInfo;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userListActions;
      LinearLayout userListActions = ViewBindings.findChildViewById(rootView, id);
      if (userListActions == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userProfileImage;
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.userScreenName;
      TextView userScreenName = ViewBindings.findChildViewById(rootView, id);
      if (userScreenName == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView. A plain CardView or other root fails here with
      // ClassCastException.
      return new CardUserslistItemBinding((MaterialCardView) rootView, cardLayout, removeFromListBtn,
          userDescription, userInfo, userListActions, userName, userProfileImage, userScreenName);
    }
    // Reached only through a break. The numeric id becomes its resource name so the error shows
    // exactly which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
