/*
 * Stand-in for Toasty (library not served here): a small working replacement building a toast of
 * an optional icon and white text on a rounded frame, tinted with the given colour or dark grey.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class Toasty {
    private static final int NORMAL_COLOR = 0xFF353A3E;

    public static Toast custom(Context context, String message, int iconRes, int tintColorRes,
                               int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(2 * padding, padding, 2 * padding, padding);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(24 * density);
        // With shouldTint false this stub fills the frame with a fixed dark grey, whereas Toasty
        // keeps its own default frame drawable untinted.
        frame.setColor(shouldTint ? ContextCompat.getColor(context, tintColorRes) : NORMAL_COLOR);
        layout.setBackground(frame);

        if (withIcon) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
            icon.setColorFilter(Color.WHITE);
            icon.setPadding(0, 0, padding, 0);
            layout.addView(icon);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        layout.addView(text);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }
}
