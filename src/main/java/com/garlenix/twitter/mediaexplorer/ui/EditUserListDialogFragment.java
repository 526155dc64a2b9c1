/*
 * Bottom-sheet dialog that edits a user list's name, description and private flag, prefilled from
 * the given list. The button requires a non-empty name, writes the values back into the same list
 * object and passes it to the callback before dismissing. When built with the no-arg constructor,
 * both fields are null, so nothing is prefilled and no callback runs.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentEditUserListDialogListDialogBinding;
import com.garlenix.twitter.mediaexplorer.model.IUserList;

/**
 * Edit user list dialog interface
 */
public class EditUserListDialogFragment extends BottomSheetDialogFragment {

    private FragmentEditUserListDialogListDialogBinding binding;

    private MaterialButton mCloseBtn;

    /**
     * Receives the edited list object after the update button is pressed with a valid name.
     */
    public interface UpdateUserListInterface {
        void updateUserList(IUserList userList);
    }

    public static String FRAGMENT_TAG = "edit_user_list_dialog_fragment";

    private IUserList mUserList;

    private EditText mListName;
    private EditText mListDescription;
    private SwitchMaterial mIsPrivateSwitch;

    private UpdateUserListInterface mCallback;

    /**
     * Passes the callback and list through the constructor rather than arguments, so neither is
     * restored if the system recreates the dialog.
     */
    public static EditUserListDialogFragment newInstance(UpdateUserListInterface callback, IUserList userList) {
        return new EditUserListDialogFragment(callback, userList);
    }

    public EditUserListDialogFragment() {
        // used by the system when the fragment is recreated
    }

    public EditUserListDialogFragment(UpdateUserListInterface callback, IUserList userList) {
        this.mUserList = userList;
        this.mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditUserListDialogListDialogBinding.inflate(getLayoutInflater());
        LinearLayout view = binding.getRoot();

        mListName = binding.listNameInput;
        mListDescription = binding.listDescriptionInput;
        mIsPrivateSwitch = binding.privateListSwitch;
        mCloseBtn = binding.updateButton;

        // An empty name keeps the dialog open and shows a toast; a non-empty name dismisses it
        // whether or not a callback is set.
        mCloseBtn.setOnClickListener((v) -> {

            String listName = mListName.getText().toString();
            if (listName != null && listName.length() > 0) {
                String description = mListDescription.getText().toString();
                boolean isPrivate = mIsPrivateSwitch.isChecked();

                if (mCallback != null) {
                    mUserList.setName(listName);
                    mUserList.setDescription(description);
                    // Mode is the inverse of the private switch, matching the prefill in
                    // onViewCreated that checks the switch when the list is not public.
                    mUserList.setMode(!isPrivate);

                    mCallback.updateUserList(mUserList);
                }
                dismiss();
            } else {
                if (isAdded()) {
                    // Only shown while attached, since getString needs a host.
                    Toast.makeText(getContext(), getString(R.string.specify_list_name), Toast.LENGTH_SHORT).show();
                }
            }

        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // intialize UI with current user list info
        if (mUserList != null) {

            mListName.setText(mUserList.getName());
            mListDescription.setText(mUserList.getDescription());
            mIsPrivateSwitch.setChecked(!mUserList.isPublic());

        }

    }

}
