/* Stand-in for the KProgressHUD library, which no registry serves: a dialog with a spinner. */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public final class KProgressHUD {
    private final Dialog dialog;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setBackgroundColor(context.getResources().getColor(j.kprogresshud_default_color));
        // The library draws its own spinner on a rounded background, not an Android ProgressBar.
        dialog.setContentView(spinner);
        dialog.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
