/*
 * On a request failure, dismisses the progress HUD it was given. The error details are ignored and
 * nothing is shown to the user.
 */
package com.zalmenix.pyment.fragment;

import com.zalmenix.pyment.net.ErrorResponse;
import com.zalmenix.pyment.net.NetResponse;
import com.kaopiz.kprogresshud.KProgressHUD;

final class HideProgressCallback implements NetResponse.FailureListener {

    final KProgressHUD progressHud;

    HideProgressCallback(KProgressHUD progressDialog) {
        progressHud = progressDialog;
    }

    @Override
    public final void onFailure(ErrorResponse error) {
        progressHud.dismiss();
    }
}
