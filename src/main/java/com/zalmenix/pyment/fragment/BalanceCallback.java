/*
 * Receives the result of a balance request made for the amount fragment. The shared progress HUD
 * is dismissed on both success and failure. A 200 response stores the returned balance in the
 * fragment and then has the fragment show it. Any other status code only hides the HUD.
 */
package com.zalmenix.pyment.fragment;

import android.widget.Toast;

import com.zalmenix.pyment.api.ApiCall;
import com.zalmenix.pyment.api.ApiCallback;
import com.zalmenix.pyment.api.ApiResponse;
import com.zalmenix.pyment.internal.Checks;
import com.zalmenix.pyment.internal.ProgressHolder;
import com.zalmenix.pyment.model.BalanceResponse;
import com.zalmenix.pyment.text.TextUtilsKt;

public final class BalanceCallback implements ApiCallback<BalanceResponse> {
    final AmountFragment fragment;

    final ProgressHolder hudHolder;

    BalanceCallback(AmountFragment frag, ProgressHolder hudObjHolder) {
        fragment = frag;
        hudHolder = hudObjHolder;
    }

    @Override
    public void onResponse(ApiCall<BalanceResponse> call, ApiResponse<BalanceResponse> response) {
        Checks.checkParameterNotNull(call, "call");
        Checks.checkParameterNotNull(response, "response");
        // The HUD is dismissed before the status check, so a non-200 reply still clears it but
        // updates nothing else.
        hudHolder.value.dismiss();
        if (response.code() == 200) {
            BalanceResponse body = response.body();
            if (body == null) {
                Checks.throwNpe();
                throw null;
            }

            AmountFragment.accessSetBalance(fragment, body.getBalance());
            AmountFragment.accessShowBalance(fragment);
        }

    }

    @Override
    public void onFailure(ApiCall<BalanceResponse> call, Throwable t) {
        Checks.checkParameterNotNull(call, "call");
        Checks.checkParameterNotNull(t, "t");
        call.cancel();
        hudHolder.value.dismiss();
        // The toast appears only for this exact failure text, compared case-insensitively against
        // the throwable's string form. Any other failure just cancels the call and hides the HUD.
        if (TextUtilsKt.equals(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(fragment.requireContext(), "NetWork is unrechable", Toast.LENGTH_LONG).show();
        }

    }
}
