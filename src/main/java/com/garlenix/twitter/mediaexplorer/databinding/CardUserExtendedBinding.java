/*
 * Binds the card_user_extended layout, a CardView root, and exposes twelve child views as typed
 * final fields. These are the follow-status button, banner and profile images, name, screen name,
 * description, and three count TextViews, each paired with a LinearLayout. The inflate overloads
 * feed into bind, and bind resolves every ID in a fixed order before calling the private
 * constructor. The result is all or nothing: either every field is set to a real view or no holder
 * is returned. A missing child ends in a NullPointerException naming its ID.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class CardUserExtendedBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. getRoot's CardView return type narrows the
   * ViewBinding contract, so callers get the card without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView changeFollowStatusBtn;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final LinearLayout followersStats;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final LinearLayout followingStats;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final LinearLayout likesStats;

  @NonNull
  public final ImageView userBannerImage;

  @NonNull
  public final TextView userDescription;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfileImage;

  @NonNull
  public final TextView userScreenName;

  private CardUserExtendedBinding(@NonNull CardView rootView,
      @NonNull ImageView changeFollowStatusBtn, @NonNull TextView followersCount,
      @NonNull LinearLayout followersStats, @NonNull TextView followingCount,
      @NonNull LinearLayout followingStats, @NonNull TextView likesCount,
      @NonNull LinearLayout likesStats, @NonNull ImageView userBannerImage,
      @NonNull TextView userDescription, @NonNull TextView userName,
      @NonNull ImageView userProfileImage, @NonNull TextView userScreenName) {
    this.rootView = rootView;
    this.changeFollowStatusBtn = changeFollowStatusBtn;
    this.followersCount = followersCount;
    this.followersStats = followersStats;
    this.followingCount = followingCount;
    this.followingStats = followingStats;
    this.likesCount = likesCount;
    this.likesStats = likesStats;
    this.userBannerImage = userBannerImage;
    this.userDescription = userDescription;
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
  public static CardUserExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root's layout params are then
    // left for whoever adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardUserExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually means the object returned is always the inflated root
    // itself. parent must not be null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.card_user_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUserExtendedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break carries the ID that failed. For
    // example, if userBannerImage is absent but the seven views before it exist, id equals
    // R.id.userBannerImage at the break and the remaining four lookups never run.
    missingId: {
      id = R.id.changeFollowStatusBtn;
      ImageView changeFollowStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeFollowStatusBtn == null) {
        break missingId;
      }

      // Counts and their LinearLayouts are looked up as separate views. Both halves of each pair
      // must exist in the layout for binding to succeed.
      id = R.id.followersCount;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.followersStats;
      LinearLayout followersStats = ViewBindings.findChildViewById(rootView, id);
      if (followersStats == null) {
        break missingId;
      }

      id = R.id.followingCount;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.followingStats;
      LinearLayout followingStats = ViewBindings.findChildViewById(rootView, id);
      if (followingStats == null) {
        break missingId;
      }

      id = R.id.likesCount;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.likesStats;
      LinearLayout likesStats = ViewBindings.findChildViewById(rootView, id);
      if (likesStats == null) {
        break missingId;
      }

      id = R.id.userBannerImage;
      ImageView userBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (userBannerImage == null) {
        break missingId;
      }

      id = R.id.userDescription;
      TextView userDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDescription == null) {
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

      // Reached only when all twelve lookups returned non-null views. The root cast expects a
      // CardView and throws ClassCastException for any other root.
      return new CardUserExtendedBinding((CardView) rootView, changeFollowStatusBtn, followersCount,
          followersStats, followingCount, followingStats, likesCount, likesStats, userBannerImage,
          userDescription, userName, userProfileImage, userScreenName);
    }
    // Converts the failing numeric ID into its resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
