/*
 * Handles the payment status reply for the amount fragment. The shared progress HUD is dismissed
 * on every response and failure. A 200 reply with no error code may fill the amount and
 * transaction views. Error code "01" clears the session and sends the user to the login screen.
 * Any other error code, or any non-200 reply, changes nothing beyond hiding the HUD.
 */
package com.zalmenix.pyment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmenix.pyment.activity.LoginActivity;
import com.zalmenix.pyment.api.ApiCall;
import com.zalmenix.pyment.api.ApiCallback;
import com.zalmenix.pyment.api.ApiResponse;
import com.zalmenix.pyment.helper.SessionManager;
import com.zalmenix.pyment.internal.Checks;
import com.zalmenix.pyment.internal.ProgressHolder;
import com.zalmenix.pyment.model.StatusResponse;
import com.zalmenix.pyment.text.TextUtilsKt;

public final class PaymentStatusCallback implements ApiCallback<StatusResponse> {

    final AmountFragment fragment;
    final ProgressHolder hudHolder;

    PaymentStatusCallback(AmountFragment frag, ProgressHolder hudObjHolder) {
        fragment = frag;
        hudHolder = hudObjHolder;
    }

    @Override
    public void onResponse(ApiCall<StatusResponse> call, ApiResponse<StatusResponse> response) {
        Checks.checkParameterNotNull(call, "call");
        Checks.checkParameterNotNull(response, "response");
        // The HUD is dismissed before the status check, so even non-200 replies hide it.
        hudHolder.value.dismiss();
        if (response.code() == 200) {
            StatusResponse body = response.body();
            if (body == null) {
                Checks.throwNpe();
                throw null;
            }
            String errorCode = body.getErrorCode();
            // A null error code is the success path, and any non-null code is checked only against
            // "01" below.
            if (errorCode == null) {
                // any missing value in this part just ends the handling
                try {
                    StatusResponse statusBody = response.body();
                    if (statusBody != null) {
                        String status = statusBody.getStatus();
                        // Only status "0" (ignoring case) fills the views. For example, "1", "2"
                        // or null leave both views unchanged. Since "0" never equals "1", the
                        // first test never changes the outcome.
                        if (!TextUtilsKt.equals(status, "1", true) && TextUtilsKt.equals(status, "0", true)) {
                            TextView amtField = AmountFragment.accessAmountView(fragment);
                            if (amtField != null) {
                                StatusResponse amountBody = response.body();
                                if (amountBody != null) {
                                    // The body is re-read for each field, so each read gets its
                                    // own null check.
                                    amtField.setText(amountBody.getAmount());
                                } else {
                                    Checks.throwNpe();
                                    throw null;
                                }
                            } else {
                                Checks.throwNpe();
                                throw null;
                            }
                            TextView transactionView = AmountFragment.accessTransactionView(fragment);
                            if (transactionView != null) {
                                StatusResponse idBody = response.body();
                                if (idBody != null) {
                                    transactionView.setText(idBody.getTransactionId());
                                } else {
                                    Checks.throwNpe();
                                    throw null;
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
                } catch (Exception e) {
                    return;
                }
                return;
            }
            // "01" is compared case-insensitively. Other codes fall through and do nothing.
            if (TextUtilsKt.equals(errorCode, "01", true)) {
                SessionManager sm = AmountFragment.accessSessionManager(fragment);
                if (sm != null) {
                    sm.clearSession();
                } else {
                    Checks.throwNpe();
                    throw null;
                }
                Intent ins = new Intent(fragment.getActivity(), LoginActivity.class);
                // Clear-top plus new-task puts login on a fresh stack, and finishing the activity
                // removes the current screen.
                ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ins.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(ins);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                } else {
                    Checks.throwNpe();
                    throw null;
                }
            }
        }
    }

    @Override
    public void onFailure(ApiCall<StatusResponse> call, Throwable t) {
        Checks.checkParameterNotNull(call, "call");
        Checks.checkParameterNotNull(t, "t");
        call.cancel();
        hudHolder.value.dismiss();
        // The toast appears only for this exact unreachable-network text, matched
        // case-insensitively. Other failures just cancel the call and hide the HUD.
        if (TextUtilsKt.equals(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(fragment.requireContext(), "NetWork is Unrechable", Toast.LENGTH_LONG).show();
        }
    }
}
