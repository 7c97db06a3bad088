/*
 * Builds the amount screen, wires its submit button and a banner, and fetches the signed-in user's
 * balance at once. Every request URL comes from url(), which appends the id stored in
 * sessionManager. Every request also shows a progress HUD, passed inside a ProgressHolder to the
 * callback that handles that request. A payment first opens a status dialog and keeps its amount
 * and transaction views in fields, then sends the amount stored through accessSetAmount. The
 * static access methods let classes of this package, tests included, reach the private state.
 */
package com.zalmenix.pyment.fragment;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zalmenix.pyment.R;
import com.zalmenix.pyment.api.ApiCall;
import com.zalmenix.pyment.helper.AutoPayState;
import com.zalmenix.pyment.helper.SessionManager;
import com.zalmenix.pyment.internal.ProgressHolder;
import com.zalmenix.pyment.model.BalanceResponse;
import com.zalmenix.pyment.model.StatusResponse;

/** The amount screen: the balance, the amount to pay, the payment's status and a banner. */
public final class AmountFragment extends Fragment {
    private EditText amountInput;
    private String amount;
    private String balance;
    private TextView balanceView;
    private LinearLayout fallbackLayout;
    private TextView amountView;
    private TextView transactionView;
    private SessionManager sessionManager;
    /**
     * Created with the fragment, not with its view, so the flag lasts across view recreation for
     * the life of this instance.
     */
    private final AutoPayState autoPayState = new AutoPayState();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amount, container, false);
        amountInput = view.findViewById(R.id.amount_input);
        balanceView = view.findViewById(R.id.balance);
        fallbackLayout = view.findViewById(R.id.fallback);
        view.findViewById(R.id.submit).setOnClickListener(new AmountClickListener(this));
        // Assigned before loadBalance below, because url() reads the user id from it.
        sessionManager = new SessionManager(requireContext());
        MobileAds.initialize(requireContext(), new AdListenerStub());
        AdView banner = view.findViewById(R.id.banner);
        banner.setAdListener(new BannerAdListener(this));
        banner.loadAd(new AdRequest());
        loadBalance();
        return view;
    }

    private String url(String path) {
        // Example: url("pay") for user carol gives server_url followed by pay?user=carol. The id
        // is URL-encoded, and because the query is already open, requestPayment appends its amount
        // with &.
        return getString(R.string.server_url) + path + "?user=" + Uri.encode(sessionManager.getUserId());
    }

    private ProgressHolder showProgress() {
        // The HUD is already showing when the holder is returned. Nothing here dismisses it;
        // closing it is left to the code that receives the holder.
        ProgressHolder holder = new ProgressHolder();
        holder.value = KProgressHUD.create(requireContext()).show();
        return holder;
    }

    private void loadBalance() {
        // Called at creation and again from accessOnDialogClosed; each call shows its own HUD and
        // sends its own request.
        new ApiCall<>(url("balance"), BalanceResponse.class).enqueue(new BalanceCallback(this, showProgress()));
    }

    private void requestPayment() {
        // A null parent is used because the view belongs to the dialog, not to this fragment's
        // hierarchy.
        View view = getLayoutInflater().inflate(R.layout.dialog_status, null);
        // These fields are replaced on every payment, so they always refer to the newest dialog's
        // views.
        amountView = view.findViewById(R.id.amount);
        transactionView = view.findViewById(R.id.transaction_id);
        // The dialog is shown before showProgress below, so the HUD becomes the newest dialog on
        // screen.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(view).show();
        view.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(this, dialog));
        // The amount comes from the field set by accessSetAmount, not from amountInput, so it must
        // be stored before this runs. It is URL-encoded before it is appended.
        new ApiCall<>(url("pay") + "&amount=" + Uri.encode(amount), StatusResponse.class)
                .enqueue(new PaymentStatusCallback(this, showProgress()));
    }

    /**
     * Package-level static accessors: each reads or writes one private member, or runs one private
     * step, for callers in this package.
     */
    static EditText accessAmountInput(AmountFragment frag) {
        return frag.amountInput;
    }

    static void accessSetAmount(AmountFragment frag, String amount) {
        frag.amount = amount;
    }

    static String accessAmount(AmountFragment frag) {
        return frag.amount;
    }

    static AutoPayState accessAutoPayState(AmountFragment frag) {
        return frag.autoPayState;
    }

    static void accessRequestPayment(AmountFragment frag) {
        frag.requestPayment();
    }

    static void accessSetBalance(AmountFragment frag, String balance) {
        frag.balance = balance;
    }

    /**
     * Shows whatever accessSetBalance stored last; setting the balance alone changes nothing on
     * screen.
     */
    static void accessShowBalance(AmountFragment frag) {
        frag.balanceView.setText(frag.balance);
    }

    static LinearLayout accessFallbackLayout(AmountFragment frag) {
        return frag.fallbackLayout;
    }

    /**
     * Closing the status dialog fetches the balance again, so a payment shows up: in the tests,
     * 250 becomes 150 after paying 100.
     */
    static void accessOnDialogClosed(AmountFragment frag) {
        frag.loadBalance();
    }

    /**
     * Null until the first requestPayment, like the transaction view.
     */
    static TextView accessAmountView(AmountFragment frag) {
        return frag.amountView;
    }

    static TextView accessTransactionView(AmountFragment frag) {
        return frag.transactionView;
    }

    static SessionManager accessSessionManager(AmountFragment frag) {
        return frag.sessionManager;
    }
}
