/*
 * Parses the payment info reply for the payment fragment. The progress HUD is dismissed first. A
 * JSON object containing "ex" clears the session, opens the login screen on a cleared task and
 * finishes the current activity. Any other object fills six earning and task text views and saves
 * status and detail values in the app settings.
 */
package com.zalmenix.pyment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalmenix.pyment.activity.LoginActivity;
import com.zalmenix.pyment.helper.AppSettings;
import com.zalmenix.pyment.helper.SessionManager;
import com.zalmenix.pyment.internal.Checks;
import com.zalmenix.pyment.net.NetResponse;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

final class PaymentInfoCallback implements NetResponse.ResponseListener<String> {

    final PaymentFrag fragment;

    final KProgressHUD progressHud;

    PaymentInfoCallback(PaymentFrag payfrag, KProgressHUD progress) {
        fragment = payfrag;
        progressHud = progress;
    }

    @Override
    public final void onResponse(final String response) {
        // Dismissed before parsing, so the HUD is hidden even when the reply is not valid JSON.
        progressHud.dismiss();
        try {
            // A reply that is not a JSON object throws here, and no view or setting changes.
            JSONObject json = new JSONObject(response);
            // Only the presence of the key matters; its value is never read.
            if (json.has("ex")) {
                SessionManager sm = PaymentFrag.accessSessionManager(fragment);
                if (sm != null) {
                    sm.clearSession();
                } else {
                    Checks.throwNpe();
                }
                Intent ins = new Intent(fragment.getActivity(), LoginActivity.class);
                // Clear-top plus new-task opens login on a fresh stack, and finishing the activity
                // below removes the current screen as well.
                ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ins.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(ins);
                Activity act = fragment.getActivity();
                if (act != null) {
                    act.finish();
                } else {
                    Checks.throwNpe();
                }
            } else {
                // Fields are written one by one. If a key is missing, getString throws, the views
                // already set keep their new text, and the later views and both saves are skipped.
                TextView todayEarning = PaymentFrag.accessTodayEarning(fragment);
                if (todayEarning != null) {
                    todayEarning.setText(json.getString("ppewggfjkir"));
                } else {
                    Checks.throwNpe();
                }
                TextView yesterdayEarning = PaymentFrag.accessYesterdayEarning(fragment);
                if (yesterdayEarning != null) {
                    yesterdayEarning.setText(json.getString("sdrfwimwqke"));
                } else {
                    Checks.throwNpe();
                }
                TextView tot = PaymentFrag.accessTotal(fragment);
                if (tot != null) {
                    tot.setText(json.getString("yofhngkhg"));
                } else {
                    Checks.throwNpe();
                }
                TextView paidAmount = PaymentFrag.accessPaidAmount(fragment);
                if (paidAmount != null) {
                    paidAmount.setText(json.getString("ertasdcgacv"));
                } else {
                    Checks.throwNpe();
                }
                TextView taskCompeted = PaymentFrag.accessTaskCompleted(fragment);
                if (taskCompeted != null) {
                    taskCompeted.setText(json.getString("tkljfkhjtfg"));
                } else {
                    Checks.throwNpe();
                }
                TextView currentCat = PaymentFrag.accessCurrentCat(fragment);
                if (currentCat != null) {
                    currentCat.setText(json.getString("wsduudhgfjhed"));
                } else {
                    Checks.throwNpe();
                }

                // These are saved only after all six view keys were found.
                AppSettings.INSTANCE.saveStatus(json.getString("ikdggojfds"));
                AppSettings.INSTANCE.saveDetail(json.getString("uasdcxdg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
