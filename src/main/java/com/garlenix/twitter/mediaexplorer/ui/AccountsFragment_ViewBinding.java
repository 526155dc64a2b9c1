/*
 * Connects an AccountsFragment to its views: the constructor finds the accounts recycler view and
 * the add-account button under the source view, assigns the list to the fragment and sends button
 * clicks to addAccount. unbind later clears both links.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class AccountsFragment_ViewBinding implements Unbinder {
  private AccountsFragment target;

  private View view7f0a0135;

  @UiThread
  public AccountsFragment_ViewBinding(final AccountsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.accounts_recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_add_account, "method 'addAccount'");
    view7f0a0135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAccount(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsFragment target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The listener is removed because it holds a reference to the fragment.
    view7f0a0135.setOnClickListener(null);
    view7f0a0135 = null;
  }
}
