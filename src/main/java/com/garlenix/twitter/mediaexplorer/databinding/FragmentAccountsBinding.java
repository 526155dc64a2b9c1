/*
 * Binds the fragment_accounts layout, a FrameLayout root holding a RecyclerView and a
 * FloatingActionButton. The inflate overloads produce the view tree and delegate to bind. bind
 * looks up the two children by their snake_case resource IDs and stores them under camelCase field
 * names. If either child is missing, bind throws a NullPointerException that names the missing
 * resource. Otherwise it builds the holder through the private constructor.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from R.id.accounts_recycler_view, so renaming that ID in the layout changes which
   * lookup fails rather than the field name.
   */
  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final FloatingActionButton fabAddAccount;

  private FragmentAccountsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView accountsRecyclerView, @NonNull FloatingActionButton fabAddAccount) {
    this.rootView = rootView;
    this.accountsRecyclerView = accountsRecyclerView;
    this.fabAddAccount = fabAddAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    // attachToParent only triggers this explicit addView; the inflate call above never attaches.
    // parent must therefore be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    int id;
    // A break from either lookup leaves id pointing at the view that was not found. The recycler
    // view is checked first, so if both are missing, accounts_recycler_view is the one reported.
    missingId: {
      id = R.id.accounts_recycler_view;
      RecyclerView accountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fab_add_account;
      FloatingActionButton fabAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAccount == null) {
        break missingId;
      }

      // Both children were found by this point. The root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentAccountsBinding((FrameLayout) rootView, accountsRecyclerView,
          fabAddAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
