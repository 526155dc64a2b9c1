/*
 * A SearchView whose text box submits the query on any editor action and can be cleared on demand.
 * setOnQueryTextListener stores the listener and looks up the inner text box, so it must run
 * before onCloseClicked, which reads that field.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.garlenix.twitter.mediaexplorer.R;

public class ExtendedSearchView extends SearchView {

    SearchAutoComplete mSearchSrcTextView;
    OnQueryTextListener listener;


    public ExtendedSearchView(Context context) {
        super(context);
    }

    public ExtendedSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener);
        this.listener = listener;
        this.mSearchSrcTextView = (SearchAutoComplete)findViewById(R.id.search_src_text);

        // The handler ignores actionId and event and returns true, so every editor action counts
        // as handled; it passes the current query text to the listener given in this call and does
        // nothing when that listener is null.
        mSearchSrcTextView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(listener != null) {
                    listener.onQueryTextSubmit(getQuery().toString());
                }
                return true;
            }
        });
    }
    /**
     * Empties the text box and gives it focus again, so the user can type a new query at once.
     */
    public void onCloseClicked() {
        mSearchSrcTextView.getText();
        mSearchSrcTextView.setText("");
        mSearchSrcTextView.requestFocus();
    }

}
