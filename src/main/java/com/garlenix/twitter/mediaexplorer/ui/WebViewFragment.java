package com.garlenix.twitter.mediaexplorer.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garlenix.twitter.mediaexplorer.databinding.FragmentWebViewBinding;

/**
 * Shows a web page (privacy statement, terms, licences) in the fragment's own WebView, not in
 * the app's shared main WebView.
 */
public class WebViewFragment extends Fragment {

    private FragmentWebViewBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentWebViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebViewFragmentArgs args = WebViewFragmentArgs.fromBundle(requireArguments());

        // The title replaces the destination label that navigation has set.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (args.getTitle() != null && actionBar != null) {
            actionBar.setTitle(args.getTitle());
        }

        binding.webview.getSettings().setJavaScriptEnabled(args.getUseJavascipt());
        // A client keeps followed links inside this WebView instead of handing them to a browser.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.loadUrl(args.getUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.webview.destroy();
        binding = null;
    }
}
