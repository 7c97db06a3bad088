/*
 * Handles a click on the amount button. It copies the input text into the fragment's stored
 * amount, then reads that stored value back. If the amount is non-empty and a network is
 * available, it either marks the fragment's auto-pay state active (restricted mode) or asks the
 * fragment to request payment. An empty or null amount falls through to an "Enter Amount" toast.
 */
package com.zalmenix.pyment.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalmenix.pyment.helper.AppSettings;
import com.zalmenix.pyment.helper.AutoPayState;
import com.zalmenix.pyment.internal.Checks;

final class AmountClickListener implements View.OnClickListener {

    final AmountFragment fragment;

    AmountClickListener(AmountFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onClick(View view) {

    EditText amountInput = AmountFragment.accessAmountInput(fragment);
    if (amountInput != null) {
        // The stored amount is replaced on every click, even with an empty string, so the checks
        // below always see the latest input.
        AmountFragment.accessSetAmount(fragment, amountInput.getText().toString());
        if (AmountFragment.accessAmount(fragment) != null) {
            CharSequence amount = AmountFragment.accessAmount(fragment);
            if (amount == null) {
                Checks.throwNpe();
                throw null;
            }
            if (amount.length() > 0) {
                Context context = fragment.requireContext();
                Checks.checkExpressionNotNull(context, "requireContext()");
                // With no network the click ends here silently, with no toast and no state change.
                if (AppSettings.INSTANCE.isNetworkAvailable(context)) {
                    AutoPayState state = AmountFragment.accessAutoPayState(fragment);
                    if (state == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    // An already active auto-pay state skips both branches, so a repeated click
                    // neither re-flags it nor requests payment again.
                    if (!state.isActive()) {
                        // In restricted mode the state is only flagged active and no payment
                        // request is made from this click.
                        if (AppSettings.INSTANCE.isRestricted()) {
                            AutoPayState currentState = AmountFragment.accessAutoPayState(fragment);
                            if (currentState == null) {
                                Checks.throwNpe();
                                throw null;
                            }
                            currentState.setActive(true);
                        } else {
                            AmountFragment.accessRequestPayment(fragment);
                        }
                    }
                    return;
                }
                return;
            }
        }
    } else {
        Checks.throwNpe();
        throw null;
    }

    // Reached only when the stored amount is null or has length zero, for example when the input
    // field is blank.
    Toast.makeText(fragment.getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
    }
}
