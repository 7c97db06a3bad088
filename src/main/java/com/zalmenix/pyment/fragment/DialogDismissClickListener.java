/*
 * When the bound view is clicked, it dismisses the given alert dialog first and then notifies the
 * amount fragment that the dialog was closed.
 */
package com.zalmenix.pyment.fragment;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final AmountFragment fragment;

    final AlertDialog dialog;

    DialogDismissClickListener(AmountFragment f, AlertDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AmountFragment.accessOnDialogClosed(fragment);
    }
}
