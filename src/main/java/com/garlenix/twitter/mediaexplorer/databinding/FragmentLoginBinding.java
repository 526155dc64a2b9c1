/*
 * Binds the fragment_login layout. inflate builds the layout and bind finds its children by id,
 * returning a holder with a required btnLogin ImageButton and an appCopyrightYear TextView that
 * may be absent. When btnLogin is missing, bind throws a NullPointerException naming that id. The
 * root must be a FrameLayout.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final TextView appCopyrightYear;

  @NonNull
  public final ImageButton btnLogin;

  private FragmentLoginBinding(@NonNull FrameLayout rootView, @Nullable TextView appCopyrightYear,
      @NonNull ImageButton btnLogin) {
    this.rootView = rootView;
    this.appCopyrightYear = appCopyrightYear;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. The parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Optional view, may be absent from the layout.
      id = R.id.appCopyrightYear;
      // This lookup has no null check, so a missing view leaves the field null and the lookups
      // carry on.
      TextView appCopyrightYear = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten here, so the error message can only ever name btnLogin, never
      // appCopyrightYear.
      id = R.id.btnLogin;
      ImageButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      return new FragmentLoginBinding((FrameLayout) rootView, appCopyrightYear, btnLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
