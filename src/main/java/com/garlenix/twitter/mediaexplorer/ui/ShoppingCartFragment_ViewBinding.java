/*
 * Binds a ShoppingCartFragment's layout and list fields to views found under a source view, and
 * clears them again on unbind.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it records whether the bindings are still live.
   */
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has another type, and the quoted field name
    // goes into that error.
    target.mShoppingCartLayout = Utils.findRequiredViewAsType(source, R.id.shoppingFragmentLayout, "field 'mShoppingCartLayout'", CoordinatorLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shoppingItemsList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShoppingCartLayout = null;
    target.mRecyclerView = null;
  }
}
