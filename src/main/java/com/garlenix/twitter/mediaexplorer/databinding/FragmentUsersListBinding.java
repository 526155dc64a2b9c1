/*
 * Gives typed access to the three child views of R.layout.fragment_users_list and to its
 * FrameLayout root. inflate inflates the layout and hands the root to bind. bind looks up each
 * child by id and, on the first one missing, throws a NullPointerException naming that id. An
 * instance therefore exists only when all three children were found.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentUsersListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshUsersListGallery;

  @NonNull
  public final RecyclerView usersList;

  @NonNull
  public final LinearLayout usersListBannerAdLayout;

  /**
   * The same FrameLayout as rootView: bind fills it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final FrameLayout userslistLayout;

  private FragmentUsersListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshUsersListGallery, @NonNull RecyclerView usersList,
      @NonNull LinearLayout usersListBannerAdLayout, @NonNull FrameLayout userslistLayout) {
    this.rootView = rootView;
    this.swipeRefreshUsersListGallery = swipeRefreshUsersListGallery;
    this.usersList = usersList;
    this.usersListBannerAdLayout = usersListBannerAdLayout;
    this.userslistLayout = userslistLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_users_list, parent, false);
    // Requires a non-null parent when true, since the root is attached here with addView; the
    // inflater was told not to attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, and id is overwritten before each one. If usersList is
      // found but usersListBannerAdLayout is not, the exception names usersListBannerAdLayout.
      id = R.id.swipeRefreshUsersListGallery;
      SwipeRefreshLayout swipeRefreshUsersListGallery = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshUsersListGallery == null) {
        break missingId;
      }

      id = R.id.users_list;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      id = R.id.usersListBannerAdLayout;
      LinearLayout usersListBannerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (usersListBannerAdLayout == null) {
        break missingId;
      }

      // Casting throws a ClassCastException if the layout's root is not a FrameLayout, even though
      // all the lookups passed.
      FrameLayout userslistLayout = (FrameLayout) rootView;

      return new FragmentUsersListBinding((FrameLayout) rootView, swipeRefreshUsersListGallery,
          usersList, usersListBannerAdLayout, userslistLayout);
    }
    // Only reached through a break, so id is the resource id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
