/*
 * Binds the fragment_gallery_users layout to typed fields for an add button, a swipe-to-refresh
 * wrapper, a progress bar and a list, exposing the CoordinatorLayout root also as usersLayout.
 * inflate parses the layout and always routes it through bind. bind finds the children in a fixed
 * order and constructs the holder only when all four exist. A missing one ends the search and
 * triggers an exception naming its id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentGalleryUsersBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance as usersLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddFriend;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshUsersGallery;

  /**
   * Filled with the cast root in bind, not found among children.
   */
  @NonNull
  public final CoordinatorLayout usersLayout;

  @NonNull
  public final ProgressBar usersProgress;

  @NonNull
  public final RecyclerView usersRecyclerView;

  private FragmentGalleryUsersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddFriend,
      @NonNull SwipeRefreshLayout swipeRefreshUsersGallery, @NonNull CoordinatorLayout usersLayout,
      @NonNull ProgressBar usersProgress, @NonNull RecyclerView usersRecyclerView) {
    this.rootView = rootView;
    this.fabAddFriend = fabAddFriend;
    this.swipeRefreshUsersGallery = swipeRefreshUsersGallery;
    this.usersLayout = usersLayout;
    this.usersProgress = usersProgress;
    this.usersRecyclerView = usersRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params; attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.fragment_gallery_users, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fab_add_friend;
      FloatingActionButton fabAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (fabAddFriend == null) {
        break missingId;
      }

      // Reached only if fab_add_friend was found, which fixes the order in which missing ids are
      // reported.
      id = R.id.swipeRefreshUsersGallery;
      SwipeRefreshLayout swipeRefreshUsersGallery = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshUsersGallery == null) {
        break missingId;
      }

      // The cast follows the first two lookups. A wrong root type surfaces here as
      // ClassCastException unless a missing child is reported first.
      CoordinatorLayout usersLayout = (CoordinatorLayout) rootView;

      id = R.id.users_progress;
      ProgressBar usersProgress = ViewBindings.findChildViewById(rootView, id);
      if (usersProgress == null) {
        break missingId;
      }

      id = R.id.users_recycler_view;
      RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      return new FragmentGalleryUsersBinding((CoordinatorLayout) rootView, fabAddFriend,
          swipeRefreshUsersGallery, usersLayout, usersProgress, usersRecyclerView);
    }
    // For example, a layout lacking the list produces a message ending in id/users_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
