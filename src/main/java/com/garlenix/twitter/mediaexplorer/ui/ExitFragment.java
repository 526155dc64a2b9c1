/*
 * Sends the task to the background and finishes the host activity when created; newInstance
 * ignores both parameters.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ExitFragment extends Fragment {

    public static ExitFragment newInstance(String param1, String param2) {
        return new ExitFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().moveTaskToBack(true);
        getActivity().finish();
    }

}
