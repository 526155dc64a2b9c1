/*
 * Binds the fragment_edit_user_list_dialog_list_dialog layout. Its LinearLayout root holds list
 * name and description inputs with labels, a private-list switch and an update button. Both
 * inflate overloads pass the inflated tree to bind. bind aliases the root as dialogLayout, then
 * resolves six children by ID in a fixed order. The private constructor runs only when all six are
 * found. Otherwise a NullPointerException names the first missing resource in lookup order.
 */
package com.garlenix.twitter.mediaexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlenix.twitter.mediaexplorer.R;

public final class FragmentEditUserListDialogListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root cast to LinearLayout for both.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final EditText listDescriptionInput;

  @NonNull
  public final TextView listDescriptionTv;

  @NonNull
  public final EditText listNameInput;

  @NonNull
  public final TextView listNameTv;

  @NonNull
  public final SwitchMaterial privateListSwitch;

  @NonNull
  public final MaterialButton updateButton;

  private FragmentEditUserListDialogListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLayout, @NonNull EditText listDescriptionInput,
      @NonNull TextView listDescriptionTv, @NonNull EditText listNameInput,
      @NonNull TextView listNameTv, @NonNull SwitchMaterial privateListSwitch,
      @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.listDescriptionInput = listDescriptionInput;
    this.listDescriptionTv = listDescriptionTv;
    this.listNameInput = listNameInput;
    this.listNameTv = listNameTv;
    this.privateListSwitch = privateListSwitch;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserListDialogListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserListDialogListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; the explicit addView below handles it. parent
    // must be non-null whenever attachment is requested.
    View root = inflater.inflate(R.layout.fragment_edit_user_list_dialog_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserListDialogListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first here. A root that is not a LinearLayout therefore fails with
      // ClassCastException before any child lookup runs.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      // From here each lookup sets id before searching. A null result breaks out with id naming
      // the missing view, and the later lookups are skipped.
      id = R.id.list_description_input;
      EditText listDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (listDescriptionInput == null) {
        break missingId;
      }

      id = R.id.list_description_tv;
      TextView listDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (listDescriptionTv == null) {
        break missingId;
      }

      id = R.id.list_name_input;
      EditText listNameInput = ViewBindings.findChildViewById(rootView, id);
      if (listNameInput == null) {
        break missingId;
      }

      id = R.id.list_name_tv;
      TextView listNameTv = ViewBindings.findChildViewById(rootView, id);
      if (listNameTv == null) {
        break missingId;
      }

      id = R.id.private_list_switch;
      SwitchMaterial privateListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateListSwitch == null) {
        break missingId;
      }

      // The update button is checked last. If every earlier view exists but this one is absent,
      // the reported ID is R.id.update_button.
      id = R.id.update_button;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new FragmentEditUserListDialogListDialogBinding((LinearLayout) rootView, dialogLayout,
          listDescriptionInput, listDescriptionTv, listNameInput, listNameTv, privateListSwitch,
          updateButton);
    }
    // Reached only through a break. The numeric id is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
