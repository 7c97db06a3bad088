/*
 * Puts a PaymentFrag into the content area, so the summary screen has no layout file here.
 */
package com.zalmenix.pyment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalmenix.pyment.fragment.PaymentFrag;

/** Shows the payment summary. */
public final class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so recreation keeps the restored fragment rather than adding
        // another one with its own summary request.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PaymentFrag()).commit();
        }
    }
}
