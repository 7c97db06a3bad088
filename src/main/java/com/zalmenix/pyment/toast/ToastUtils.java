/*
 * Creates a Toast from text and duration, optionally with a custom TextView in place of the
 * default view.
 */
package com.zalmenix.pyment.toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmenix.pyment.R;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Returns the toast for the caller to show; withIcon puts a small icon before the text. */
    public static Toast makeToast(Context context, CharSequence text, int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, text, duration);
        if (withIcon) {
            TextView view = new TextView(context);
            view.setText(text);
            // Zeros for the top, right and bottom slots leave the ic_toast icon alone on the left,
            // drawn at its intrinsic size.
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_toast, 0, 0, 0);
            toast.setView(view);
        }
        return toast;
    }
}
