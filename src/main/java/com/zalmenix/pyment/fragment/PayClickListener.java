/*
 * Handles the pay button on the payment fragment. If yesterday's earning, the paid amount and the
 * current value all read "0", it shows a task-complete toast and stops. Otherwise, in restricted
 * mode, nothing happens. In other modes it may first open the configured link, then starts the
 * digital activity. The three text views it checks are the ones filled by the payment info
 * response.
 */
package com.zalmenix.pyment.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmenix.pyment.activity.DigitalActivity;
import com.zalmenix.pyment.helper.AppSettings;
import com.zalmenix.pyment.internal.Checks;
import com.zalmenix.pyment.text.TextUtilsKt;
import com.zalmenix.pyment.toast.ToastUtils;

final class PayClickListener implements View.OnClickListener {

    final PaymentFrag fragment;

    PayClickListener(PaymentFrag payfrag) {
        fragment = payfrag;
    }

    @Override
    public final void onClick(View view) {
        TextView yesterdayEarning = PaymentFrag.accessYesterdayEarning(fragment);
        if (yesterdayEarning != null) {
            // Each check short-circuits. For example, yesterday "5" skips the paid and current
            // checks entirely and goes on to the mode logic below.
            if (TextUtilsKt.equals(yesterdayEarning.getText().toString(), "0", true)) {
                TextView paidAmount = PaymentFrag.accessPaidAmount(fragment);
                if (paidAmount != null) {
                    if (TextUtilsKt.equals(paidAmount.getText().toString(), "0", true)) {
                        TextView currentCat = PaymentFrag.accessCurrentCat(fragment);
                        if (currentCat != null) {
                            // The toast fires only when all three texts equal "0", ignoring case.
                            if (TextUtilsKt.equals(currentCat.getText().toString(), "0", true)) {
                                ToastUtils.makeToast(fragment.requireContext(), "Your task is complete for today", Toast.LENGTH_SHORT, true).show();
                                return;
                            }
                        } else {
                            Checks.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    Checks.throwNpe();
                    throw null;
                }
            }
        } else {
            Checks.throwNpe();
            throw null;
        }
        // In restricted mode the click ends without opening a link or starting an activity.
        if (!AppSettings.INSTANCE.isRestricted()) {
            // The link is opened only when the mode contains no uppercase "I" (case-sensitive) and
            // a link is set. Either way, the digital activity is started afterwards.
            if (!TextUtilsKt.contains(AppSettings.INSTANCE.getMode(), "I", false) &&
                    AppSettings.INSTANCE.getLink() != null) {
                Context context = fragment.requireContext();
                Checks.checkExpressionNotNull(context, "requireContext()");
                String link = AppSettings.INSTANCE.getLink();
                if (link != null) {
                    AppSettings.INSTANCE.openLink(context, link);
                } else {
                    Checks.throwNpe();
                    throw null;
                }
            }
        } else {
            return;
        }
        FragmentActivity mainActivity = fragment.getActivity();
        if (mainActivity != null) {
            fragment.startActivity(new Intent(mainActivity, DigitalActivity.class));
        } else {
            Checks.throwNpe();
            throw null;
        }
    }
}
