/*
 * Binds a user row's view holder to its layout. The constructor finds five child views of the
 * source view by resource id and stores them in the holder's fields. Unbind clears those fields
 * and may run only once.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class UserPagedListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserPagedListAdapter.UserViewHolder target;

  public UserPagedListAdapter$UserViewHolder_ViewBinding(UserPagedListAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted text names
    // the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.screenName, "field 'nameView'", TextView.class);
    target.updatedLabelView = Utils.findRequiredViewAsType(source, R.id.updatedTxt, "field 'updatedLabelView'", TextView.class);
    target.updatedView = Utils.findRequiredViewAsType(source, R.id.updated, "field 'updatedView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind call throw.
    UserPagedListAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.nameView = null;
    target.updatedLabelView = null;
    target.updatedView = null;
    target.avatarView = null;
  }
}
