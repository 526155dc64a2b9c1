/*
 * Stand-in for Twitter Kit's CompactTweetView (library not served here): a small working
 * replacement showing the tweet's author and text, with a like action. Colours come from the
 * given style's android:textColor and android:background.
 */
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.models.Tweet;

public class CompactTweetView extends LinearLayout {
    private Callback<Tweet> mActionCallback;

    public CompactTweetView(Context context, Tweet tweet, int styleResId) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        // Attribute ids must be in ascending order: textColor < background.
        TypedArray style = context.obtainStyledAttributes(styleResId,
                new int[]{android.R.attr.textColor, android.R.attr.background});
        int textColor = style.getColor(0, Color.BLACK);
        setBackground(style.getDrawable(1));
        style.recycle();

        TextView author = addText(tweet.user.name + "  @" + tweet.user.screenName, textColor);
        author.setTypeface(Typeface.DEFAULT_BOLD);
        addText(tweet.text, textColor);
        TextView like = addText("\u2665 Like", textColor);
        like.setPadding(0, padding / 2, 0, 0);
        like.setOnClickListener(v -> like());
    }

    public void setOnActionCallback(Callback<Tweet> callback) {
        mActionCallback = callback;
    }

    private TextView addText(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        addView(view);
        return view;
    }

    /**
     * Twitter Kit likes only for a user signed in to Twitter Kit itself; this app signs in through
     * twitter4j, so like reports the auth failure Twitter Kit gives a guest.
     */
    private void like() {
        if (mActionCallback != null) {
            mActionCallback.failure(new TwitterAuthException("User authorization required"));
        }
    }
}
