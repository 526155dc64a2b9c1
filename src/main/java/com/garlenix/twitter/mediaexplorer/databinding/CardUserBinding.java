/*
 * Wraps one inflated card_user layout, whose root is a CardView, and exposes its profile image,
 * name, screen name and follow-status button as typed, final, non-null fields. Callers can inflate
 * the layout through either inflate overload, or hand an already inflated view to bind. Both
 * inflate paths end in bind. bind looks up every child by ID and builds the holder through the
 * private constructor. If a child is missing, binding stops with a NullPointerException that names
 * the missing ID.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class CardUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView changeFollowStatusBtn;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfileImage;

  @NonNull
  public final TextView userScreenName;

  private CardUserBinding(@NonNull CardView rootView,
      @NonNull ImageView changeFollowStatusBtn, @NonNull TextView userName,
      @NonNull ImageView userProfileImage, @NonNull TextView userScreenName) {
    this.rootView = rootView;
    this.changeFollowStatusBtn = changeFollowStatusBtn;
    this.userName = userName;
    this.userProfileImage = userProfileImage;
    this.userScreenName = userScreenName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. A non-null parent only supplies layout
    // params; attaching is done below with addView. For that reason parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing ID. Lookups run in a fixed order, so the first missing view in that order
    // is the one reported.
    missingId: {
      id = R.id.changeFollowStatusBtn;
      ImageView changeFollowStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeFollowStatusBtn == null) {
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

      // The cast assumes the root is a CardView. Any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new CardUserBinding((CardView) rootView, changeFollowStatusBtn, userName,
          userProfileImage, userScreenName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
