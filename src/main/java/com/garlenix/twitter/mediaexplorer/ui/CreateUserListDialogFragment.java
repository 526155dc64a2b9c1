/*
 * The create button reads the three inputs and, when the name is not empty, builds a
 * TwitterUserList and passes it to the callback given to newInstance, then dismisses the sheet. An
 * empty name shows a toast and keeps the sheet open. The callback lives only in a field set by the
 * constructor and is not put into arguments. An instance created through the no-argument
 * constructor, as the system does when it recreates the fragment, has a null callback, and its
 * button just dismisses.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentCreateUserListDialogListDialogBinding;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.model.TwitterUserList;

/**
 * A modal bottom sheet that asks for the name, description and privacy of a new user list
 * and hands the created list to the given callback.
 */
public class CreateUserListDialogFragment extends BottomSheetDialogFragment {
    /**
     * Tag under which callers can show and look up this sheet in a FragmentManager.
     */
    public static String FRAGMENT_TAG = "create_user_list_dialog_fragment";

    private FragmentCreateUserListDialogListDialogBinding binding;

    private EditText mListName;
    private EditText mListDescription;
    private SwitchMaterial mIsPrivateSwitch;
    private MaterialButton mCloseBtn;

    /**
     * Stays null when the no-argument constructor is used; the click handler then skips creating
     * the list.
     */
    private CreateUserListInterface mCallback = null;


    public static CreateUserListDialogFragment newInstance(CreateUserListInterface callback) {
        return new CreateUserListDialogFragment(callback);
    }

    public CreateUserListDialogFragment(){
    }

    public CreateUserListDialogFragment(CreateUserListInterface callback){
        mCallback = callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCreateUserListDialogListDialogBinding.inflate(getLayoutInflater());

        LinearLayout contentView = binding.getRoot();


        mListName = binding.listNameInput;
        mListDescription = binding.listDescriptionInput;
        mIsPrivateSwitch = binding.privateListSwitch;
        // mCloseBtn holds the create button; tapping it both submits and, on success, closes the
        // sheet.
        mCloseBtn = binding.createButton;
        mCloseBtn.setOnClickListener((v)->{
            String listName = mListName.getText().toString();

            // getText().toString() does not return null, so only the length check decides; a name
            // of one space, " ", has length 1 and passes.
            if (listName != null && listName.length() > 0){
                String listDescription = mListDescription.getText().toString();
                boolean isPrivate = mIsPrivateSwitch.isChecked();

                if (mCallback != null) {
                    TwitterUserList list = new TwitterUserList();
                    list.setName(listName);
                    list.setDescription(listDescription);
                    // The mode gets the inverse of the switch: a checked (private) switch sets
                    // false, an unchecked one sets true.
                    list.setMode(!isPrivate);

                    mCallback.createUserList(list);
                }

                // Dismisses whether or not a callback was present, so a valid name always closes
                // the sheet.
                dismiss();
            }
            else{
                // getString needs an attached context, so the toast is shown only while the
                // fragment is added.
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.specify_list_name), Toast.LENGTH_SHORT).show();
                }
            }
        });


        return contentView;
    }


    public interface CreateUserListInterface {
        void createUserList(IUserList list);
    }
}
