/*
 * Robolectric tests that drive the app from LoginActivity through the summary and amount screens
 * against StandInServer on port 8765. The server is started before each test from
 * stubs/server/accounts.txt and stopped after it. signIn types an id and clicks sign in, then open
 * builds the next started activity from its intent and waits for the HUD. awaitProgressClosed
 * pumps the main looper while request threads answer. Tests then check screens, toasts, dialogs,
 * the saved session and the shared AppSettings.
 */
package com.zalmenix.pyment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.sun.net.httpserver.HttpServer;
import com.zalmenix.pyment.R;
import com.zalmenix.pyment.activity.DigitalActivity;
import com.zalmenix.pyment.activity.LoginActivity;
import com.zalmenix.pyment.activity.MainActivity;
import com.zalmenix.pyment.api.ApiCall;
import com.zalmenix.pyment.helper.AppSettings;
import com.zalmenix.pyment.helper.SessionManager;
import com.zalmenix.pyment.internal.ProgressHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketException;
import java.util.concurrent.locks.LockSupport;

/** Each job from LoginActivity, against the stand-in server on its accounts. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Flags expected on the intent that returns to LoginActivity when a session ends.
     */
    private static final int CLEARED = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
    private HttpServer backend;

    @Before
    public void startServer() throws Exception {
        AppSettings.INSTANCE.saveStatus(null); // the app's settings outlive a test
        // A fresh server per test reloads the accounts, so balances and the transaction counter
        // start over and a test's first payment is T1.
        backend = server.StandInServer.start(8765, "stubs/server/accounts.txt");
    }

    @After
    public void stopServer() {
        backend.stop(0);
    }

    private static Intent started(Activity from, Class<?> type) {
        // Each call removes one recorded start, so repeated calls walk through earlier starts; the
        // class check fails the test on an unexpected screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // setup() drives create, start and resume, so onCreateView has already sent its request
        // and shown its HUD before the wait.
        T activity = Robolectric.buildActivity(type, started(from, type)).setup().get();
        awaitProgressClosed();
        return activity;
    }

    private static MainActivity signIn(String user) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText(user);
        login.findViewById(R.id.sign_in).performClick();
        return open(login, MainActivity.class);
    }

    private static DigitalActivity openAmountScreen() {
        // As the pay test checks, carol's pay press opens DigitalActivity and no link, so the next
        // start taken is the amount screen.
        MainActivity main = signIn("carol");
        main.findViewById(R.id.pay).performClick();
        return open(main, DigitalActivity.class);
    }

    private static void awaitProgressClosed() {
        // Up to 250 rounds of 20 ms, about 5 s in all. Each round runs the main looper's posted
        // work, such as ApiCall's answers, then sleeps so the request thread can finish. Only the
        // newest dialog is watched, so it must be the HUD when this is called.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        // Reads from the newest AlertDialog, which is the payment status dialog.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText().toString();
    }

    private static AmountFragment submit(DigitalActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.amount_input)).setText(amount);
        screen.findViewById(R.id.submit).performClick();
        // The amount screen holds one fragment, returned so tests can use its access methods.
        return (AmountFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void summaryFillsFieldsAndSavesStatusAndDetail() {
        MainActivity main = signIn("alice");
        int[] fields = {R.id.today_earning, R.id.yesterday_earning, R.id.total, R.id.paid_amount,
                R.id.task_completed, R.id.current_cat};
        String[] shown = {"20", "15", "300", "0", "4", "2"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], text(main, fields[i]));
        }
        // The same reply is expected to store the status as mode and the detail as link in the
        // shared AppSettings.
        assertEquals("active", AppSettings.INSTANCE.getMode());
        assertEquals("https://example.com/offer", AppSettings.INSTANCE.getLink());
    }

    @Test
    public void unknownUserEndsSession() {
        // The server answers an unknown user's summary with an ex key and none of the fields.
        MainActivity main = signIn("nobody");
        assertNull(new SessionManager(main).getUserId());
        assertEquals(CLEARED, started(main, LoginActivity.class).getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverDownOnlyClosesProgressAndPayDoesNothing() {
        // Stopping before sign-in makes the summary request fail, so only the failure path runs.
        backend.stop(0);
        MainActivity main = signIn("alice");
        assertEquals("", text(main, R.id.today_earning));
        main.findViewById(R.id.pay).performClick();
        // With no summary saved, pay is expected to start nothing and show no toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void payShowsTaskCompleteOrOpensLinkAndAmountScreen() {
        MainActivity done = signIn("bob");
        done.findViewById(R.id.pay).performClick();
        assertEquals("Your task is complete for today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(done).getNextStartedActivity());

        // Each signIn builds new activities within the same test, and AppSettings now holds the
        // newest summary's status and link.
        MainActivity active = signIn("alice");
        active.findViewById(R.id.pay).performClick();
        // The newest start comes first: DigitalActivity, then the link before it.
        started(active, DigitalActivity.class);
        assertEquals("https://example.com/offer", shadowOf(active).getNextStartedActivity().getDataString());

        // A status with an uppercase "I" opens no link.
        MainActivity inactive = signIn("carol");
        inactive.findViewById(R.id.pay).performClick();
        started(inactive, DigitalActivity.class);
        // No earlier start remains, so no link was opened for this status.
        assertNull(shadowOf(inactive).getNextStartedActivity());
    }

    @Test
    public void paymentFillsDialogAndClosingShowsNewBalance() {
        DigitalActivity screen = openAmountScreen();
        // 250 is carol's balance in the accounts file; the banner never loads here, and the
        // fallback layout is expected to be visible.
        assertEquals("250", text(screen, R.id.balance));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fallback).getVisibility());
        // 100 is within 250, so the server pays it and answers status 0 with transaction T1.
        submit(screen, "100");
        awaitProgressClosed();
        assertEquals("100", dialogText(R.id.amount));
        assertEquals("T1", dialogText(R.id.transaction_id));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        awaitProgressClosed();
        // 250 - 100 = 150, the server's balance after the payment, fetched again once the dialog
        // closed.
        assertEquals("150", text(screen, R.id.balance));
    }

    @Test
    public void refusedPaymentLeavesDialogAndUnknownUserEndsSession() {
        DigitalActivity screen = openAmountScreen();
        // 1000 is more than 250, so the server refuses with status 1 and no transaction id.
        submit(screen, "1000");
        awaitProgressClosed();
        assertEquals("", dialogText(R.id.amount));

        // An id the server does not know gets errorCode 01 from /pay.
        new SessionManager(screen).saveUserId("gone");
        // url() reads the session on every request, so this submit already sends the new id.
        submit(screen, "10");
        awaitProgressClosed();
        assertNull(new SessionManager(screen).getUserId());
        assertEquals(CLEARED, started(screen, LoginActivity.class).getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void submitNeedsAmountNetworkAndUnrestrictedMode() {
        DigitalActivity screen = openAmountScreen();
        // An empty amount is expected to show a toast and send nothing.
        submit(screen, "");
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, a submit is expected to open no status dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        submit(screen, "10");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(manager).setActiveNetworkInfo(network);

        // Restricted: auto-pay turns active and nothing is sent; while it is active nothing happens.
        AppSettings.INSTANCE.saveStatus(null);
        // submit returns the fragment, so its auto-pay flag can be read right after the click.
        assertTrue(AmountFragment.accessAutoPayState(submit(screen, "10")).isActive());
        AppSettings.INSTANCE.saveStatus("active");
        submit(screen, "10");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void onlyUnreachableNetworkFailuresShowToast() {
        DigitalActivity screen = openAmountScreen();
        // An empty amount sends nothing; submit is used here only to get the fragment.
        AmountFragment fragment = submit(screen, "");
        ProgressHolder progress = new ProgressHolder();
        progress.value = KProgressHUD.create(screen).show();
        SocketException unreachable = new SocketException("Network is unreachable");
        // This ApiCall is never enqueued; it only fills the callback's call argument.
        new BalanceCallback(fragment, progress).onFailure(new ApiCall<>("", null), unreachable);
        // The two callbacks' messages differ in case and are compared exactly as spelled.
        assertEquals("NetWork is unrechable", ShadowToast.getTextOfLatestToast());
        new PaymentStatusCallback(fragment, progress).onFailure(new ApiCall<>("", null), unreachable);
        assertEquals("NetWork is Unrechable", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        // A SocketException without that message is expected to show no toast.
        new BalanceCallback(fragment, progress).onFailure(new ApiCall<>("", null), new SocketException());
        assertNull(ShadowToast.getLatestToast());
    }
}
