/*
 * Binds the views of one user row in the search results to a UserViewHolder, and later clears
 * them. The constructor finds each required view by id in the source, casts it, and stores it on
 * the holder. It also routes clicks on the follow-status button to the holder's changeStatus. A
 * call to unbind clears every bound field and the listener.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class SearchUsersResultsAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private SearchUsersResultsAdapter.UserViewHolder target;

  /**
   * Kept separately so that unbind can still remove the click listener after the holder's
   * changeStatusBtn field has been cleared.
   */
  private View changeStatusBtnView;

  public SearchUsersResultsAdapter$UserViewHolder_ViewBinding(
      final SearchUsersResultsAdapter.UserViewHolder target, View source) {
    this.target = target;

    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.userBannerImage, "field 'bannerImageView'", ImageView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'profileImageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.userName, "field 'nameView'", TextView.class);
    target.screenNameView = Utils.findRequiredViewAsType(source, R.id.userScreenName, "field 'screenNameView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.userDescription, "field 'descriptionView'", TextView.class);
    target.followingCntView = Utils.findRequiredViewAsType(source, R.id.followingCount, "field 'followingCntView'", TextView.class);
    target.followersCntView = Utils.findRequiredViewAsType(source, R.id.followersCount, "field 'followersCntView'", TextView.class);
    target.likesCntView = Utils.findRequiredViewAsType(source, R.id.likesCount, "field 'likesCntView'", TextView.class);
    // Looked up as a plain View first, so one reference serves both the typed field cast and the
    // listener registration.
    View view = Utils.findRequiredView(source, R.id.changeFollowStatusBtn, "field 'changeStatusBtn' and method 'changeStatus'");
    target.changeStatusBtn = Utils.castView(view, R.id.changeFollowStatusBtn, "field 'changeStatusBtn'", ImageView.class);
    changeStatusBtnView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap calls changeStatus only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchUsersResultsAdapter.UserViewHolder target = this.target;
    // A null target marks an already unbound binding, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImageView = null;
    target.profileImageView = null;
    target.nameView = null;
    target.screenNameView = null;
    target.descriptionView = null;
    target.followingCntView = null;
    target.followersCntView = null;
    target.likesCntView = null;
    target.changeStatusBtn = null;

    // Detaching the listener drops the button's reference to the holder.
    changeStatusBtnView.setOnClickListener(null);
    changeStatusBtnView = null;
  }
}
