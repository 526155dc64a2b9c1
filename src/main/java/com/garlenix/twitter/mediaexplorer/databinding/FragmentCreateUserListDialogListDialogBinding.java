/*
 * Binds the fragment_create_user_list_dialog_list_dialog layout, a LinearLayout root with name and
 * description inputs, their labels, a private-list switch and a create button. The inflate
 * overloads hand the view tree to bind. bind resolves six children by ID in a fixed order and
 * reuses the root itself as dialogLayout. Only after every lookup succeeds does it call the
 * private constructor. A missing child ends binding with a NullPointerException naming its
 * resource.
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

public final class FragmentCreateUserListDialogListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton createButton;

  /**
   * Set to the root view itself, not to a separate child, so dialogLayout and getRoot return the
   * same LinearLayout.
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

  private FragmentCreateUserListDialogListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton createButton, @NonNull LinearLayout dialogLayout,
      @NonNull EditText listDescriptionInput, @NonNull TextView listDescriptionTv,
      @NonNull EditText listNameInput, @NonNull TextView listNameTv,
      @NonNull SwitchMaterial privateListSwitch) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.dialogLayout = dialogLayout;
    this.listDescriptionInput = listDescriptionInput;
    this.listDescriptionTv = listDescriptionTv;
    this.listNameInput = listNameInput;
    this.listNameTv = listNameTv;
    this.privateListSwitch = privateListSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUserListDialogListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUserListDialogListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds to parent afterwards if asked. A null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_create_user_list_dialog_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUserListDialogListDialogBinding bind(@NonNull View rootView) {
    int id;
    // The block lets any null lookup skip to the error path with id holding the ID just tried. For
    // example, if create_button exists but list_name_tv does not, id equals R.id.list_name_tv at
    // the break.
    missingId: {
      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot break. A root that is not a LinearLayout throws
      // ClassCastException here, after create_button was already found.
      LinearLayout dialogLayout = (LinearLayout) rootView;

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

      // Reached only if all six ID lookups succeeded. The root is passed twice: once as rootView
      // and once as dialogLayout.
      return new FragmentCreateUserListDialogListDialogBinding((LinearLayout) rootView, createButton,
          dialogLayout, listDescriptionInput, listDescriptionTv, listNameInput, listNameTv,
          privateListSwitch);
    }
    // getResourceName renders the failing ID's full resource name, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
