/*
 * Binds the fragment_shopping_cart layout: a CoordinatorLayout root and the shoppingItemsList
 * RecyclerView inside it. inflate builds the layout and passes its root to bind, which casts the
 * root and looks up the list by id. The root is exposed through getRoot and again as
 * shoppingFragmentLayout, which are the same object. A missing list makes bind throw a
 * NullPointerException naming its id.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentShoppingCartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout shoppingFragmentLayout;

  @NonNull
  public final RecyclerView shoppingItemsList;

  private FragmentShoppingCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout shoppingFragmentLayout,
      @NonNull RecyclerView shoppingItemsList) {
    this.rootView = rootView;
    this.shoppingFragmentLayout = shoppingFragmentLayout;
    this.shoppingItemsList = shoppingItemsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not the parent. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before id is set, so a root that is not a CoordinatorLayout throws a
      // ClassCastException and never reaches the missing-view message.
      CoordinatorLayout shoppingFragmentLayout = (CoordinatorLayout) rootView;

      id = R.id.shoppingItemsList;
      // This is the only lookup, so shoppingItemsList is the only id the error message can ever
      // name.
      RecyclerView shoppingItemsList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingItemsList == null) {
        break missingId;
      }

      return new FragmentShoppingCartBinding((CoordinatorLayout) rootView, shoppingFragmentLayout,
          shoppingItemsList);
    }
    // Reached only when shoppingItemsList is missing; the id becomes its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
