/*
 * View binding for card_list: bind() looks up seven child views by id in a fixed order below the
 * root. The first one missing throws NullPointerException naming its id, and the root is cast to
 * CardView only after every lookup succeeds.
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

/**
 * Binding for card_list, one user list in the lists gallery.
 */
public final class CardListBinding implements ViewBinding {
  /**
   * Not exposed as a field of its own; reachable only through getRoot().
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView membersCnt;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final TextView subscribersCnt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  private CardListBinding(@NonNull CardView rootView,
      @NonNull TextView description,
      @NonNull ImageView lock,
      @NonNull TextView membersCnt,
      @NonNull TextView screenName,
      @NonNull TextView subscribersCnt,
      @NonNull TextView title,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.description = description;
    this.lock = lock;
    this.membersCnt = membersCnt;
    this.screenName = screenName;
    this.subscribersCnt = subscribersCnt;
    this.title = title;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so bind receives the card and not the parent.
    View root = inflater.inflate(R.layout.card_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error message names the first view that was not found.
    int id;
    missingId: {
      // Searches the views below rootView; rootView itself is not matched.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Each result is cast to the declared type, so a view of another class throws
      // ClassCastException instead of the missing-view error.
      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.membersCnt;
      TextView membersCnt = ViewBindings.findChildViewById(rootView, id);
      if (membersCnt == null) {
        break missingId;
      }

      id = R.id.screenName;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      id = R.id.subscribersCnt;
      TextView subscribersCnt = ViewBindings.findChildViewById(rootView, id);
      if (subscribersCnt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; only when all seven are found does construction run.
      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The CardView cast happens here, so a non-card root fails only after all lookups succeed.
      return new CardListBinding((CardView) rootView, description, lock, membersCnt, screenName, subscribersCnt, title, userName);
    }
    // Reached only through a break; id still holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
