/*
 * Builds the summary screen, then shows a progress HUD and asks the server for the signed-in
 * user's summary through NetResponse. The same HUD goes to both the success listener and the
 * failure listener, so whichever one runs can close it. The pay button's listener is bound to this
 * fragment. The static access methods let classes of this package reach the six summary views and
 * the session.
 */
package com.zalmenix.pyment.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zalmenix.pyment.R;
import com.zalmenix.pyment.helper.SessionManager;
import com.zalmenix.pyment.net.NetResponse;

/** The payment summary, fetched when the view is created, and the pay button. */
public final class PaymentFrag extends Fragment {
    private TextView todayEarning;
    private TextView yesterdayEarning;
    private TextView total;
    private TextView paidAmount;
    private TextView taskCompleted;
    private TextView currentCat;
    private SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        todayEarning = view.findViewById(R.id.today_earning);
        yesterdayEarning = view.findViewById(R.id.yesterday_earning);
        total = view.findViewById(R.id.total);
        paidAmount = view.findViewById(R.id.paid_amount);
        taskCompleted = view.findViewById(R.id.task_completed);
        currentCat = view.findViewById(R.id.current_cat);
        view.findViewById(R.id.pay).setOnClickListener(new PayClickListener(this));
        // Set before the request below, which reads the user id from it.
        sessionManager = new SessionManager(requireContext());
        KProgressHUD hud = KProgressHUD.create(requireContext()).show();
        // The path is appended straight to server_url, so that string must end with a separator.
        // For user alice the URL ends in summary?user=alice, and an id containing a space is sent
        // with %20.
        NetResponse.get(getString(R.string.server_url) + "summary?user=" + Uri.encode(sessionManager.getUserId()),
                new PaymentInfoCallback(this, hud), new HideProgressCallback(hud));
        // The view is returned while the request is still running; the six fields are not touched
        // here and wait for a reply to fill them.
        return view;
    }

    /**
     * These getters return fields set in onCreateView, so they give null before the view exists.
     */
    static TextView accessTodayEarning(PaymentFrag frag) {
        return frag.todayEarning;
    }

    static TextView accessYesterdayEarning(PaymentFrag frag) {
        return frag.yesterdayEarning;
    }

    static TextView accessTotal(PaymentFrag frag) {
        return frag.total;
    }

    static TextView accessPaidAmount(PaymentFrag frag) {
        return frag.paidAmount;
    }

    static TextView accessTaskCompleted(PaymentFrag frag) {
        return frag.taskCompleted;
    }

    static TextView accessCurrentCat(PaymentFrag frag) {
        return frag.currentCat;
    }

    static SessionManager accessSessionManager(PaymentFrag frag) {
        return frag.sessionManager;
    }
}
